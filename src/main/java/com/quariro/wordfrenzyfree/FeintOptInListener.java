/*
 * Dialog button handler for accepting the offer: it records the choice in preferences, then calls
 * into the library and closes the dialog.
 */
package com.quariro.wordfrenzyfree;

import android.content.DialogInterface;

import com.openfeint.internal.z;

final class FeintOptInListener implements DialogInterface.OnClickListener {
  private WordFrenzyMainMenu menu;

  FeintOptInListener(final WordFrenzyMainMenu mainMenu)
  {
    this.menu = mainMenu;
  }

  public final void onClick(final DialogInterface dialog, final int id)
  {
    // Both keys are written and committed before the library call, so the choice is stored even if
    // that call throws.
    menu.prefsEditor.putBoolean("feintOffered", true);
    menu.prefsEditor.putBoolean("useFeintPref", true);
    menu.prefsEditor.commit();
    z.a().d();
    dialog.cancel();
  }
}
