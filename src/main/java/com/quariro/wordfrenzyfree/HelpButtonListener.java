package com.quariro.wordfrenzyfree;

import android.view.View;

//When the help button is clicked.
final class HelpButtonListener implements View.OnClickListener {
	private HelpActivity activity;

	HelpButtonListener(HelpActivity h) {
		activity = h;
	}
	
	public final void onClick(View v) {
		// The clicked view is ignored; the activity handles every click.
		activity.handleButtonClick();
	}
}
