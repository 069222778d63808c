/*
 * Dialog button handler that confirms a reset: it closes the dialog, then calls Preferences.reset
 * with the owning listener's preferences.
 */
package com.quariro.wordfrenzyfree;

import android.content.DialogInterface;

final class PreferencesResetListener implements DialogInterface.OnClickListener {
  private DifficultyPreferenceListener owner;

  PreferencesResetListener(final DifficultyPreferenceListener parent)
  {
    owner = parent;
  }

  public final void onClick(final DialogInterface dialog, final int id)
  {
    dialog.cancel();
    Preferences.reset(owner.preferences);
  }
}
