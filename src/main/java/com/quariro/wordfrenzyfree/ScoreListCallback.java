package com.quariro.wordfrenzyfree;

import android.widget.ListView;

import java.util.List;

final class ScoreListCallback extends com.openfeint.api.a.m {
	final HighScoreActivity activity;
	private final int boardIndex;

	ScoreListCallback(final HighScoreActivity activitySetter, final int boardIndexSetter) {
		super();
		activity = activitySetter;
		boardIndex = boardIndexSetter;
	}
	
	@Override
	public final void a(final List boards) {
		// On a null or empty result nothing is cleared, so the previous list stays.
		if (boards == null || boards.size() == 0) {
			return;
		}
		
		//Else there are boards to display score lists for.
		//Get the list view to show this board's scores.
		final ListView listView = (ListView)(activity.findViewById(R.id.scores_list_view));
		listView.removeAllViewsInLayout();

		//Get the selected board.
		final com.openfeint.api.a.k board = (com.openfeint.api.a.k) boards.get(boardIndex);
		//Get the scores for this board.
		board.a(new RankListCallback(this, listView, boards, boardIndex));
	}

	/**
	 * Failures are ignored; the list keeps what it showed.
	 */
	@Override
	public final void onFailure(final String message) {

	}
}
