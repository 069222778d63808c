/*
 * Click handler that opens HighScoreActivity from the main menu and expects a result.
 */
package com.quariro.wordfrenzyfree;

import android.content.Intent;
import android.view.View;

final class OpenHighScoresFromMenuListener implements View.OnClickListener {
  private WordFrenzyMainMenu menu;

  OpenHighScoresFromMenuListener(final WordFrenzyMainMenu m) {
    this.menu = m;
  }

  public final void onClick(final View v) {
    Intent i = new Intent(v.getContext(), HighScoreActivity.class);
    // Request code 5 differs from the 0 used for the game and the 1 used for preferences in the
    // menu's other launches.
    menu.startActivityForResult(i, 5);
  }
}
