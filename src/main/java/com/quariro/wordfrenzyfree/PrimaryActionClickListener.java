package com.quariro.wordfrenzyfree;

import android.view.View;

final class PrimaryActionClickListener implements View.OnClickListener {
  private WordFrenzyGame game;

  PrimaryActionClickListener(final WordFrenzyGame game) {
    this.game = game;
  }

  /**
   * Does the same as SecondaryActionClickListener.
   */
  public final void onClick(final View v) {
    game.startLevel();
  }
}
