/*
 * Tests the high-score screen against a real score database and the activity's own views. Helpers
 * write rows through HighScoreDatabase, open HighScoreActivity, and wait for its loading dialog to
 * close before reading the local scores table cell by cell. Later tests press the clear, refresh
 * and panel buttons and answer dialogs through Play, which idles the main looper, so the screen is
 * read only after the work a click started has run.
 */
package com.quariro.wordfrenzyfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.openfeint.api.a.ae;
import com.openfeint.api.a.bl;
import com.openfeint.api.a.k;
import com.openfeint.internal.z;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {
	@Before
	public void signOut() {
		z.a().e();
	}

	/**
	 * Opens, writes and closes a separate database handle for each row, so every row is stored
	 * before the activity reads the table. The difficulty is always "Hard".
	 */
	private static void save(String name, long score) {
		HighScoreDatabase database = new HighScoreDatabase(RuntimeEnvironment.getApplication()).open();
		database.insertScore(name, "Hard", score);
		database.close();
	}

	/**
	 * The activity fills its table behind progressDialog, so waiting for that dialog to close
	 * means the rows are present when this returns.
	 */
	private static HighScoreActivity scores() throws InterruptedException {
		HighScoreActivity scores = Robolectric.buildActivity(HighScoreActivity.class).setup().get();
		Play.waitFor(scores.progressDialog);
		return scores;
	}

	/**
	 * Rows are the children of local_scores_table, and columns are the TextViews inside a row. The
	 * first test reads column 0 as the rank, 1 as the name, 2 as the difficulty and 3 as the
	 * score.
	 */
	private static String cell(HighScoreActivity scores, int row, int column) {
		TableRow tableRow = (TableRow) ((TableLayout) scores.findViewById(R.id.local_scores_table)).getChildAt(row);
		return ((TextView) tableRow.getChildAt(column)).getText().toString();
	}

	private static int rows(HighScoreActivity scores) {
		return ((TableLayout) scores.findViewById(R.id.local_scores_table)).getChildCount();
	}

	@Test
	public void theLocalTableListsTheTopTenHighestFirst() throws InterruptedException {
		// Eleven scores, 10 through 110, are stored but only ten rows show. The lowest, P1 with
		// 10, drops out, and the last row holds P2's 20.
		for (int ii = 1; ii <= 11; ii++) {
			save("P" + ii, ii * 10);
		}
		HighScoreActivity scores = scores();
		assertEquals("Loading...", shadowOf(scores.progressDialog).getMessage());
		assertTrue(shadowOf(scores.progressDialog).hasBeenDismissed());
		assertEquals(10, rows(scores));
		assertEquals("1", cell(scores, 0, 0));
		assertEquals("P11", cell(scores, 0, 1));
		assertEquals("Hard", cell(scores, 0, 2));
		assertEquals("110", cell(scores, 0, 3));
		assertEquals("20", cell(scores, 9, 3));
	}

	@Test
	public void aScoreBelowTenBetterOnesIsRefused() {
		for (int ii = 1; ii <= 10; ii++) {
			save("P" + ii, 100);
		}
		HighScoreDatabase database = new HighScoreDatabase(RuntimeEnvironment.getApplication()).open();
		assertEquals(0, database.insertScore("Low", "Easy", 100));
		assertTrue(database.insertScore("High", "Easy", 101) > 0);
		// getTopScores gives each entry as the name, difficulty and score joined by the "##!##"
		// separator.
		assertEquals("High##!##Easy##!##101", database.getTopScores().get(0));
	}

	@Test
	public void clearAsksThenEmptiesTheTableAndRefreshReloadsIt() throws InterruptedException {
		save("Ann", 40);
		HighScoreActivity scores = scores();
		// The first press only opens the confirm dialog, so the row is still there, and the
		// negative answer keeps it.
		scores.findViewById(R.id.clear_button).performClick();
		assertEquals(1, rows(scores));
		Play.answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, rows(scores));
		scores.findViewById(R.id.clear_button).performClick();
		Play.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, rows(scores));

		// Bob is stored after the table was emptied, so he appears only once refresh has read the
		// database again.
		save("Bob", 30);
		scores.findViewById(R.id.refresh_button).performClick();
		assertEquals("Bob", cell(scores, 0, 1));
	}

	/**
	 * Passes the score and the board id to bl.a with a callback. The callback's onFailure turns
	 * any failure message into a test failure, and its other method is left empty.
	 */
	private static void post(String board, long score) {
		new bl(score).a(new k(board), new ae() {
			@Override
			public void a() {
			}

			@Override
			public void onFailure(String message) {
				throw new AssertionError(message);
			}
		});
	}

	@Test
	public void theOpenFeintPanelListsABoardsScoresWithTheSignedInPlayersRank() throws InterruptedException {
		z.a().d();
		// Two scores go to one board and one to another, so switching boards must change the
		// list's top item.
		post("486213", 300);
		post("486213", 900000);
		post("542734", 700000);
		HighScoreActivity scores = scores();
		// Showing the panel takes the place of the local table's scroll view, and hiding it brings
		// that view back.
		scores.findViewById(R.id.show_feint_button).performClick();
		assertTrue(Play.shown(scores, R.id.feint_layout));
		assertTrue(!Play.shown(scores, R.id.ScrollView01));

		// The hard button shows the board whose top item is 900000 with field c equal to 1. The
		// rank line reads 1, and the button's background changes to its selected drawable.
		scores.findViewById(R.id.hard_button).performClick();
		ListAdapter list = ((ListView) scores.findViewById(R.id.scores_list_view)).getAdapter();
		assertEquals(900000L, ((bl) list.getItem(0)).b);
		assertEquals(1, ((bl) list.getItem(0)).c);
		assertEquals("Your Rank: 1", Play.text(scores, R.id.feint_rank));
		assertEquals(R.drawable.green_hard_button_selected, shadowOf(scores.findViewById(R.id.hard_button).getBackground()).getCreatedFromResId());

		Spinner boards = (Spinner) scores.findViewById(R.id.board_spinner);
		// Spinner position 5 is labelled "Hard, 2 minutes". Selecting it and idling the looper
		// reloads the list, which then starts with the other board's 700000.
		assertEquals("Hard, 2 minutes", boards.getItemAtPosition(5));
		boards.setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		list = ((ListView) scores.findViewById(R.id.scores_list_view)).getAdapter();
		assertEquals(700000L, ((bl) list.getItem(0)).b);

		scores.findViewById(R.id.hide_feint_button).performClick();
		assertTrue(Play.shown(scores, R.id.ScrollView01));
	}

	@Test
	public void thePanelAsksToSignInWhenNobodyIs() throws InterruptedException {
		// Without the d() call made in the panel test, the rank line shows a sign-in prompt
		// instead of a rank.
		HighScoreActivity scores = scores();
		scores.findViewById(R.id.show_feint_button).performClick();
		scores.findViewById(R.id.easy_button).performClick();
		assertEquals("Please sign in to see your rank.", Play.text(scores, R.id.feint_rank));
	}
}
