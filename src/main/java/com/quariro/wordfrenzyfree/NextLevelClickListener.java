/*
 * Starts another level whenever the bound view is clicked, by calling the game's startLevel; the
 * clicked view is not used.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;

final class NextLevelClickListener implements View.OnClickListener {
  private WordFrenzyGame game;

  NextLevelClickListener(final WordFrenzyGame game) {
    this.game = game;
  }

  /**
   * Does the same as RestartClickListener.
   */
  public final void onClick(final View v) {
    game.startLevel();
  }
}
