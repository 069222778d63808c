/*
 * Click handler that opens the Preferences activity from the main menu with request code 1.
 */
package com.quariro.wordfrenzyfree;

import android.content.Intent;
import android.view.View;

final class OpenPreferencesListener implements View.OnClickListener {
  private WordFrenzyMainMenu menu;

  OpenPreferencesListener(final WordFrenzyMainMenu menu) {
    this.menu = menu;
  }

  public final void onClick(final View v) {
    // Builds the intent from the menu's base context rather than from the clicked view's context
    // as the sibling listeners do.
    Intent i = new Intent(menu.getBaseContext(), Preferences.class);
    menu.startActivityForResult(i, 1);
  }
}
