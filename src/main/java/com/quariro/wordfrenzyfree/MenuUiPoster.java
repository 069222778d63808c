/*
 * Runnable that, when run, hands a DismissRunnable built around itself to the main menu's UI
 * thread.
 */
package com.quariro.wordfrenzyfree;

final class MenuUiPoster implements Runnable
{
  final WordFrenzyMainMenu menu;

  MenuUiPoster(final WordFrenzyMainMenu mainMenu)
  {
    this.menu = mainMenu;
  }

  public final void run()
  {
    menu.runOnUiThread(new DismissRunnable(this));
  }
}
