/*
 * Ends the word list screen with an OK result on click, exactly as the back key does there.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
	private WordFrenzyWordList activity;
	BackButtonListener(WordFrenzyWordList activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
    	activity.finishWithResult();
	}
};
