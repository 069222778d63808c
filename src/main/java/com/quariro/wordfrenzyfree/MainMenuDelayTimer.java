/*
 * Countdown timer used only to call openMainMenu on the given activity when it finishes.
 */
package com.quariro.wordfrenzyfree;

import android.os.CountDownTimer;

public final class MainMenuDelayTimer extends CountDownTimer { 
  private WordFrenzyMain menu;

  /**
   * Zero duration and interval, so onFinish runs as soon as start is called and onTick does
   * nothing.
   */
  MainMenuDelayTimer(final WordFrenzyMain menu) { super(0L, 0L); this.menu = menu; }

  public final void onFinish() { this.menu.openMainMenu(); }

  public final void onTick(long millisUntilFinished)
  {
  }
}
