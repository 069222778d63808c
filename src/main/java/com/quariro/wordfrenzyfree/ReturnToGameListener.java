/*
 * Click handler on the word list screen that launches WordFrenzyGame again with request code 0.
 */
package com.quariro.wordfrenzyfree;

import android.content.Intent;
import android.view.View;

final class ReturnToGameListener implements View.OnClickListener {
  private WordFrenzyWordList wordList;

  ReturnToGameListener(final WordFrenzyWordList wordList) {
    this.wordList = wordList;
  }

  public final void onClick(final View v) {
    Intent i = new Intent(v.getContext(), WordFrenzyGame.class);
    // No extras are added, so unlike the new game launch this intent carries no start or numwords
    // values.
    wordList.startActivityForResult(i, 0);
  }
}
