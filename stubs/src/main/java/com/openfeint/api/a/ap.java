// Stand-in for OpenFeint's achievement-list callback (a sign-in service that no registry serves).
package com.openfeint.api.a;

import java.util.List;

public abstract class ap {
	public abstract void a(List list);

	public void onFailure(final String message) {
	}
}
