/*
 * Passes the click to HighScoreActivity.confirmClearScores; no scores are deleted anywhere in this
 * class.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;

final class ClearScoresListener implements View.OnClickListener {
	private HighScoreActivity activity;

	ClearScoresListener(final HighScoreActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.confirmClearScores();
	}
}
