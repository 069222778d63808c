package com.quariro.wordfrenzyfree;

import android.view.View;

final class GameButtonListener implements View.OnClickListener {
	private WordFrenzyGame game;
	
	GameButtonListener(WordFrenzyGame game) {
		this.game = game;
	}
	
	public void onClick(View v) {
		// Every click is forwarded to the game; the view is ignored.
		game.confirmEndLevel();
	}
}
