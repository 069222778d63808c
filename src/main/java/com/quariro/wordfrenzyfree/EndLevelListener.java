/*
 * Ends the current level at once on a dialog button click. It cancels both timers, forces the
 * timer display to 0:00 in the low-time colour, zeroes both remaining-time counters, and then runs
 * finishLevel.
 */
package com.quariro.wordfrenzyfree;

import android.content.DialogInterface;
import android.widget.TextView;

final class EndLevelListener implements DialogInterface.OnClickListener {
	private WordFrenzyGame game;
	EndLevelListener(WordFrenzyGame game) {
		this.game = game;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (this.game.gameTimer != null) this.game.gameTimer.cancel();
		if (this.game.letterTimer != null) this.game.letterTimer.cancel();
		TextView timerView = (TextView) this.game.findViewById(R.id.timer_view);
		timerView.setText("Time: 0:00");
		timerView.setTextColor(this.game.getResources().getColor(R.color.timer_low));
		this.game.millisRemaining = 0;
		this.game.letterMillisRemaining = 0;
		// finishLevel runs last, so both counters are already 0 when it is called.
		this.game.finishLevel();
	}
};
