/*
 * Comparator that orders word strings shortest first, breaking length ties with String.compareTo.
 */
package com.quariro.wordfrenzyfree;

import java.util.Comparator;

final class GameWordLengthComparator implements Comparator {
  private WordFrenzyGame game;

  GameWordLengthComparator(final WordFrenzyGame matchingGame)
  {
    this.game = matchingGame;
  }

  /**
   * Raw Comparator: both arguments must be Strings or the casts throw. Example: "cat" precedes
   * "bird" (3 < 4), and "ant" precedes "cat" by compareTo.
   */
  public final int compare(final Object o1, final Object o2) {
    String word1 = (String)o1;
    String word2 = (String)o2;

    if (word1.length() < word2.length()) {
      return -1;
    } else if (word1.length() > word2.length()) {
      return 1;
    } else {
      return word1.compareTo(word2);
    }
  }
}
