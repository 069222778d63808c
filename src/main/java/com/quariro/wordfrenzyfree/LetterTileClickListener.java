/*
 * Click handler on a rack tile that moves its letter into the next free guess slot and blanks the
 * tile, the reverse of LetterRemoveClickListener.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;
import android.widget.TextView;

final class LetterTileClickListener implements View.OnClickListener {
  private WordFrenzyGame game;

  LetterTileClickListener(final WordFrenzyGame letterViewGame)
  {
    this.game = letterViewGame;
  }

  public final void onClick(final View v)
  {
    TextView tileView = (TextView)v;
    // guessLength is the next free slot before the increment and the count after it; with 2
    // letters placed, the tile fills slot 2 and guessLength becomes 3.
    TextView guessView = game.guessViews[game.guessLength++];
    guessView.setText(tileView.getText());

    game.guessViews[(game.guessLength - 1)].setBackgroundResource(R.drawable.letter_button);
    game.guessViews[(game.guessLength - 1)].setClickable(true);

    tileView.setText("");
    tileView.setBackgroundResource(R.drawable.blank_ring3);
    tileView.setClickable(false);
  }
}
