/*
 * Finishes the named-board score display once the player's own rank arrives. It fills the
 * feint_rank line, showing N/A when the rank comes back null, and then binds the ranks list it was
 * given at construction to the scores list view through ScoreRowAdapter.
 */
package com.quariro.wordfrenzyfree;

import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

final class NamedUserRankCallback extends com.openfeint.api.a.aa {
	private NamedRankListCallback parent;
	private final List ranks;
	private final ListView listView;
	
	NamedUserRankCallback(final NamedRankListCallback setter, final List ranksSetter, final ListView listViewSetter) {
		super();
		parent = setter;
		ranks = ranksSetter;
		listView = listViewSetter;
	}

	@Override
	public final void a(final com.openfeint.api.a.bl playerRank) {
		final TextView feintRankView = (TextView) parent.owner.activity.findViewById(R.id.feint_rank);
		if (playerRank == null) {
			feintRankView.setText("Your Rank: N/A");
		}
		else {
			feintRankView.setText("Your Rank: " + String.valueOf(playerRank.c));
		}

		final ScoreRowAdapter adapter = new ScoreRowAdapter(parent.owner.activity, ranks);
		listView.setAdapter(adapter);		
	}
}
