package com.quariro.wordfrenzyfree;

import android.view.View;

final class DialogThirdOptionListener implements View.OnClickListener {
	private HighScoreDialog dialog;

	DialogThirdOptionListener(HighScoreDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
	    // The option's action runs before the dialog is dismissed.
	    dialog.scoreSubmitted = true;
	    dialog.dismiss();
	}
}
