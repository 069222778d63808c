/*
 * Begins another level through the game's startLevel whenever the bound view is clicked; the view
 * itself is not used.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;

final class RestartClickListener implements View.OnClickListener {
  private WordFrenzyGame game;

  RestartClickListener(final WordFrenzyGame game) {
    this.game = game;
  }

  /**
   * Does the same as NextLevelClickListener.
   */
  public final void onClick(final View v) {
    game.startLevel();
  }
}
