package com.quariro.wordfrenzyfree;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

/**
 * Ticks once per second. It warns and shakes the tiles near the end of each round, then moves on
 * to the next group.
 */
public class GameCountdownTimer extends CountDownTimer {
  private boolean warningSent;
  private WordFrenzyGame game;
  private long durationMillis;

  public GameCountdownTimer(final WordFrenzyGame affectedGame, final long millisInFuture) {
    super(millisInFuture, 1000);
    this.warningSent = false;
    this.game = affectedGame;
    this.durationMillis = millisInFuture;
  }

  /**
   * Clicking the guess button submits any letters still in the guess row before the round ends.
   */
  public final void onFinish() {
    ((Button)game.findViewById(R.id.guess_button)).performClick();
    
    game.letterMillisRemaining = 0L;

    // Advances only while total time remains and currentGroupIndex is below 3, so the group never goes
    // past 3.
    if ((game.millisRemaining > 0L) && ((game.currentGroupIndex < 3))) {
      game.loadLevel(++game.currentGroupIndex);
      game.recentWords = "";
      TextView rwView = (TextView)game.findViewById(R.id.recent_words);
      rwView.setText(game.recentWords);
      rwView.scrollTo(0,0);
      // Cleared so this timer can play its warning again in the next round.
      warningSent = false;
      // Starts game.letterTimer, not necessarily this instance.
      game.letterTimer.start();
    }
  }

  public final void onTick(final long millis) {
    game.letterMillisRemaining = millis;
    // Plays sound 7 once per round, at the first tick at or under 3000 ms, and only while
    // millisRemaining is at least 10000.
    if ((millis <= 3000L) && (game.millisRemaining >= 10000L)) {
      if (game.soundOn) {
        if ((warningSent == false) && 
        (game.soundPlayer != null)) {
          game.soundPlayer.play(7);
          warningSent = true;
        }
      }
    }
    // Restarts the shake on every tick at or under 2000 ms.
    if ((millis <= 2000L) && (game.millisRemaining >= 10000L))
      for (int i = 0; i < game.letterViews.length; i++)
        game.letterViews[i].startAnimation(game.shakeAnimation);
  }
}
