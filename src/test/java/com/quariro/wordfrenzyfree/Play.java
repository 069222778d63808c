package com.quariro.wordfrenzyfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What the tests do as a player: start screens, spell words, wait, answer dialogs.
 */
final class Play {
	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Idles the main looper until a screen's background work has closed its loading dialog. */
	static void waitFor(ProgressDialog dialog) throws InterruptedException {
		for (int ii = 0; ii < 3000 && dialog.isShowing(); ii++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static ActivityController<WordFrenzyGame> game(boolean start) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordFrenzyGame.class).putExtra("start", start);
		return Robolectric.buildActivity(WordFrenzyGame.class, intent).setup();
	}

	/**
	 * Stores a saved game as WordFrenzyGame.saveState does, with the given word sets (the first one
	 * on the rack), required counts by length and time left; it is resumed with start=false.
	 */
	static WordFrenzyGame savedGame(int[] required, long millisLeft, String... sets) {
		SharedPreferences.Editor editor = prefs().edit().putBoolean("suspended", true)
				.putLong("seconds_remaining", millisLeft).putLong("letter_seconds_remaining", millisLeft / 4);
		int[] byLength = new int[4];
		String longest = "";
		for (int ii = 0; ii < 4; ii++) {
			editor.putString("level_words_" + ii, sets[ii]).putInt("level_counts_" + ii, required[ii])
					.putInt("bonus_level_counts_" + ii, sets[ii].split(",").length);
			for (String word : sets[ii].split(",")) {
				byLength[word.length() - 3]++;
				if (ii == 0 && word.length() > longest.length()) {
					longest = word;
				}
			}
		}
		for (int ii = 0; ii < 4; ii++) {
			editor.putInt("bonus_category_counts_" + ii, byLength[ii]);
		}
		editor.putString("letters_leftover", longest.toUpperCase()).commit();
		return game(false).get();
	}

	/** Taps rack tiles to spell the word, without submitting it. */
	static void spell(WordFrenzyGame game, String word) {
		for (char letter : word.toUpperCase().toCharArray()) {
			for (TextView tile : game.letterViews) {
				if (tile.getText().toString().equals(String.valueOf(letter))) {
					tile.performClick();
					break;
				}
			}
		}
	}

	static void guess(WordFrenzyGame game, String word) {
		spell(game, word);
		game.findViewById(R.id.guess_button).performClick();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static boolean shown(android.app.Activity activity, int id) {
		return activity.findViewById(id).isShown();
	}

	static int image(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** Presses a button of the newest AlertDialog, e.g. AlertDialog.BUTTON_POSITIVE. */
	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Ends the level from the end button's dialog. */
	static void endLevel(WordFrenzyGame game) {
		game.findViewById(R.id.end_button).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
	}
}
