// Stand-in for OpenFeint's score-post callback (a sign-in service that no registry serves).
package com.openfeint.api.a;

public abstract class ae {
	public abstract void a();

	public abstract void onFailure(String message);
}
