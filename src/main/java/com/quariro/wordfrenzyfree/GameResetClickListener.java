package com.quariro.wordfrenzyfree;

import android.view.View;

final class GameResetClickListener implements View.OnClickListener {
		private WordFrenzyGame game;
		GameResetClickListener(WordFrenzyGame game) {
			this.game = game;
		}
		public final void onClick(View v) {
	    	this.game.submitGuess();
	    	// Clears the pressed state by hand once the reset call returns.
	    	v.setPressed(false);
		}
	}
