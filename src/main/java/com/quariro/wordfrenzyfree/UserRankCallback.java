/*
 * Completes the score display for a board picked by index. Once the player's rank arrives it
 * writes it to feint_rank, or N/A for a null rank, and then binds the list passed in by
 * RankListCallback through ScoreRowAdapter, reaching the activity via parent.parent.
 */
package com.quariro.wordfrenzyfree;

import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

final class UserRankCallback extends com.openfeint.api.a.aa {
	private RankListCallback parent;
	private final List ranks;
	private final ListView listView;
	
	UserRankCallback(final RankListCallback setter, final List ranksSetter, final ListView listViewSetter) {
		super();
		parent = setter;
		ranks = ranksSetter;
		listView = listViewSetter;
	}

	@Override
	public final void a(com.openfeint.api.a.bl playerRank) {
		final TextView feintRankView = (TextView) parent.parent.activity.findViewById(R.id.feint_rank);
		if (playerRank == null) {
			feintRankView.setText("Your Rank: N/A");
		}
		else {
			feintRankView.setText("Your Rank: " + String.valueOf(playerRank.c));
		}

		final ScoreRowAdapter adapter = new ScoreRowAdapter(parent.parent.activity, ranks);
		listView.setAdapter(adapter);
	}
}
