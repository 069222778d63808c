/*
 * Click handler that closes the definition screen with RESULT_OK.
 */
package com.quariro.wordfrenzyfree;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class WordDefinitionDoneListener implements View.OnClickListener {
  private WordDefinition definition;

  WordDefinitionDoneListener(final WordDefinition wd) { this.definition = wd; }

  public final void onClick(final View v) {
    Intent returnIntent = new Intent(v.getContext(), WordFrenzyWordList.class);
    // The result is set before finish, because a result set after finish would not reach the
    // caller; the intent names WordFrenzyWordList but carries no extras.
    definition.setResult(Activity.RESULT_OK, returnIntent);
    definition.finish();
  }
}
