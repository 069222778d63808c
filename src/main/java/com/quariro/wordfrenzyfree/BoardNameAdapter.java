/*
 * Supplies a spinner with one row per board name, inflating board_row when no view is recycled and
 * writing the name into its text view. getCount and getItem treat a null list as empty, but
 * getView reads the list directly, so it relies on the widget asking for no rows when the count is
 * zero.
 */
package com.quariro.wordfrenzyfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public final class BoardNameAdapter extends BaseAdapter {
	private List items;
	private Context context;

	public BoardNameAdapter(final Context context, final List items) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(final int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public final long getItemId(final int position) {
		// Every row reports id 0; BoardSelectionListener looks the selection up by position, so it
		// does not need the id.
		return 0;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		final String board = (String) items.get(position);
		RelativeLayout itemView;
	
		if (convertView == null) {
			itemView = (RelativeLayout)(LayoutInflater.from(context).inflate(R.layout.board_row, parent, false));
		}
		else {
			itemView = (RelativeLayout)(convertView);
		}
	
		((TextView)itemView.findViewById(R.id.board_name_view)).setText(board);
	
		return itemView;
	}
}
