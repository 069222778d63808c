/*
 * Starts a new game from a menu dialog. It clears suspended, sets greystripe and zeroes
 * consecutive in the preferences, and commits them. It then launches WordFrenzyGame with the
 * pending word count and a start flag, and cancels the dialog.
 */
package com.quariro.wordfrenzyfree;

import android.content.DialogInterface;
import android.content.Intent;

final class StartGameListener implements DialogInterface.OnClickListener {
	private WordFrenzyMainMenu menu;
	StartGameListener(WordFrenzyMainMenu menu) {
		this.menu = menu;
	}
	public final void onClick(DialogInterface dialog, int which) {
		this.menu.prefsEditor.putBoolean("suspended", false);
		this.menu.prefsEditor.putBoolean("greystripe", true);
		this.menu.prefsEditor.putInt("consecutive", 0);
		this.menu.prefsEditor.commit();
		Intent i1 = new Intent(this.menu.getBaseContext(), WordFrenzyGame.class);
		i1.putExtra("numwords", this.menu.pendingCount);
		i1.putExtra("start", true);
		// Request code 0 sends the game's result back to the menu's onActivityResult.
		this.menu.startActivityForResult(i1, 0);
		dialog.cancel();
	}
}
