// Stand-in for OpenFeint's leaderboard-list callback (a sign-in service that no registry serves).
package com.openfeint.api.a;

import java.util.List;

public abstract class m {
	public abstract void a(List boards);

	public void onFailure(final String message) {
	}
}
