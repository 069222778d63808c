// Stand-in for OpenFeint's delegate base class (a sign-in service that no registry serves).
package com.openfeint.api;

import android.content.Context;

public class e {
	/**
	 * Whether the player may be offered the service; yes unless a subclass says otherwise.
	 */
	public boolean a(final Context context) {
		return true;
	}
}
