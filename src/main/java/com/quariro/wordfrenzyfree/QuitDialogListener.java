/*
 * Leaves the game from a dialog button. It stops and drops the game timer and releases the sound
 * player when sound is on. It then saves the game state and finishes with an OK result whose
 * statesaved extra is true.
 */
package com.quariro.wordfrenzyfree;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class QuitDialogListener implements DialogInterface.OnClickListener {
	private WordFrenzyGame game;
	QuitDialogListener(WordFrenzyGame game) {
		this.game = game;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		if (this.game.gameTimer != null) {
			this.game.gameTimer.cancel();
			// Nulled after cancel so that null checks on it, such as the one in EndLevelListener,
			// skip it later.
			this.game.gameTimer = null;
		}
        if (this.game.soundOn && this.game.soundPlayer != null) {
        	this.game.soundPlayer.release();
    		this.game.soundPlayer = null;
        }
        this.game.saveState();
        Intent extra = new Intent();
        extra.putExtra("statesaved", true);
        this.game.setResult(Activity.RESULT_OK, extra);
		this.game.finish();
	}
}
