/*
 * Acts as an animation listener whose three callbacks do nothing, so an animation given it has no
 * side effects at start, repeat or end.
 */
package com.quariro.wordfrenzyfree;

import android.view.animation.Animation;

final class EmptyAnimationListener implements Animation.AnimationListener {
		private WordFrenzyGame game;
	EmptyAnimationListener(WordFrenzyGame game) {
		this.game = game;
	}
	   
    public final void onAnimationStart(Animation animation) {
    }
   
    public final void onAnimationRepeat(Animation animation) {
    }
   
    public final void onAnimationEnd(Animation animation) {
    }
}
