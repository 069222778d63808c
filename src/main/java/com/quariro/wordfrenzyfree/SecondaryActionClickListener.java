package com.quariro.wordfrenzyfree;

import android.view.View;

final class SecondaryActionClickListener implements View.OnClickListener {
  private WordFrenzyGame game;

  SecondaryActionClickListener(final WordFrenzyGame game) {
    this.game = game;
  }

  /**
   * Does the same as PrimaryActionClickListener.
   */
  public final void onClick(final View v) {
    game.startLevel();
  }
}
