/*
 * Flags the dialog as nameSubmitted and then dismisses it, so the flag is set before the dialog
 * closes.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;

final class SubmitNameListener implements View.OnClickListener {
	private HighScoreDialog dialog;
	
	SubmitNameListener(HighScoreDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
    	dialog.nameSubmitted = true;
	    dialog.dismiss();
	}
}
