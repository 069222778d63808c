/*
 * Receives one board's score list and shows it. The list view is cleared first, and a null list
 * leaves it empty. If the library singleton's check holds, the board is asked for a further rank
 * through UserRankCallback, which binds the list itself; otherwise a sign-in prompt fills the rank
 * line and the list is bound here.
 */
package com.quariro.wordfrenzyfree;

import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

final class RankListCallback extends com.openfeint.api.a.ac {
	final ScoreListCallback parent;
	private final ListView listView;
	private final List boards;
	private final int index;
	
	RankListCallback(final ScoreListCallback setter, final ListView listViewSetter, final List boardsSetter, final int indexSetter) {
		super();
		parent = setter;
		listView = listViewSetter;
		boards = boardsSetter;
		index = indexSetter;
	}

	@Override
	public final void a(List ranks) {
		listView.removeAllViewsInLayout();
		if (ranks == null) {
			return;
		}
		
		if (com.openfeint.internal.z.a().g()) {
			((com.openfeint.api.a.k) boards.get(index)).a(com.openfeint.internal.z.a().f(), new UserRankCallback(this, ranks, listView));
		}
		//Otherwise, if the user isn't logged in...
		else {
			//Show a log-in message.
			((TextView) parent.activity.findViewById(R.id.feint_rank)).setText("Please sign in to see your rank.");
			final ScoreRowAdapter adapter = new ScoreRowAdapter(parent.activity, ranks);
			listView.setAdapter(adapter);
		}
	}
}
