/*
 * Click handler for the main menu's new game button: it asks for confirmation when the resume
 * button is enabled, otherwise it resets the saved game flags and starts WordFrenzyGame with
 * request code 0.
 */
package com.quariro.wordfrenzyfree;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

final class NewGameClickListener implements View.OnClickListener {
  private WordFrenzyMainMenu menu;

  NewGameClickListener(final WordFrenzyMainMenu mainMenu)
  {
    this.menu = mainMenu;
  }

  public final void onClick(final View v) {
    Button resumeButton = ((Button)menu.findViewById(R.id.resume_button));
    // An enabled resume button is treated as a game in progress; the Yes path is handed to
    // StartGameListener and the No path to MenuCancelListener.
    if (resumeButton.isEnabled()) {
      new AlertDialog.Builder(menu)
        .setMessage("Are you sure you want to start a NEW game?")
        .setCancelable(false)
          .setPositiveButton("Yes", new StartGameListener(menu))
          .setNegativeButton("No", new MenuCancelListener(menu))
          .show();
    }
    else {
      // These three values are committed before the game activity starts, so suspended false,
      // greystripe true and consecutive 0 are already stored when it launches.
      menu.prefsEditor.putBoolean("suspended", false);
      menu.prefsEditor.putBoolean("greystripe", true);
      menu.prefsEditor.putInt("consecutive", 0);
      menu.prefsEditor.commit();
      Intent i = new Intent(v.getContext(), WordFrenzyGame.class);
      i.putExtra("numwords", menu.pendingCount);
      i.putExtra("start", true);
      menu.startActivityForResult(i, 0);
    }
  }
}
