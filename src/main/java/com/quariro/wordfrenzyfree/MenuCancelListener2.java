package com.quariro.wordfrenzyfree;

import android.content.DialogInterface;

final class MenuCancelListener2 implements DialogInterface.OnClickListener {
  private WordFrenzyMainMenu menu;

  MenuCancelListener2(final WordFrenzyMainMenu m)
  {
    this.menu = m;
  }

  /**
   * Only dismisses the dialog. No preference or state changes.
   */
  public final void onClick(final DialogInterface dialog, final int id)
  {
    dialog.cancel();
  }
}
