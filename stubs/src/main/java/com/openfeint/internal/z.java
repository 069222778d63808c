// Stand-in for OpenFeint's session (a sign-in service that no registry serves): one player, kept in memory.
package com.openfeint.internal;

import android.content.Context;

import com.openfeint.api.a.Player;
import com.openfeint.api.e;

public final class z {
	private static final z instance = new z();
	private Player player;

	public static z a() {
		return instance;
	}

	/**
	 * Starts the stand-in with the delegate the app hands it; in memory there is nothing to set up,
	 * and the app shows its own offer, so the delegate is not consulted.
	 */
	public final void start(final Context context, final e delegate) {
	}

	/**
	 * Whether a player is signed in.
	 */
	public final boolean g() {
		return player != null;
	}

	/**
	 * The signed-in player, or null.
	 */
	public final Player f() {
		return player;
	}

	/**
	 * Signs a player in.
	 */
	public final void d() {
		if (player == null) {
			player = new Player("Player");
		}
	}

	/**
	 * Signs the player out.
	 */
	public final void e() {
		player = null;
	}
}
