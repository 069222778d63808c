/*
 * Handles a tap on a word cell: it colours the cell with level_passed and starts a ColorFlashTimer
 * on it. It then opens WordDefinition for the tapped text with request code 2.
 */
package com.quariro.wordfrenzyfree;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

final class WordClickListener implements View.OnClickListener {
	private WordListActivity activity;


	WordClickListener(WordListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The cast assumes a TextView, which is what WordListActivity attaches this listener to.
		TextView wordView = (TextView) v;
		wordView.setBackgroundColor(activity.getResources().getColor(R.color.level_passed));
		ColorFlashTimer colorTimer = new ColorFlashTimer(this.activity, wordView);
		colorTimer.start();
		Intent wordIntent = new Intent(v.getContext(), WordDefinition.class);
		// getText returns a CharSequence, so the extra is stored through the CharSequence
		// overload.
		wordIntent.putExtra("word", wordView.getText());  
		activity.startActivityForResult(wordIntent, 2);
	}
};
