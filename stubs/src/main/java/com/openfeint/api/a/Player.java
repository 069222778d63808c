// Stand-in for an OpenFeint player (a sign-in service that no registry serves).
package com.openfeint.api.a;

public final class Player {
	/** The player's name. */
	public final String a;

	public Player(final String name) {
		a = name;
	}
}
