// Stand-in for an OpenFeint score (a sign-in service that no registry serves).
package com.openfeint.api.a;

import com.openfeint.internal.z;

public final class bl {
	/** The player who posted it. */
	public Player a;
	/** The score. */
	public final long b;
	/** The rank on its board, 1 for the best. */
	public int c;

	public bl(final long score) {
		b = score;
	}

	/**
	 * Posts this score for the signed-in player.
	 */
	public final void a(final k board, final ae callback) {
		if (!z.a().g()) {
			callback.onFailure("Not signed in");
			return;
		}
		a = z.a().f();
		board.post(this);
		callback.a();
	}
}
