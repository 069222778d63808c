// Stand-in for Greystripe's ad manager (an ad service that no registry serves): it never has an ad.
package com.greystripe.android.sdk;

import android.app.Activity;

public final class b {
	/**
	 * Shows a full-screen ad when one is ready; the stand-in has none.
	 */
	public final boolean a(final Activity activity) {
		return false;
	}
}
