/*
 * Resets a TextView's background to black near the end of a 200 ms countdown, so whatever colour
 * the view had before shows only as a brief flash.
 */
package com.quariro.wordfrenzyfree;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class ColorFlashTimer extends CountDownTimer
{
  private WordListActivity activity;
  private TextView view;

  public ColorFlashTimer(final WordListActivity wla, final TextView v) {
    // 200 ms in total with 50 ms ticks: the background turns black on the first tick with under
    // 100 ms left, and onFinish sets it again.
    super(200L, 50L);
    this.activity = wla;
    this.view = v;
  }

  public final void onFinish() {
    view.setBackgroundColor(activity.getResources().getColor(R.color.black));
  }

  public final void onTick(long millisUntilFinished) {
    if (millisUntilFinished < 100L)
      view.setBackgroundColor(activity.getResources().getColor(R.color.black));
  }
}
