/*
 * Click handler on a guess slot that moves its letter back to an empty tile in the rack, acting
 * only on the last filled slot.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;
import android.widget.TextView;

final class LetterRemoveClickListener implements View.OnClickListener {
  private WordFrenzyGame game;

  LetterRemoveClickListener(final WordFrenzyGame game) {
    this.game = game;
  }

  public final void onClick(final View v) {
    TextView guessView = (TextView)v;
    // Only the last filled slot responds, so letters come off the guess in reverse order; with
    // guessLength 3, only the slot at index 2 acts.
    if (game.indexOfGuessView(guessView) == game.guessLength - 1) {
      if (game.guessLength > 0) {
        // The index from findEmptySlot is used directly into letterViews; that tile gets the
        // letter back and becomes clickable again.
        int letterSlot = game.findEmptySlot();
        game.letterViews[letterSlot].setBackgroundResource(R.drawable.letter_button);
        game.letterViews[letterSlot].setText(guessView.getText());
        game.letterViews[letterSlot].setClickable(true);

        guessView.setText("");
        guessView.setBackgroundResource(R.drawable.blank_ring3);
        guessView.setClickable(false);
        if (game.guessLength > 0)
          game.guessLength -= 1;
      }
    }
  }
}
