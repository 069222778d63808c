package com.quariro.wordfrenzyfree;

import android.view.View;

final class HintLetterListener implements View.OnClickListener {
	private WordFrenzyGame game;
	
	HintLetterListener(WordFrenzyGame game) {
		this.game = game;
	}
	
	@Override
	public final void onClick(final View view) {
		
		//Return previously added hint letter buttons.
		game.returnLettersToRack();
	
		String current = null;
		
		// The rack is reset first so hint letters can match any button. A letter with no matching
		// button is skipped.
		final char[] hintLetters = game.lastWord.toCharArray();
	
		//Iterate over the hint letters.
		for (int i = 0; i < hintLetters.length; i++) {
			current = Character.toString(hintLetters[i]);
	
			//Iterate over the letter buttons.
			for (int k = 0; k < game.letterViews.length; k++) {
				//If the letter matches...
				if (game.letterViews[k].getText().toString().equals(current)) {
					//Add the letter to the word, and disable it.
					game.moveLetterToGuess(game.letterViews[k]);
					// Stops at the first matching button.
					break;
				}
			}
		}
	}
}
