/*
 * Subclasses com.openfeint.api.a.ad, keeping the game it was built for and adding no behaviour of
 * its own.
 */
package com.quariro.wordfrenzyfree;

final class GameFeintCallback extends com.openfeint.api.a.ad {
	private WordFrenzyGame game;

    GameFeintCallback(WordFrenzyGame game) {
		this.game = game;
	}
}
