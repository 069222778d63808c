/*
 * Tests the main menu and the screens it leads to. Most tests open WordFrenzyMainMenu through
 * menu(), which keeps the ActivityController so that the same instance can be paused and resumed,
 * then press buttons and read the next started Intent from the shadow activity. State passes
 * between steps through the default shared preferences. "suspended" marks a saved game,
 * "feintOffered" and "useFeintPref" record the answer to the start-up offer, and the preference
 * lists write "difficultyPref" and "timePref". Dialogs are answered through Play.answer, which
 * idles the main looper so that a click's effects land before the next assertion.
 */
package com.quariro.wordfrenzyfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.widget.Button;

import com.openfeint.api.ui.Dashboard;
import com.openfeint.internal.z;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@Before
	public void signOut() {
		z.a().e();
	}

	/**
	 * Holds the controller from the latest menu() call. Only resumeIsEnabledOnlyWithASavedGame
	 * uses it, to pause and resume the menu.
	 */
	private ActivityController<WordFrenzyMainMenu> controller;

	/** Opens the menu and waits for its start work; the OpenFeint offer then shows unless answered. */
	private WordFrenzyMainMenu menu() throws InterruptedException {
		controller = Robolectric.buildActivity(WordFrenzyMainMenu.class).setup();
		WordFrenzyMainMenu menu = controller.get();
		// The assertion that follows checks that the start work itself dismissed the dialog, and
		// that waitFor did not simply give up after its 3000 tries.
		Play.waitFor(menu.progressDialog);
		assertTrue(shadowOf(menu.progressDialog).hasBeenDismissed());
		return menu;
	}

	/**
	 * Returns the next Intent started with startActivity, or null when the click only opened a
	 * dialog. Idling first lets any posted work run.
	 */
	private static Intent click(WordFrenzyMainMenu menu, int button) {
		menu.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void theLauncherOpensTheMainMenu() {
		// Builds the intent Android would send from the launcher, so the manifest's launcher entry
		// is tested as well.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quariro.wordfrenzyfree");
		WordFrenzyMain main = Robolectric.buildActivity(WordFrenzyMain.class, launch).setup().get();
		assertEquals(WordFrenzyMainMenu.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// WordFrenzyMain only forwards: it starts the menu and finishes itself.
		assertTrue(main.isFinishing());
	}

	@Test
	public void theOpenFeintOfferShowsUntilItIsAnswered() throws Exception {
		menu();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		// The neutral answer leaves feintOffered false, so the second menu() makes a new offer
		// dialog. The positive answer sets the flag, and the third menu() shows none.
		Play.answer(AlertDialog.BUTTON_NEUTRAL);
		assertFalse(Play.prefs().getBoolean("feintOffered", false));

		menu();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(offer, again);
		Play.answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Play.prefs().getBoolean("feintOffered", false));

		menu();
		// When no new dialog is made, the latest dialog is still the one answered before. That is
		// why the check is on isShowing and not on null.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void acceptingTheOfferSignsInAndDecliningSignsOut() throws Exception {
		menu();
		Play.answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Play.prefs().getBoolean("useFeintPref", false));
		assertTrue(z.a().g());

		// feintOffered is cleared by hand so that the second menu() shows the offer again for the
		// negative answer.
		Play.prefs().edit().putBoolean("feintOffered", false).commit();
		menu();
		Play.answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(Play.prefs().getBoolean("useFeintPref", true));
		assertTrue(Play.prefs().getBoolean("feintOffered", false));
		assertFalse(z.a().g());
	}

	@Test
	public void newGameStartsAtOnceWithoutASavedGame() throws Exception {
		WordFrenzyMainMenu menu = menu();
		Intent game = click(menu, R.id.new_game_button);
		assertEquals(WordFrenzyGame.class.getName(), game.getComponent().getClassName());
		assertTrue(game.getBooleanExtra("start", false));
	}

	@Test
	public void newGameAsksFirstWhenAGameIsSaved() throws Exception {
		// feintOffered is set so that the offer does not open. The newest dialog is then the
		// new-game confirmation that answer() presses.
		Play.prefs().edit().putBoolean("suspended", true).putBoolean("feintOffered", true).commit();
		WordFrenzyMainMenu menu = menu();
		// With a saved game, the click only asks, so no activity starts, and declining keeps it
		// that way.
		assertEquals(null, click(menu, R.id.new_game_button));
		Play.answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(null, shadowOf(menu).getNextStartedActivity());

		menu.findViewById(R.id.new_game_button).performClick();
		Play.answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(shadowOf(menu).getNextStartedActivity().getBooleanExtra("start", false));
		// Confirming starts a game with start=true and clears "suspended", which drops the saved
		// game.
		assertFalse(Play.prefs().getBoolean("suspended", true));
	}

	@Test
	public void resumeIsEnabledOnlyWithASavedGame() throws Exception {
		WordFrenzyMainMenu menu = menu();
		Button resume = (Button) menu.findViewById(R.id.resume_button);
		assertFalse(resume.isEnabled());

		// A game saved while the menu was hidden shows when it comes back.
		Play.prefs().edit().putBoolean("suspended", true).commit();
		// Going through onPause and onResume is what lets the menu see a flag that was set after
		// it opened.
		controller.pause().resume();
		assertTrue(resume.isEnabled());
		Intent game = click(menu, R.id.resume_button);
		assertEquals(WordFrenzyGame.class.getName(), game.getComponent().getClassName());
		// Resume sends start=false, the form Play.savedGame uses to load a stored game.
		assertFalse(game.getBooleanExtra("start", true));
	}

	@Test
	public void eachMenuButtonOpensItsScreen() throws Exception {
		WordFrenzyMainMenu menu = menu();
		ShadowActivity shadow = shadowOf(menu);
		menu.findViewById(R.id.high_scores_button).performClick();
		// High scores and preferences are started for a result, with request codes 5 and 1. Help
		// is started with a plain start.
		ShadowActivity.IntentForResult scores = shadow.getNextStartedActivityForResult();
		assertEquals(HighScoreActivity.class.getName(), scores.intent.getComponent().getClassName());
		assertEquals(5, scores.requestCode);

		menu.findViewById(R.id.preferences_button).performClick();
		ShadowActivity.IntentForResult prefs = shadow.getNextStartedActivityForResult();
		assertEquals(Preferences.class.getName(), prefs.intent.getComponent().getClassName());
		assertEquals(1, prefs.requestCode);

		assertEquals(HelpActivity.class.getName(), click(menu, R.id.help_button).getComponent().getClassName());

		// Dashboard counts its openings in a static field, so the test compares the value before
		// and after the click rather than an absolute number.
		int opened = Dashboard.timesOpened;
		click(menu, R.id.feint_button);
		assertEquals(opened + 1, Dashboard.timesOpened);
	}

	@Test
	public void aNewDifficultyWarnsIsStoredAndErasesTheSavedGame() {
		Play.prefs().edit().putBoolean("suspended", true).commit();
		// A saved game is present before the screen opens, so that both the warning and the
		// erasing can be seen.
		Preferences screen = Robolectric.buildActivity(Preferences.class).setup().get();
		ListPreference difficulty = (ListPreference) screen.findPreference("difficultyPref");
		// Clicking the difficulty entry shows the warning first. Confirming it clears "suspended"
		// right away, before any value is chosen.
		difficulty.performClick(screen.getPreferenceScreen());
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Changing difficulty will cause your existing game to be erased.", shadowOf(warning).getMessage().toString());
		Play.answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(Play.prefs().getBoolean("suspended", true));

		// The flag is set again to show that choosing an item also erases the game. List item 2
		// stores "Hard".
		Play.prefs().edit().putBoolean("suspended", true).commit();
		((AlertDialog) difficulty.getDialog()).getListView().performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Hard", Play.prefs().getString("difficultyPref", null));
		assertFalse(Play.prefs().getBoolean("suspended", true));
	}

	@Test
	public void aNewTimeLimitIsStoredAndErasesTheSavedGame() {
		Play.prefs().edit().putBoolean("suspended", true).commit();
		Preferences screen = Robolectric.buildActivity(Preferences.class).setup().get();
		ListPreference time = (ListPreference) screen.findPreference("timePref");
		time.performClick(screen.getPreferenceScreen());
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) time.getDialog()).getListView().performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The first item of the time list stores the value "1", and choosing it clears "suspended"
		// just as the difficulty list does.
		assertEquals("1", Play.prefs().getString("timePref", null));
		assertFalse(Play.prefs().getBoolean("suspended", true));
	}

	@Test
	public void helpClosesFromItsButton() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		help.findViewById(R.id.help_done_button).performClick();
		assertTrue(help.isFinishing());
	}
}
