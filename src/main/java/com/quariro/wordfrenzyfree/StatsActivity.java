/*
 * Builds the stats screen from eight intent extras, level_words_0 to 3 and found_words_0 to 3,
 * each a comma-separated word list. countByLength tallies both into four buckets, onCreate adds
 * one line per length and a total, then lists every six-letter level word upper-cased, each
 * sharing one WordDefinitionClickListener.
 */
package com.quariro.wordfrenzyfree;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The stats tab: words found of the level's words, by length and in total, and the level's
 * six-letter words, each opening its definition when tapped.
 */
public class StatsActivity extends Activity
{
	/**
	 * One listener instance, built with this activity as the field is initialised, serves every
	 * word line.
	 */
	private final WordDefinitionClickListener wordClickListener = new WordDefinitionClickListener(this);

	/**
	 * Counts the words of each length 3 to 6 at index length minus 3.
	 */
	private static int[] countByLength(String[] wordLists)
	{
		int[] counts = new int[4];
		for (int ii = 0; ii < wordLists.length; ii++)
		{
			String[] words = wordLists[ii].split(",");
			for (int jj = 0; jj < words.length; jj++)
			{
				// Words outside 3 to 6 letters are skipped, including the empty string that
				// splitting an empty extra gives, so the index stays in 0 to 3. Example:
				// "ab,cat,bird" gives {1, 1, 0, 0}.
				if (words[jj].length() >= 3 && words[jj].length() <= 6)
				{
					counts[words[jj].length() - 3]++;
				}
			}
		}
		return counts;
	}

	private TextView addLine(LinearLayout layout, String text)
	{
		TextView view = new TextView(this);
		view.setText(text);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		view.setTextColor(getResources().getColor(R.color.text));
		layout.addView(view);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stats);
		String[] levelWords = new String[4];
		String[] foundWords = new String[4];
		for (int ii = 0; ii < 4; ii++)
		{
			levelWords[ii] = getIntent().getStringExtra("level_words_" + ii);
			foundWords[ii] = getIntent().getStringExtra("found_words_" + ii);
		}
		int[] levelCounts = countByLength(levelWords);
		int[] foundCounts = countByLength(foundWords);

		LinearLayout layout = (LinearLayout) findViewById(R.id.stats_layout);
		int levelTotal = 0;
		int foundTotal = 0;
		for (int ii = 0; ii < 4; ii++)
		{
			// Example: foundCounts[1] = 2 and levelCounts[1] = 5 give the line "4 letters: 2 of
			// 5".
			addLine(layout, (ii + 3) + " letters: " + foundCounts[ii] + " of " + levelCounts[ii]);
			levelTotal += levelCounts[ii];
			foundTotal += foundCounts[ii];
		}
		addLine(layout, "Total: " + foundTotal + " of " + levelTotal);

		addLine(layout, "Six-letter words (tap for definition):");
		// Walks the raw level lists again rather than the counts, so a six-letter word that
		// appears in two sets is listed twice.
		for (int ii = 0; ii < levelWords.length; ii++)
		{
			String[] words = levelWords[ii].split(",");
			for (int jj = 0; jj < words.length; jj++)
			{
				if (words[jj].length() == 6)
				{
					TextView wordView = addLine(layout, words[jj].toUpperCase());
					wordView.setClickable(true);
					wordView.setOnClickListener(wordClickListener);
				}
			}
		}
	}
}
