package com.quariro.wordfrenzyfree;

import android.view.View;

final class ShuffleClickListener implements View.OnClickListener {
  private WordFrenzyGame game;

  ShuffleClickListener(final WordFrenzyGame game) {
    this.game = game;
  }

  /**
   * The shuffle button: the game shuffles the rack.
   */
  public final void onClick(final View v) {
    game.shuffleLetters();
  }
}
