/*
 * Reopens the saved game from the main menu: it writes two preference values, then starts
 * WordFrenzyGame for a result with the menu's pending word count and start=false.
 */
package com.quariro.wordfrenzyfree;

import android.content.Intent;
import android.view.View;

final class ResumeClickListener implements View.OnClickListener {
  private WordFrenzyMainMenu menu;

  ResumeClickListener(final WordFrenzyMainMenu mainMenu)
  {
    this.menu = mainMenu;
  }

  /**
   * Unlike NewGameClickListener, this stores greystripe=false, leaves "suspended" untouched and
   * passes start=false.
   */
  public final void onClick(final View v) {
    Intent i = new Intent(v.getContext(), WordFrenzyGame.class);
    menu.prefsEditor.putBoolean("greystripe", false);
    menu.prefsEditor.putInt("consecutive", 0);
    // commit writes both values before the game activity is launched.
    menu.prefsEditor.commit();
    i.putExtra("numwords", menu.pendingCount);
    i.putExtra("start", false);
    menu.startActivityForResult(i, 0);
  }
}
