/*
 * Records a successful score post both in the game's fields and in its committed preferences,
 * marking the attempt made and the dialog closed; a failure only shows a short toast with the
 * message.
 */
package com.quariro.wordfrenzyfree;

import android.widget.Toast;

final class ScorePostCallback extends com.openfeint.api.a.ae {
	private HighScoreDismissListener parent;
	
	ScorePostCallback(final HighScoreDismissListener setter) {
		super();
		parent = setter;
	}

	@Override
	public final void a() {
		parent.game.highScoreAttempted = true;
	    parent.game.highScoreDialogShowing = false;
        parent.game.prefsEditor.putBoolean("high_score_attempted", true);
        parent.game.prefsEditor.putBoolean("high_score_dialog_showing", false);
        parent.game.prefsEditor.commit();
	}

	@Override
	public final void onFailure(String message) {
		Toast.makeText(parent.game, "Error (" + message + ") posting score.", Toast.LENGTH_SHORT).show();
	}
}
