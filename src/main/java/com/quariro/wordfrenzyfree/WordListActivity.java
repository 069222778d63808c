/*
 * Lays out one word set as a two-column table of tappable words under a hint line. The words and
 * found words arrive as comma-separated extras; both are split, upper-cased and sorted the same
 * way. Each word is shown in the text colour when it is among the found words, and in the wrong
 * colour otherwise. All cells share one WordClickListener, and the back key ends with an OK
 * result.
 */
package com.quariro.wordfrenzyfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class WordListActivity extends Activity {
	/**
	 * One listener instance serves every word cell; it works from the tapped view, so it keeps no
	 * per-cell state.
	 */
	private View.OnClickListener wordClickListener = new WordClickListener(this);

	/**
	 * Expects a non-null string, since split is called on it directly. "cat,Dog" becomes CAT and
	 * DOG before sorting, so comparisons between the two lists ignore case. The order then comes
	 * from WordLengthComparator.
	 */
	private ArrayList parseWordList(String wordString) {
		ArrayList wordList = new ArrayList();
		String words[] = wordString.split(",");
		wordList.clear();
		for (int i=0; i<words.length; i++) {   	
			wordList.add(words[i].toUpperCase());
		}
		Collections.sort(wordList, new WordLengthComparator(this));
		
		return wordList;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.words_list);
		TableLayout tableLayout = (TableLayout) findViewById(R.id.table_layout);
		String wordString = this.getIntent().getStringExtra("words");
		String correctWords = this.getIntent().getStringExtra("correct_words");
		TableRow hintRow = new TableRow(this);
		TextView hintView = new TextView(this);
		hintView.setText("Tap on word for definition");
		hintView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
		hintView.setTextColor(getResources().getColor(R.color.text));
		final String testString = hintView.getText().toString();
		
		// x is the hint's drawn width in pixels. It later sets the minimum width of second-column
		// cells, so that column is at least as wide as the hint.
		float x = hintView.getPaint().measureText(testString);

		hintRow.addView(hintView);
		tableLayout.addView(hintRow);
		
		ArrayList wordList = parseWordList(wordString);
		ArrayList correctList = parseWordList(correctWords);

		// Rows are the word count halved and rounded up: 7 words give 3, plus 1 for the remainder,
		// so 4 rows.
		int numRows = wordList.size()/2;
		if (wordList.size()%2 > 0 ) {
			numRows ++;
		}
		// The first column takes indices 0 to numRows-1 and the second continues from numRows, so
		// words run down the first column and then the second.
		int secondColumnOffset = numRows;
		
		for (int i=0; i<numRows; i++) {   		
			TableRow tableRow = new TableRow(this);
			
			TextView textView = new TextView(this);
			textView.setText(wordList.get(i).toString());

			TableRow.LayoutParams clp = new TableRow.LayoutParams();
			clp.setMargins(2,2,2,2);
			// The size is in scaled pixels, so it follows the user's font size setting.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			textView.setLayoutParams(clp);
			// contains uses String equals on the upper-cased words, so a word counts as found only
			// on an exact spelling match.
			if (!correctList.contains(wordList.get(i))) {
				textView.setTextColor(getResources().getColor(R.color.wrong));
			} else {
				textView.setTextColor(getResources().getColor(R.color.text));						
			}
			textView.setClickable(true);
			textView.setOnClickListener(wordClickListener);
			tableRow.addView(textView);

			// With an odd count the last row has no second cell. For 7 words, row 3 would need
			// index 4+3=7, which is past the end.
			if (secondColumnOffset+i<wordList.size()) {
				textView = new TextView(this);
				textView.setText(wordList.get(secondColumnOffset+i).toString());
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
				textView.setMinimumWidth((int) (x+1));
				textView.setLayoutParams(clp);
				if (!correctList.contains(wordList.get(secondColumnOffset+i))) {
					textView.setTextColor(getResources().getColor(R.color.wrong));
				} else {
					textView.setTextColor(getResources().getColor(R.color.text));						
				}
				textView.setClickable(true);
				textView.setOnClickListener(wordClickListener);
				tableRow.addView(textView);
			}
	
			tableLayout.addView(tableRow);
		}
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent extra = new Intent();
			setResult(RESULT_OK, extra);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
