package com.quariro.wordfrenzyfree;

import android.content.Intent;
import android.view.View;

final class WordDefinitionDoneListener implements View.OnClickListener {
  private WordDefinition definition;

  WordDefinitionDoneListener(final WordDefinition wd) { this.definition = wd; }

  public final void onClick(final View v) {
    Intent returnIntent = new Intent(v.getContext(), WordFrenzyWordList.class);
    // -1 is Activity.RESULT_OK.
    definition.setResult(-1, returnIntent);
    definition.finish();
  }
}
