package com.quariro.wordfrenzyfree;

import android.view.View;

final class PauseClickListener implements View.OnClickListener {
  private WordFrenzyGame game;

  PauseClickListener(final WordFrenzyGame game) {
    this.game = game;
  }

  /**
   * All pausing is left to game.pauseGame.
   */
  public final void onClick(final View v) {
    game.pauseGame();
  }
}
