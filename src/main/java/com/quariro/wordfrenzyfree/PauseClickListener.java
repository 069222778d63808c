package com.quariro.wordfrenzyfree;

import android.view.View;

final class PauseClickListener implements View.OnClickListener {
  private WordFrenzyGame game;

  PauseClickListener(final WordFrenzyGame game) {
    this.game = game;
  }

  /**
   * The shuffle button: the game shuffles the rack.
   */
  public final void onClick(final View v) {
    game.shuffleLetters();
  }
}
