/*
 * Flags the dialog as feintSubmitted and then dismisses it, so the flag is set before the dialog
 * closes.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;

final class SubmitFeintListener implements View.OnClickListener {
	private HighScoreDialog dialog;

	SubmitFeintListener(HighScoreDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
	    dialog.feintSubmitted = true;
	    dialog.dismiss();
	}
}
