/*
 * Shows a score popup on the game's bonus text view for about two seconds. The text, percent then
 * points, is built once; each tick sets and shows it, and the finish hides the view again.
 */
package com.quariro.wordfrenzyfree;

import android.os.CountDownTimer;
import android.view.View;

public final class ScorePopupTimer extends CountDownTimer {
	private int percent;
	private int points;
	private WordFrenzyGame game;
	private String popupText = "";
	public ScorePopupTimer(WordFrenzyGame game, int percent, int points) {
		// Runs 2000 ms in total with a tick every 1000 ms, so the text is refreshed about twice
		// before onFinish.
		super(2000, 1000);
		this.game = game;
		this.percent = percent;
		this.points = points;
		// For percent 80 and points 12 the text reads "80% +12".
		this.popupText = String.valueOf(this.percent)+"%" + " +" + String.valueOf(this.points);
	}
	    @Override
	    public final void onFinish() {
	    	this.game.bonusTextView.setVisibility(View.INVISIBLE);
	    }

	    @Override
	    public final void onTick(long millisUntilFinished) {
			this.game.bonusTextView.setText(popupText);
			this.game.bonusTextView.setVisibility(View.VISIBLE);
	    }
}
