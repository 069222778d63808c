/*
 * Carries out the confirmed clear of local scores and then redraws the local list.
 */
package com.quariro.wordfrenzyfree;

import android.content.DialogInterface;

final class ConfirmClearScoresListener implements DialogInterface.OnClickListener {
	private HighScoreActivity activity;

	ConfirmClearScoresListener(final HighScoreActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		//Get a reference to the database.
		if (activity.highScoreDatabase == null) {
			activity.highScoreDatabase = new HighScoreDatabase(activity);
		}
		
		// open must come before clearScores, which deletes through the handle that open fetches;
		// the database object is created on first use and kept on the activity for later reuse.
		activity.highScoreDatabase.open();

		//Clear the scores.
		activity.highScoreDatabase.clearScores();

		activity.highScoreDatabase.close();

		//Refresh the view.
		activity.showLocalScores();
	}

}
