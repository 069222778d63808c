/*
 * Dialog button handler for declining: it marks the offer as made, stores useFeintPref as false,
 * then calls into the library and closes the dialog.
 */
package com.quariro.wordfrenzyfree;

import android.content.DialogInterface;

import com.openfeint.internal.z;

final class FeintOptOutListener implements DialogInterface.OnClickListener {
  private WordFrenzyMainMenu menu;

  FeintOptOutListener(final WordFrenzyMainMenu m)
  {
    this.menu = m;
  }

  public final void onClick(final DialogInterface dialog, final int id)
  {
    // feintOffered is set to true here just as in the opt-in handler.
    menu.prefsEditor.putBoolean("feintOffered", true);
    menu.prefsEditor.putBoolean("useFeintPref", false);
    menu.prefsEditor.commit();
    z.a().e();
    dialog.cancel();
  }
}
