/*
 * Robolectric tests drive WordFrenzyGame through its views, keys, clock and dialogs, using the
 * Play helpers to build new or saved games, enter guesses, let time pass and end levels. The
 * private helpers read the rack, sort letters and pick words by length so the assertions hold for
 * whatever level is dealt. The assertions cover scoring and bonuses, the timer colours and
 * quarters, end-of-level screens, the local and posted high scores, and the state that comes back
 * after a stop, a recreate or a resume from saved state.
 */
package com.quariro.wordfrenzyfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.openfeint.api.a.ab;
import com.openfeint.api.a.ac;
import com.openfeint.api.a.bl;
import com.openfeint.api.a.k;
import com.openfeint.internal.z;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Robolectric supplies the Android framework, so activities, views, dialogs and preferences run on
 * the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/** A level whose first set is on the rack; only the first set has a six-letter word. */
	private static final String[] SETS = {"abc,bcd,cde,def,abcdef", "abc,bcd,cde", "abc,bcd,cde", "abc,bcd,cde"};

	/**
	 * Runs before each test; aSignedInPlayerPostsTheScoreAndSeesTheUnlockedAchievements is the one
	 * test that calls z.a().d() afterwards.
	 */
	@Before
	public void signOut() {
		z.a().e();
	}

	/**
	 * Sorting the characters lets racks and words be compared as sets of letters regardless of
	 * order, e.g. "cab" and "bca" both give "abc".
	 */
	private static String sorted(String letters) {
		char[] chars = letters.toCharArray();
		Arrays.sort(chars);
		return new String(chars);
	}

	/**
	 * Reads the tiles left to right, so the result shows both the letters still on the rack and
	 * their order.
	 */
	private static String rack(WordFrenzyGame game) {
		String rack = "";
		for (TextView tile : game.letterViews) {
			rack += tile.getText();
		}
		return rack;
	}

	/**
	 * Takes the first match in wordList order; the throw fails the test with the whole list in its
	 * message rather than returning null.
	 */
	private static String firstWordOfLength(WordFrenzyGame game, int length) {
		for (String word : game.wordList) {
			if (word.length() == length) {
				return word;
			}
		}
		throw new AssertionError("no word of " + length + " letters in " + game.wordList);
	}

	/**
	 * Only a key-down event is sent, straight to the game's onKeyDown rather than through the view
	 * hierarchy.
	 */
	private static void key(WordFrenzyGame game, int keyCode) {
		game.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/**
	 * Resolves a colour resource to its int value so it can be compared with getCurrentTextColor.
	 */
	private static int color(int id) {
		return RuntimeEnvironment.getApplication().getResources().getColor(id);
	}

	@Test
	public void aNewGameDealsALevelAndStartsBothTimers() {
		WordFrenzyGame game = Play.game(true).get();
		// Each dealt set must hold at least ten words.
		for (String set : game.levelWords) {
			assertTrue(set.split(",").length >= 10);
		}
		// wordList runs shortest first, so its last entry is the longest word, and the rack must
		// hold exactly its letters in some order.
		String longest = game.wordList.get(game.wordList.size() - 1);
		assertEquals(6, longest.length());
		assertEquals(sorted(longest), sorted(rack(game)));
		assertEquals(String.valueOf(game.requiredCounts[0]), Play.text(game, R.id.level_req_3));
		assertEquals(String.valueOf(game.requiredCounts[3]), Play.text(game, R.id.level_req_6));
		assertTrue(game.requiredCounts[0] >= 1);

		// After three idle seconds the clock must read 1:50 to 1:59 and the letter timer must have
		// started counting below 28000 ms.
		Play.idle(3);
		assertTrue(Play.text(game, R.id.timer_view).matches("Time: 1:5\\d"));
		assertTrue(game.letterMillisRemaining > 0 && game.letterMillisRemaining < 28000);
	}

	@Test
	public void tilesGoToTheGuessAndOnlyTheLastGuessLetterGoesBack() {
		WordFrenzyGame game = Play.game(true).get();
		String third = game.letterViews[2].getText().toString();
		// Clicking a rack tile moves its letter to the next free guess slot and empties the tile.
		game.letterViews[2].performClick();
		game.letterViews[0].performClick();
		assertEquals(third, game.guessViews[0].getText().toString());
		assertEquals("", game.letterViews[2].getText().toString());
		assertEquals(2, game.guessLength);

		// Clicking the first guess slot while two letters are in the guess changes nothing; only
		// the last filled slot gives its letter back.
		game.guessViews[0].performClick();
		assertEquals(2, game.guessLength);
		game.guessViews[1].performClick();
		assertEquals(1, game.guessLength);
		assertEquals("", game.guessViews[1].getText().toString());
		// letters still holds all six letters: the five back on the rack plus the one left in the
		// guess.
		assertEquals(sorted(third + rack(game)), sorted(String.join("", game.letters)));
	}

	@Test
	public void aGuessIsScoredFlaggedOrRefusedByTheWordList() {
		WordFrenzyGame game = Play.game(true).get();
		ImageView three = (ImageView) game.findViewById(R.id.three_flash);
		// A two-letter guess shows no flash image and is cleared.
		Play.guess(game, rack(game).substring(0, 2));
		for (ImageView flash : game.flashImages) {
			assertEquals(View.INVISIBLE, flash.getVisibility());
		}
		assertEquals(0, game.guessLength);

		String word = firstWordOfLength(game, 3);
		Play.guess(game, word);
		// A three-letter word scores 5, is listed as the recent word and shows the green check in
		// three_flash.
		assertEquals(5, game.score);
		assertEquals("5", Play.text(game, R.id.score_view));
		assertEquals(1, game.foundCounts[0]);
		assertEquals(word, Play.text(game, R.id.recent_words));
		assertEquals(View.VISIBLE, three.getVisibility());
		assertEquals(R.drawable.green_check_30x30, Play.image(three));

		// Repeating a found word adds nothing and switches the flash to the yellow ring.
		Play.guess(game, word);
		assertEquals(5, game.score);
		assertEquals(R.drawable.yellow_ring_30x30, Play.image(three));

		String rack = rack(game);
		String wrong = null;
		// Tries three distinct rack positions until their letters are not in wordList; the
		// conditions stop all three loops at the first such combination.
		for (int ii = 0; ii < 6 && wrong == null; ii++) {
			for (int jj = 0; jj < 6 && wrong == null; jj++) {
				for (int kk = 0; kk < 6 && wrong == null; kk++) {
					String letters = "" + rack.charAt(ii) + rack.charAt(jj) + rack.charAt(kk);
					if (ii != jj && jj != kk && ii != kk && !game.wordList.contains(letters)) {
						wrong = letters;
					}
				}
			}
		}
		// A non-word leaves the score at 5 and shows the red X.
		Play.guess(game, wrong);
		assertEquals(5, game.score);
		assertEquals(R.drawable.red_x_30x30, Play.image(three));
	}

	@Test
	public void lengthAndSetBonusesArePaidOncePerThreshold() {
		// SETS puts "abc,bcd,cde,def,abcdef" on the rack, so the set bonuses are fractions of its
		// five words.
		WordFrenzyGame game = Play.savedGame(new int[] {1, 0, 0, 0}, 60000, SETS);
		Play.guess(game, "abc");
		assertEquals(5, game.score);
		// Two of the first set's five words: the 40% set bonus.
		Play.guess(game, "bcd");
		Play.idle(0);
		// 5 + 5 for the two words plus 40 for reaching 40% gives 50, and bonus_text_view names the
		// threshold and the amount.
		assertEquals(5 + 5 + 40, game.score);
		assertEquals("40% +40", Play.text(game, R.id.bonus_text_view));
		assertTrue(Play.shown(game, R.id.bonus_text_view));
		// Three of five pays 50 and 60 but not 40 again; the level's only six-letter word pays
		// every length bonus from 40 to 100.
		Play.guess(game, "abcdef");
		// The sum is 180 + 490 = 670, where the six-letter word itself is worth 20.
		assertEquals(50 + 20 + 50 + 60 + (40 + 50 + 60 + 70 + 80 + 90 + 100), game.score);
		// Three idle seconds later the bonus text is hidden again.
		Play.idle(3);
		assertFalse(Play.shown(game, R.id.bonus_text_view));
	}

	@Test
	public void shuffleLastWordDelAndLetterKeysMoveTheTiles() {
		WordFrenzyGame game = Play.game(true).get();
		String letters = sorted(rack(game));
		Set<String> orders = new HashSet<String>();
		for (int ii = 0; ii < 4; ii++) {
			// Each round first moves a tile into the guess, so a shuffle or a space must also
			// bring it back: guessLength returns to 0 and the rack keeps the same letters.
			game.letterViews[0].performClick();
			if (ii % 2 == 0) {
				game.findViewById(R.id.shuffle_button).performClick();
			} else {
				key(game, KeyEvent.KEYCODE_SPACE);
			}
			assertEquals(0, game.guessLength);
			assertEquals(letters, sorted(rack(game)));
			orders.add(rack(game));
		}
		// Four shuffles that all gave one order would fail here.
		assertTrue(orders.size() > 1);

		String word = firstWordOfLength(game, 3);
		Play.guess(game, word);
		// last_button puts the last accepted word back into the guess.
		game.findViewById(R.id.last_button).performClick();
		assertEquals(word, game.getGuessWord());
		// DEL returns the guess's last letter, leaving two letters in the guess and four on the
		// rack.
		key(game, KeyEvent.KEYCODE_DEL);
		assertEquals(word.substring(0, 2), game.getGuessWord());
		assertEquals(4, rack(game).replace(" ", "").length());
		// Right shift brings the last word back in full.
		key(game, KeyEvent.KEYCODE_SHIFT_RIGHT);
		assertEquals(word, game.getGuessWord());

		key(game, KeyEvent.KEYCODE_DEL);
		key(game, KeyEvent.KEYCODE_DEL);
		key(game, KeyEvent.KEYCODE_DEL);
		assertEquals("", game.getGuessWord());
		char letter = rack(game).charAt(4);
		// Letter key codes run A to Z in order, so KEYCODE_A + (letter - 'A') is the key for an
		// upper-case rack letter; 'C' gives KEYCODE_A + 2.
		key(game, KeyEvent.KEYCODE_A + letter - 'A');
		assertEquals(String.valueOf(letter), game.getGuessWord());
	}

	@Test
	public void theClockCountsDownAndDealsANewSetEachQuarter() {
		// timePref "1" gives a one-minute level cut into four quarters of about 15 seconds, one
		// set per quarter: at 16 seconds the second set is on.
		Play.prefs().edit().putString("timePref", "1").commit();
		WordFrenzyGame game = Play.game(true).get();
		TextView timer = (TextView) game.findViewById(R.id.timer_view);
		String[] firstSet = game.wordList.toArray(new String[0]);
		Play.idle(16);
		assertEquals(1, game.currentGroupIndex);
		assertFalse(Arrays.equals(firstSet, game.wordList.toArray(new String[0])));
		assertEquals(color(R.color.text), timer.getCurrentTextColor());
		// At 41 seconds the clock shows 0:1x in the mid colour, and the third set is on.
		Play.idle(25);
		assertTrue(timer.getText().toString().matches("Time: 0:1\\d"));
		assertEquals(color(R.color.timer_mid), timer.getCurrentTextColor());
		assertEquals(2, game.currentGroupIndex);
		// At 51 seconds the clock is in the low colour and the last set is on.
		Play.idle(10);
		assertEquals(color(R.color.timer_low), timer.getCurrentTextColor());
		assertEquals(3, game.currentGroupIndex);
		assertFalse(Play.shown(game, R.id.level_done_view));
		// At 61 seconds the clock stops at 0:00, the index stays at 3 and the level-done view
		// appears.
		Play.idle(10);
		assertEquals("Time: 0:00", timer.getText().toString());
		assertEquals(3, game.currentGroupIndex);
		assertTrue(Play.shown(game, R.id.level_done_view));
	}

	@Test
	public void theEndButtonAsksWhetherToEndLeaveOrGoOn() {
		WordFrenzyGame game = Play.game(true).get();
		game.findViewById(R.id.end_button).performClick();
		// The negative answer leaves the level running; the neutral answer saves and closes it,
		// with RESULT_OK, statesaved true in the result and suspended true in the preferences.
		Play.answer(AlertDialog.BUTTON_NEGATIVE);
		Play.idle(2);
		assertTrue(Play.text(game, R.id.timer_view).matches("Time: 1:5\\d"));
		assertFalse(Play.shown(game, R.id.level_done_view));

		game.findViewById(R.id.end_button).performClick();
		Play.answer(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		assertTrue(shadowOf(game).getResultIntent().getBooleanExtra("statesaved", false));
		assertTrue(Play.prefs().getBoolean("suspended", false));

		game = Play.game(true).get();
		// Ending a fresh level shows the done view with the clock at 0:00, as EndLevelListener
		// sets it.
		Play.endLevel(game);
		assertTrue(Play.shown(game, R.id.level_done_view));
		assertEquals("Time: 0:00", Play.text(game, R.id.timer_view));
	}

	@Test
	public void aPassedLevelOffersTheNextLevelWithTheScoreKept() {
		// Here one guess passes, while the signed-in test passes {2, 0, 0, 0} and loses after the
		// same single guess, so the first array acts as the number of three-letter words required.
		WordFrenzyGame game = Play.savedGame(new int[] {1, 0, 0, 0}, 60000, SETS);
		Play.guess(game, "abc");
		Play.endLevel(game);
		assertEquals("Level Passed!", Play.text(game, R.id.level_done_view));
		assertTrue(Play.shown(game, R.id.next_level_button));
		assertFalse(Play.shown(game, R.id.new_game_button));
		// A passed level offers the next level and opens no high-score dialog.
		assertFalse(game.endDialog.isShowing());

		// The next level deals new sets while the score of 5 carries over.
		game.findViewById(R.id.next_level_button).performClick();
		assertFalse(Play.shown(game, R.id.level_done_view));
		assertNotEquals(SETS[0], game.levelWords[0]);
		assertEquals(5, game.score);
	}

	@Test
	public void aLostLevelInTheTopTenSavesTheNamedScore() {
		WordFrenzyGame game = Play.game(true).get();
		Play.guess(game, firstWordOfLength(game, 3));
		// With an empty score table a score of 5 makes the top ten, so the name dialog opens;
		// after z.a().e() its OpenFeint submit button stays hidden.
		Play.endLevel(game);
		assertEquals("Game Over", Play.text(game, R.id.level_done_view));
		assertTrue(game.endDialog.isShowing());
		assertFalse(game.endDialog.findViewById(R.id.submit_feint_button).isShown());

		((EditText) game.endDialog.findViewById(R.id.name_edit_text)).setText("Ann");
		game.endDialog.findViewById(R.id.submit_button).performClick();
		Play.idle(0);
		// The stored row joins name, difficulty and score with "##!##", the format showLocalScores
		// splits.
		assertEquals(Arrays.asList("Ann##!##Easy##!##5"), new HighScoreDatabase(game).open().getTopScores());
		assertTrue(Play.prefs().getBoolean("high_score_attempted", false));
		assertTrue(Play.shown(game, R.id.new_game_button));
		assertTrue(Play.shown(game, R.id.scores_button));

		// A new game resets the score to 0 and hides the done view.
		game.findViewById(R.id.new_game_button).performClick();
		assertEquals(0, game.score);
		assertFalse(Play.shown(game, R.id.level_done_view));
	}

	@Test
	public void aLostLevelOutsideAFullTopTenShowsTheEndButtonsWithNoDialog() {
		HighScoreDatabase database = new HighScoreDatabase(RuntimeEnvironment.getApplication()).open();
		// Ten scores of 1000 to 1009 fill the table, so this level's score of 0 can't enter and no
		// dialog opens.
		for (int ii = 0; ii < 10; ii++) {
			database.insertScore("P" + ii, "Easy", 1000 + ii);
		}
		database.close();
		WordFrenzyGame game = Play.game(true).get();
		String[] levelWords = game.levelWords.clone();
		Play.endLevel(game);
		assertEquals("Game Over", Play.text(game, R.id.level_done_view));
		assertFalse(game.endDialog.isShowing());
		assertTrue(Play.shown(game, R.id.new_game_button));
		assertTrue(Play.shown(game, R.id.scores_button));

		game.findViewById(R.id.new_game_button).performClick();
		assertFalse(Play.shown(game, R.id.level_done_view));
		// A new game after a loss deals different sets.
		assertFalse(Arrays.equals(levelWords, game.levelWords));
	}

	@Test
	public void hardAsksForAtLeastTwoSixLetterWords() {
		// On Hard the difficulty label reads Hard and at least two six-letter words are required.
		Play.prefs().edit().putString("difficultyPref", "Hard").commit();
		WordFrenzyGame game = Play.game(true).get();
		assertEquals("Hard", Play.text(game, R.id.difficulty_view));
		assertTrue(game.requiredCounts[3] >= 2);
	}

	@Test
	public void cancelOnlyRecordsTheAttempt() {
		WordFrenzyGame game = Play.game(true).get();
		Play.endLevel(game);
		// Cancel stores no score but still sets high_score_attempted and shows the new game
		// button.
		game.endDialog.findViewById(R.id.cancel_button).performClick();
		Play.idle(0);
		assertTrue(new HighScoreDatabase(game).open().getTopScores().isEmpty());
		assertTrue(Play.prefs().getBoolean("high_score_attempted", false));
		assertTrue(Play.shown(game, R.id.new_game_button));
	}

	/**
	 * The list is read as soon as the call to a returns, so the counts compared below rest on the
	 * callback having run by then.
	 */
	private static List<bl> postedScores(String board) {
		final List<bl> scores = new ArrayList<bl>();
		new k(board).a(new ac() {
			@Override
			public void a(List list) {
				scores.addAll(list);
			}
		});
		return scores;
	}

	@Test
	public void aSignedInPlayerPostsTheScoreAndSeesTheUnlockedAchievements() {
		// After z.a().d() the score dialog offers the OpenFeint submit button.
		z.a().d();
		int easy = postedScores("485243").size();
		int easyTwoMinutes = postedScores("542714").size();
		// Requiring two three-letter words and finding one loses the level with a score of 5,
		// which reaches the dialog.
		WordFrenzyGame game = Play.savedGame(new int[] {2, 0, 0, 0}, 60000, SETS);
		Play.guess(game, "abc");
		Play.endLevel(game);
		assertEquals("Game Over", Play.text(game, R.id.level_done_view));
		game.endDialog.findViewById(R.id.submit_feint_button).performClick();
		Play.idle(0);
		// The OpenFeint submit also saves the score locally under the name Player and adds one
		// score to each of the two boards counted above.
		assertEquals(Arrays.asList("Player##!##Easy##!##5"), new HighScoreDatabase(game).open().getTopScores());
		assertEquals(easy + 1, postedScores("485243").size());
		assertEquals(easyTwoMinutes + 1, postedScores("542714").size());
		assertTrue(Play.prefs().getBoolean("high_score_attempted", false));

		game.findViewById(R.id.game_achievement_button).performClick();
		Dialog achievements = ShadowDialog.getLatestDialog();
		ListView list = (ListView) achievements.findViewById(R.id.achievement_list);
		Set<String> statuses = new HashSet<String>();
		for (int ii = 0; ii < list.getAdapter().getCount(); ii++) {
			View row = list.getAdapter().getView(ii, null, list);
			statuses.add(((TextView) row.findViewById(R.id.achievement_status)).getText().toString());
		}
		// One of the 14 words found (the three empty sets count none), so no percentage
		// achievement; every four- and five-letter word (there are none): two achievements, each
		// unlocked as it is named.
		assertTrue(list.getAdapter().getCount() >= 2);
		assertEquals(new HashSet<String>(Arrays.asList("10 Feint Points")), statuses);
		assertFalse(new ab("631752").f);
		// The dialog's cancel button closes it.
		achievements.findViewById(R.id.cancel_button).performClick();
		assertFalse(achievements.isShowing());
	}

	@Test
	public void theLevelComesBackAfterARotationOrAResumeFromTheMenu() {
		ActivityController<WordFrenzyGame> controller = Play.game(true);
		WordFrenzyGame game = controller.get();
		String word = firstWordOfLength(game, 3);
		Play.guess(game, word);
		game.letterViews[1].performClick();
		Play.idle(5);
		String[] levelWords = game.levelWords.clone();
		String rack = rack(game);
		String guess = game.getGuessWord();

		// Stopping and restarting the same activity keeps its sets, rack and guess.
		controller.pause().stop().restart().start().resume();
		assertArrayEquals(levelWords, game.levelWords);
		assertEquals(rack, rack(game));
		assertEquals(guess, game.getGuessWord());

		// recreate builds a new activity; sets, rack, guess, first found word, score and the
		// clock, 1:54 or 1:55 after five idle seconds, must all come back.
		controller.recreate();
		WordFrenzyGame again = controller.get();
		assertArrayEquals(levelWords, again.levelWords);
		assertEquals(rack, rack(again));
		assertEquals(guess, again.getGuessWord());
		assertEquals(word, again.foundWords[0]);
		assertEquals("5", Play.text(again, R.id.score_view));
		assertTrue(Play.text(again, R.id.timer_view).matches("Time: 1:5[45]"));

		// After the activity is destroyed, Play.game(false) reopens the saved level, and
		// found_three_view counts its one three-letter word.
		controller.pause().stop().destroy();
		WordFrenzyGame resumed = Play.game(false).get();
		assertArrayEquals(levelWords, resumed.levelWords);
		assertEquals(rack, rack(resumed));
		assertEquals(word, resumed.foundWords[0]);
		assertEquals("1", Play.text(resumed, R.id.found_three_view));
	}

	@Test
	public void aLevelWithNoTimeLeftShowsItsEndAgain() {
		ActivityController<WordFrenzyGame> controller = Play.game(true);
		Play.endLevel(controller.get());
		// A level that ended with no time left shows Game Over again after recreate.
		controller.recreate();
		assertEquals("Game Over", Play.text(controller.get(), R.id.level_done_view));
		assertTrue(Play.shown(controller.get(), R.id.level_done_view));
	}

	@Test
	public void afterAThirdLevelTheAdPathEndsWithTheEndLevelButtons() {
		// A consecutive count of 3 goes back to 0 after this passed level, and the next level
		// button still shows.
		Play.prefs().edit().putInt("consecutive", 3).commit();
		WordFrenzyGame game = Play.savedGame(new int[] {1, 0, 0, 0}, 60000, SETS);
		Play.guess(game, "abc");
		Play.endLevel(game);
		assertEquals(0, Play.prefs().getInt("consecutive", -1));
		assertTrue(Play.shown(game, R.id.next_level_button));
	}
}
