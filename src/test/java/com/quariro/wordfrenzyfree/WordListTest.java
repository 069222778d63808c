/*
 * Tests the word-list screens that follow a finished level and the definition screen they open.
 * wordLists() stores a game through Play.savedGame with four word sets, finds "abc", ends the
 * level, and follows the all-words button's intent into WordFrenzyWordList, whose tabs are child
 * activities. The tests then read a set's table and the stats tab, and check that taps start
 * WordDefinition with a "word" extra. The definition tests call fetchPage against a local
 * HttpServer.
 */
package com.quariro.wordfrenzyfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordListTest {
	/** Ends a level with "abc" found and opens its word lists from the all-words button. */
	private static WordFrenzyWordList wordLists() {
		// The sets hold 5, 2, 4 and 3 words, 14 in all: nine of three letters, two of four, two of
		// five and one of six. These are the totals the stats test expects.
		WordFrenzyGame game = Play.savedGame(new int[] {1, 0, 0, 0}, 60000,
				"abc,bcd,cde,def,abcdef", "fed,bed", "cab,dab,bead,faced", "ace,face,decaf");
		Play.guess(game, "abc");
		Play.endLevel(game);
		game.findViewById(R.id.all_words_button).performClick();
		// The all-words button starts the list activity, and the intent it started is used to
		// build a new instance here.
		Intent intent = shadowOf(game).getNextStartedActivity();
		return Robolectric.buildActivity(WordFrenzyWordList.class, intent).setup().get();
	}

	private static String cell(TableLayout table, int row, int column) {
		return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
	}

	/**
	 * Turns a colour resource into an ARGB int, so it can be compared with getCurrentTextColor and
	 * ColorDrawable.getColor.
	 */
	private static int color(int id) {
		return RuntimeEnvironment.getApplication().getResources().getColor(id);
	}

	private static Intent nextStarted() {
		// Reads the next started activity through the application's shadow rather than through any
		// one activity's shadow.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void theAllWordsButtonOpensFourSetsAndStatsWithNoBanner() {
		WordFrenzyWordList lists = wordLists();
		TabWidget tabs = lists.getTabHost().getTabWidget();
		// Four set tabs plus Stats make five. The ad view still exists but is made invisible.
		assertEquals(5, tabs.getTabCount());
		assertEquals("Set 1", ((TextView) tabs.getChildTabViewAt(0).findViewById(android.R.id.title)).getText().toString());
		assertEquals("Stats", ((TextView) tabs.getChildTabViewAt(4).findViewById(android.R.id.title)).getText().toString());
		assertEquals(View.INVISIBLE, lists.findViewById(R.id.adview).getVisibility());
	}

	@Test
	public void aSetListsItsWordsInTwoColumnsShortestFirstWithTheMissedOnesMarked() {
		// The current activity at first is tab 0, the one titled "Set 1".
		Activity set = wordLists().getCurrentActivity();
		TableLayout table = (TableLayout) set.findViewById(R.id.table_layout);
		// A hint row, then five words in three rows: ABC BCD CDE down the first column.
		assertEquals(4, table.getChildCount());
		assertEquals("ABC", cell(table, 1, 0));
		// Words fill the first column from top to bottom, then the second. With five words, the
		// columns get three and two, so the last row has a single cell.
		assertEquals("DEF", cell(table, 1, 1));
		assertEquals("BCD", cell(table, 2, 0));
		assertEquals("ABCDEF", cell(table, 2, 1));
		assertEquals("CDE", cell(table, 3, 0));
		assertEquals(1, ((TableRow) table.getChildAt(3)).getChildCount());
		// ABC was found and keeps the normal text colour, while the missed DEF takes the wrong
		// colour.
		assertEquals(color(R.color.text), ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(0)).getCurrentTextColor());
		assertEquals(color(R.color.wrong), ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(1)).getCurrentTextColor());
	}

	@Test
	public void aTappedWordFlashesAndOpensItsDefinition() {
		Activity set = wordLists().getCurrentActivity();
		TextView word = (TextView) ((TableRow) ((TableLayout) set.findViewById(R.id.table_layout)).getChildAt(2)).getChildAt(0);
		// The tap sets the level_passed background at once. After one simulated second it is back
		// to black, and the definition start is read only after that idle.
		word.performClick();
		assertEquals(color(R.color.level_passed), ((ColorDrawable) word.getBackground()).getColor());
		Play.idle(1);
		assertEquals(color(R.color.black), ((ColorDrawable) word.getBackground()).getColor());
		Intent definition = nextStarted();
		assertEquals(WordDefinition.class.getName(), definition.getComponent().getClassName());
		assertEquals("BCD", definition.getCharSequenceExtra("word").toString());
	}

	@Test
	public void theStatsTabCountsFoundWordsByLength() {
		WordFrenzyWordList lists = wordLists();
		// Tab 4 is Stats. Its first children read "n letters: found of total" for 3 to 6 letters,
		// followed by a total. Only ABC was found, which gives 1 of 9 and 1 of 14. Child 6 is a
		// tappable word.
		lists.getTabHost().setCurrentTab(4);
		LinearLayout stats = (LinearLayout) lists.getCurrentActivity().findViewById(R.id.stats_layout);
		assertEquals("3 letters: 1 of 9", ((TextView) stats.getChildAt(0)).getText().toString());
		assertEquals("4 letters: 0 of 2", ((TextView) stats.getChildAt(1)).getText().toString());
		assertEquals("6 letters: 0 of 1", ((TextView) stats.getChildAt(3)).getText().toString());
		assertEquals("Total: 1 of 14", ((TextView) stats.getChildAt(4)).getText().toString());
		TextView sixLetters = (TextView) stats.getChildAt(6);
		assertEquals("ABCDEF", sixLetters.getText().toString());
		sixLetters.performClick();
		assertEquals("ABCDEF", nextStarted().getCharSequenceExtra("word").toString());
	}

	private static WordDefinition definition() throws InterruptedException {
		// The cast picks the CharSequence overload of putExtra, which matches the
		// getCharSequenceExtra reads in the other tests.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordDefinition.class).putExtra("word", (CharSequence) "CAT");
		WordDefinition definition = Robolectric.buildActivity(WordDefinition.class, intent).setup().get();
		Play.waitFor(definition.progressDialog);
		return definition;
	}

	@Test
	public void theDefinitionScreenFetchesAPageOrShowsTheFallbackText() throws Exception {
		WordDefinition definition = definition();
		WebView page = (WebView) definition.findViewById(R.id.definition_view);
		// In the test environment the screen's own load ends in the fallback text.
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.startsWith("Unable to load definition."));

		// Port 0 lets the system pick a free port, which is then read back from getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new DefinitionPage());
		server.start();
		try {
			String site = "http://127.0.0.1:" + server.getAddress().getPort();
			assertEquals("<p>cat: a small animal</p>", definition.fetchPage(site + "/dictionary/cat"));
			// A 404 response makes fetchPage return null instead of a body.
			assertNull(definition.fetchPage(site + "/missing"));
		} finally {
			// The finally block stops the server even when an assertion fails, and stop(0) does
			// not wait for open exchanges.
			server.stop(0);
		}
	}

	/** A dictionary page for "cat"; any other path is not found. */
	static final class DefinitionPage implements com.sun.net.httpserver.HttpHandler {
		public void handle(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
			byte[] body = "<p>cat: a small animal</p>".getBytes(StandardCharsets.UTF_8);
			boolean found = exchange.getRequestURI().getPath().equals("/dictionary/cat");
			// A length of -1 tells HttpServer that there is no response body, which suits the 404
			// case.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			if (found) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		}
	}

	@Test
	public void doneTheBackButtonAndTheBackKeyReturn() throws Exception {
		WordDefinition definition = definition();
		// The done button and the list's back button each finish with RESULT_OK. For the back key,
		// only finishing is checked.
		definition.findViewById(R.id.definition_done_button).performClick();
		assertTrue(definition.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(definition).getResultCode());

		WordFrenzyWordList lists = wordLists();
		lists.findViewById(R.id.stats_back_button).performClick();
		assertTrue(lists.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf((Activity) lists).getResultCode());

		lists = wordLists();
		lists.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(lists.isFinishing());
	}
}
