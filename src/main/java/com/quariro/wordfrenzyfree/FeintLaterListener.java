/*
 * Dialog button handler for postponing: it only cancels the dialog and writes no preference,
 * unlike the opt-in and opt-out handlers.
 */
package com.quariro.wordfrenzyfree;

import android.content.DialogInterface;

final class FeintLaterListener implements DialogInterface.OnClickListener {
  private WordFrenzyMainMenu menu;

  FeintLaterListener(final WordFrenzyMainMenu m)
  {
    this.menu = m;
  }

  public final void onClick(final DialogInterface dialog, final int id)
  {
    dialog.cancel();
  }
}
