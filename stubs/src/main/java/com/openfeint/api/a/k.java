// Stand-in for an OpenFeint leaderboard (a sign-in service that no registry serves): posted scores are kept in memory.
package com.openfeint.api.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class k {
	private static final String[][] BOARDS = {
		{"485243", "Easy"}, {"486203", "Medium"}, {"486213", "Hard"},
		{"542714", "Easy, 2 minutes"}, {"542724", "Medium, 2 minutes"}, {"542734", "Hard, 2 minutes"}};
	private static final Map<String, List<bl>> posted = new HashMap<String, List<bl>>();

	private final String id;
	/** The board's name. */
	public String a;

	public k(final String id) {
		this.id = id;
		a = id;
		for (String[] board : BOARDS) {
			if (board[0].equals(id)) {
				a = board[1];
			}
		}
	}

	/**
	 * Lists the leaderboards.
	 */
	public static void a(final m callback) {
		final List<k> boards = new ArrayList<k>();
		for (String[] board : BOARDS) {
			boards.add(new k(board[0]));
		}
		callback.a(boards);
	}

	final void post(final bl score) {
		if (!posted.containsKey(id)) {
			posted.put(id, new ArrayList<bl>());
		}
		// Kept best first: a new score goes after every score at least as high.
		final List<bl> scores = posted.get(id);
		int at = 0;
		while (at < scores.size() && scores.get(at).b >= score.b) {
			at++;
		}
		scores.add(at, score);
	}

	/**
	 * The scores, best first, each with its rank.
	 */
	private List<bl> ranked() {
		final List<bl> scores = new ArrayList<bl>();
		if (posted.containsKey(id)) {
			scores.addAll(posted.get(id));
		}
		for (int i = 0; i < scores.size(); i++) {
			scores.get(i).c = i + 1;
		}
		return scores;
	}

	/**
	 * Hands the board's scores to the callback, best first.
	 */
	public final void a(final ac callback) {
		callback.a(ranked());
	}

	/**
	 * Hands the player's best score on this board to the callback, or null when there is none.
	 */
	public final void a(final Player player, final aa callback) {
		for (bl score : ranked()) {
			if (score.a == player) {
				callback.a(score);
				return;
			}
		}
		callback.a(null);
	}
}
