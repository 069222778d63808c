package com.quariro.wordfrenzyfree;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.widget.TextView;

public final class GameTimer extends CountDownTimer {
	private WordFrenzyGame game;

	private boolean midWarned = false;
	private boolean lowWarned = false;


	/**.
	 * Constructor.
	 *
	 * @param paramGame The current game instance.
	 * @param msInFuture Milliseconds until the timer finishes.
	 */
	public GameTimer(final WordFrenzyGame paramGame, final long msInFuture) {
		// Ticks once per second; msInFuture sets the total length.
		super(msInFuture, 1000);
		game = paramGame;

		// Starting under ten seconds, e.g. 9000 ms, marks the low warning done, so it never
		// vibrates.
		if (msInFuture < 10000) {
			lowWarned = true;
		}
	}

	@Override
	public final void onFinish() {
		((TextView)(game.findViewById(R.id.timer_view))).setText("Time: 0:00");

		//Stop the letter timer.
		game.letterTimer.cancel();
		game.millisRemaining = 0;
		game.letterMillisRemaining = 0;

		game.finishLevel();
	}

	@Override
	public final void onTick(final long millisUntilFinished) {
		//Get the timer view.
		final TextView timerView = (TextView)(game.findViewById(R.id.timer_view));

		// For example, 75400 ms gives 75 s, shown as 1:15; 65000 ms shows as 1:05 through the
		// leading zero.
		long seconds = millisUntilFinished / 1000;
		game.millisRemaining = millisUntilFinished;
		//Get the number of minutes remaining.
		final long minutes = seconds / 60;
		//Get the seconds remaining.
		seconds = seconds % 60;
		//If the seconds will be single digit...
		String leader = "";
		if (seconds < 10) {
			leader = "0";
		}

		// Under one minute, 11-20 s shows the mid colour and 0-10 s the low colour. Each vibration
		// fires once, and the sound plays at 10 and 5.
		if (seconds <= 10 && minutes == 0) {
			if (game.soundOn) {
				if (seconds == 10 || seconds == 5) {
					if (game.soundPlayer != null) {
						game.soundPlayer.play(1);
					}
				}
			}

			if (!lowWarned) {
				if (game.vibrationOn) {
					//Get the vibrator service.
					final Vibrator v = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
					//Vibrate to signal low time.
					v.vibrate(100);
				}

				lowWarned = true;
			}

			timerView.setTextColor(game.getResources().getColor(R.color.timer_low));
		}
		else if (seconds <= 20 && minutes == 0) {

			if (!midWarned) {
				if (game.vibrationOn) {
					//Get the vibrator service.
					final Vibrator v = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
					//Vibrate to signal low time.
					v.vibrate(100);
				}

				midWarned = true;
			}

			timerView.setTextColor(game.getResources().getColor(R.color.timer_mid));
		}
		//Display the minutes and seconds in M:SS format.
		timerView.setText("Time: " + String.valueOf(minutes) + ":" + leader + String.valueOf(seconds));

		// At most one queued animation starts per tick, and only while none is running.
		if (!game.animationBusy && game.pendingAnimations.size() > 0) {
			game.animationBusy = true;

			game.pendingAnimations.poll().start();
		}
	}
}
