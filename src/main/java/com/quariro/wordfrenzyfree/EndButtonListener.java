/*
 * Forwards a tap on the end button to WordFrenzyGame.confirmEndLevel; nothing else happens here.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;

final class EndButtonListener implements View.OnClickListener {
	private WordFrenzyGame game;
	
	EndButtonListener(WordFrenzyGame game) {
		this.game = game;
	}
	
	public void onClick(View v) {
		game.confirmEndLevel();
	}
}
