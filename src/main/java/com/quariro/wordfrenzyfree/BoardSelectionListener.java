/*
 * Turns a spinner selection into a board load. The selected item's string form, a board name from
 * BoardNameAdapter, goes to HighScoreActivity.loadBoard. Clearing the selection does nothing.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;
import android.widget.AdapterView;

final class BoardSelectionListener implements AdapterView.OnItemSelectedListener {
	private HighScoreActivity activity;

	BoardSelectionListener(final HighScoreActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int pos, final long id) {
		activity.loadBoard(parent.getItemAtPosition(pos).toString());
	}

	@Override
	public final void onNothingSelected(final AdapterView<?> parent) {
	}
}
