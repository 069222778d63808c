/*
 * Sends each click to HighScoreActivity.refreshScores, holding no state apart from that activity.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;

final class HighScoreRefreshListener implements View.OnClickListener {
	private HighScoreActivity activity;

	HighScoreRefreshListener(final HighScoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.refreshScores();
	}
}
