package com.quariro.wordfrenzyfree;

import android.view.View;

final class DialogFirstOptionListener implements View.OnClickListener {
	private HighScoreDialog dialog;
	
	DialogFirstOptionListener(HighScoreDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
    	dialog.nameSubmitted = true;
	    // The option's action runs before the dialog is dismissed.
	    dialog.dismiss();
	}
}
