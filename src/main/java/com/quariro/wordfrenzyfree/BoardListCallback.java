package com.quariro.wordfrenzyfree;

import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

final class BoardListCallback extends com.openfeint.api.a.m {
	private HighScoreActivity activity;

	BoardListCallback(final HighScoreActivity a) {
		super();
		activity = a;
	}

	/**.
	 * Called when one or more boards are loaded.
	 *
	 * @param boards The list of boards loaded.
	 */
	@Override
	public final void a(final List boards) {
		//Build a names list from the boards list.
		final List names = new ArrayList();
		for (int i = 0; i < boards.size(); i++) {
			// Names keep board order, so spinner position i matches board i.
			names.add(((com.openfeint.api.a.k) boards.get(i)).a);
		}

		//Populate the spinner.
		final Spinner boardSpinner = (Spinner) activity.findViewById(R.id.board_spinner);
		// Each load replaces the spinner's previous adapter.
		boardSpinner.setAdapter(new BoardNameAdapter(activity, names));
	}
}
