package com.quariro.wordfrenzyfree;

import android.view.View;

final class GuessClickListener implements View.OnClickListener {
		private WordFrenzyGame game;
		GuessClickListener(WordFrenzyGame game) {
			this.game = game;
		}
		public final void onClick(View v) {
	    	this.game.submitGuess();
	    	// Clears the pressed state by hand once the guess is submitted.
	    	v.setPressed(false);
		}
	}
