package com.quariro.wordfrenzyfree;

/**
 * A level's letter timer: a GameCountdownTimer that the game holds in letterTimer, so each round's
 * end restarts this same timer for the next round.
 */
public final class LetterTimer extends GameCountdownTimer {
  public LetterTimer(final WordFrenzyGame affectedGame, final long millisInFuture)
  {
    super(affectedGame, millisInFuture);
  }
}
