/*
 * Vibrates the device for two seconds when an animation starts, but only while the game's
 * vibrationOn is set. Repeat and end do nothing.
 */
package com.quariro.wordfrenzyfree;

import android.content.Context;
import android.os.Vibrator;
import android.view.animation.Animation;

final class VibrateAnimationListener implements Animation.AnimationListener {
	private WordFrenzyGame game;

	VibrateAnimationListener(WordFrenzyGame game) {
		this.game = game;
	}

	public final void onAnimationStart(Animation animation) {
        if (game.vibrationOn) {
        	Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        	// The app needs the VIBRATE permission for this call, or the platform throws a
        	// SecurityException.
        	vibrator.vibrate(2000);
        }
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
	}
}
