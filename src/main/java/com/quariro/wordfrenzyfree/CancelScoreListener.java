/*
 * Sets the dialog's cancelled flag and only then dismisses it, so the flag is already true by the
 * time the dialog closes.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;

final class CancelScoreListener implements View.OnClickListener {
	private HighScoreDialog dialog;

	CancelScoreListener(HighScoreDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
	    dialog.cancelled = true;
	    dialog.dismiss();
	}
}
