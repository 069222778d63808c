/*
 * Click handler that opens the word list screen, passing every level's word data from the game.
 */
package com.quariro.wordfrenzyfree;

import android.content.Intent;
import android.view.View;

final class WordListLaunchListener implements View.OnClickListener {
  private WordFrenzyGame game;

  WordListLaunchListener(final WordFrenzyGame game) {
    this.game = game;
  }

  public final void onClick(final View v) {
    Intent i = new Intent(v.getContext(), WordFrenzyWordList.class);
    // One pair of extras per level, keyed by index: level 0 gives level_words_0 and found_words_0.
    // foundWords must be at least as long as levelWords.
    for (int level = 0; level < game.levelWords.length; level++) {
      i.putExtra("level_words_" + String.valueOf(level), game.levelWords[level]);
      i.putExtra("found_words_" + String.valueOf(level), game.foundWords[level]);
    }
    game.startActivityForResult(i, 0);
  }
}
