package com.quariro.wordfrenzyfree;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

/**
 * Same as GameCountdownTimer, except that it restarts itself for each new round.
 */
public final class LetterTimer extends CountDownTimer {
  private boolean warningSent;
  private WordFrenzyGame game;
  private long durationMillis;

  public LetterTimer(final WordFrenzyGame affectedGame, final long millisInFuture)
  {
    super(millisInFuture, 1000);
    this.warningSent = false;
    this.game = affectedGame;
    this.durationMillis = millisInFuture;
  }

  /**
   * Submits the pending guess, then advances only while total time remains and currentGroupIndex is
   * below 3.
   */
  public final void onFinish()
  {
    ((Button)game.findViewById(R.id.guess_button)).performClick();
    
    game.letterSecondsRemaining = 0L;

    if ((game.secondsRemaining > 0L) && ((game.currentGroupIndex < 3))) {
      game.loadLevel(++game.currentGroupIndex);
      game.recentWords = "";
      TextView rwView = (TextView)game.findViewById(R.id.recent_words);
      rwView.setText(game.recentWords);
      rwView.scrollTo(0,0);
      warningSent = false;
      // CountDownTimer.start restarts with the original millisInFuture, so every round gets the
      // same length.
      this.start();
    }
  }

  /**
   * Plays sound 7 once at or under 3000 ms and shakes the tiles at or under 2000 ms, only while
   * secondsRemaining is at least 10000.
   */
  public final void onTick(final long millis) {
    game.letterSecondsRemaining = millis;
    if ((millis <= 3000L) && (game.secondsRemaining >= 10000L)) {
      if (game.soundOn) {
        if ((warningSent == false) && 
        (game.soundPlayer != null)) {
          game.soundPlayer.play(7);
          warningSent = true;
        }
      }
    }
    if ((millis <= 2000L) && (game.secondsRemaining >= 10000L))
      for (int i = 0; i < game.letterViews.length; i++)
        game.letterViews[i].startAnimation(game.shakeAnimation);
  }
}
