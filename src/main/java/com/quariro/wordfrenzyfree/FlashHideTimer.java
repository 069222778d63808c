package com.quariro.wordfrenzyfree;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

/**
 * A timer to hide the flash image after it becomes visible.
 */
public final class FlashHideTimer extends CountDownTimer {
	private WordFrenzyGame game;
	private ImageView image;

	/**.
	 * Constructor.
	 *
	 * @param paramGame The game instance.
	 * @param paramImage The view to hide.
	 */
	public FlashHideTimer(final WordFrenzyGame paramGame, final ImageView paramImage) {
		// Hides after 1500 ms; ticks every 500 ms do nothing.
		super(1500, 500);
		game = paramGame;
		image = paramImage;
	}

	/**.
	 * Fired when timer finishes.
	 */
	@Override
	public final void onFinish() {
		image.setVisibility(View.INVISIBLE);
		// Also stops any animation still attached to the image.
		image.clearAnimation();
	}

	/**.
	 * Fired each time timer ticks.
	 *
	 * @param millisUntilFinished Milliseconds remaining until hide.
	 */
	@Override
	public final void onTick(final long millisUntilFinished) {
	}
}
