// Stand-in for OpenFeint's player-score callback (a sign-in service that no registry serves).
package com.openfeint.api.a;

public abstract class aa {
	/** Gets the player's best score, or null when there is none. */
	public abstract void a(bl score);
}
