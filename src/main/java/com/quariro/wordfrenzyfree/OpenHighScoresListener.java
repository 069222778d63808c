/*
 * Click handler that opens HighScoreActivity from the game screen.
 */
package com.quariro.wordfrenzyfree;

import android.content.Intent;
import android.view.View;

final class OpenHighScoresListener implements View.OnClickListener {
  private WordFrenzyGame game;

  OpenHighScoresListener(final WordFrenzyGame game) {
    this.game = game;
  }

  public final void onClick(final View v) {
    Intent i = new Intent(v.getContext(), HighScoreActivity.class);
    // Plain startActivity, unlike the menu's launch, so the game asks for no result back.
    game.startActivity(i);
  }
}
