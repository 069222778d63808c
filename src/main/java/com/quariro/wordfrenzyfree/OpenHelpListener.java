/*
 * Opens the help screen from the main menu on each click, building the intent from the clicked
 * view's context.
 */
package com.quariro.wordfrenzyfree;

import android.content.Intent;
import android.view.View;

final class OpenHelpListener implements View.OnClickListener {
  private WordFrenzyMainMenu menu;

  OpenHelpListener(final WordFrenzyMainMenu menu) {
    this.menu = menu;
  }

  public final void onClick(final View v) {
    menu.startActivity(new Intent(v.getContext(), HelpActivity.class));
  }
}
