/*
 * Callback subclass that holds a reference to the main menu and adds no behaviour of its own.
 */
package com.quariro.wordfrenzyfree;

import com.openfeint.api.e;

final class MenuFeintCallback extends e {
  private WordFrenzyMainMenu menu;

  MenuFeintCallback(final WordFrenzyMainMenu m)
  {
    this.menu = m;
  }
}
