package com.quariro.wordfrenzyfree;

import android.widget.ListView;

import java.util.List;

final class NamedScoreListCallback extends com.openfeint.api.a.m {
	final HighScoreActivity activity;
	private final String boardName;
	
	NamedScoreListCallback(final HighScoreActivity activitySetter, final String boardNameSetter) {
		super();
		activity = activitySetter;
		boardName = boardNameSetter;
	}
	
	@Override
	public final void a(final List boards) {
		// A null or empty result leaves the current list untouched.
		if (boards == null || boards.size() == 0) {
			return;
		}
		
		//Else there are boards to display score lists for.
		//Get the list view to show this board's scores.
		final ListView listView = (ListView)(activity.findViewById(R.id.scores_list_view));
		listView.removeAllViewsInLayout();
		
		//Find the index of the board with the same name as the one displayed in the spinner.
		int boardIndex = -1;
		boolean found = false;
		// Stops at the first exact name match; later boards with the same name are ignored.
		for (int i = 0; i < boards.size() && !found; i++) {
			final com.openfeint.api.a.k board = (com.openfeint.api.a.k) boards.get(i);
			if (board.a.equals(boardName)) {
				found = true;
				boardIndex = i;
			}
		}
		
		// With no match the list stays cleared and no request is made.
		if (boardIndex >= 0) {
			((com.openfeint.api.a.k) boards.get(boardIndex)).a(
					new NamedRankListCallback(this, listView, boards, boardIndex));						
		}
	}

	/**
	 * Failures are ignored.
	 */
	@Override
	public final void onFailure(final String message) {

	}
}
