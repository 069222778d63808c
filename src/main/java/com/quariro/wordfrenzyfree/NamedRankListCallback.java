/*
 * Callback that receives a list of score results for one board and fills the given ListView.
 * Depending on a library check, it either passes the results and the list on to
 * NamedUserRankCallback through a call on the board at position, or shows a sign-in prompt and
 * sets a ScoreRowAdapter directly.
 */
package com.quariro.wordfrenzyfree;

import android.widget.ListView;
import android.widget.TextView;

import com.openfeint.api.a.ac;
import com.openfeint.api.a.k;
import com.openfeint.internal.z;

import java.util.List;

final class NamedRankListCallback extends ac
{
  private final ListView listView;
  private final List boards;
  private final int position;
  final NamedScoreListCallback owner;

  NamedRankListCallback(final NamedScoreListCallback callback, final ListView listView,
    final List boards, final int position) {
    super();
    this.owner = callback;
    this.listView = listView;
    this.boards = boards;
    this.position = position;
  }

  public final void a(final List results) {
    // Clears the list's child views first, so old rows are removed even when results is null and
    // nothing new is shown.
    listView.removeAllViewsInLayout();
    if (results != null) {
      if (z.a().g())
        ((k)boards.get(position)).a(z.a().f(),
          new NamedUserRankCallback(this, results, listView));
      else {
        ((TextView)owner.activity.findViewById(R.id.feint_rank)).setText("Please sign in to see your rank.");
        // The owner's activity serves as the adapter context, and each element of results must be
        // the row type that ScoreRowAdapter casts to.
        ScoreRowAdapter feintAdapter = new ScoreRowAdapter(owner.activity, results);
        listView.setAdapter(feintAdapter);
      }
    }
  }
}
