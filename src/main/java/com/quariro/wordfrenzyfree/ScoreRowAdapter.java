/*
 * List adapter that shows score results as rows of rank, name and score. Each list element is cast
 * to the library's row type, and getView reuses a passed-in row layout or inflates score_row, then
 * fills its three text views.
 */
package com.quariro.wordfrenzyfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.openfeint.api.a.bl;

import java.util.List;

public final class ScoreRowAdapter extends BaseAdapter {
  private List rows;
  private Context context;

  public ScoreRowAdapter(final Context c, final List r) {
    rows = r;
    context = c;
  }

  /**
   * A null list counts as empty, so the ListView shows no rows rather than failing.
   */
  public final int getCount() {
    return rows != null ? rows.size() : 0;
  }

  public final Object getItem(final int position) {
    return rows != null ? rows.get(position) : null;
  }

  /**
   * Rows have no stable ids; every position reports 0.
   */
  public final long getItemId(final int position) {
    return 0L;
  }

  /**
   * Unlike getCount, this reads rows without a null check; ListView calls it only for positions
   * below getCount, so a null list never reaches it.
   */
  public final View getView(final int position, final View convertView, final ViewGroup parent) {
    bl row = (bl)rows.get(position);
    RelativeLayout layout = (RelativeLayout)convertView;
    // convertView is a recycled score_row layout when non-null; otherwise one is inflated without
    // attaching it, since ListView adds it itself.
    if (layout == null) {
      LayoutInflater li = LayoutInflater.from(context); 
      layout = (RelativeLayout)li.inflate(R.layout.score_row, parent, false);
    }
    TextView tv = (TextView)layout.findViewById(R.id.rank_view);
    tv.setText(String.valueOf(row.c));
    tv = (TextView)layout.findViewById(R.id.name_view);
    tv.setText(row.a.a);
    tv = (TextView)layout.findViewById(R.id.score_view);
    tv.setText(String.valueOf(row.b));
    return layout;
  }
}
