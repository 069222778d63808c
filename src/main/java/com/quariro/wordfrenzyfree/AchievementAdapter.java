/*
 * Supplies one row view per achievement in a list. Each item is cast to com.openfeint.api.a.ab,
 * and its fields a, b, c and f fill the title, description and status text of an achievement_row
 * layout. An AchievementIconCallback tied to the row is handed to the item's a method to supply
 * the icon.
 */
package com.quariro.wordfrenzyfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public final class AchievementAdapter extends BaseAdapter {
	private List items;
	private Context context;
	
	public AchievementAdapter(Context context, List items) { this.items = items; this.context = context; }

	/**
	 * A null list reports zero rows, so getView and getItem are never asked for a position in that
	 * case.
	 */
	public final int getCount() { return items != null ? items.size() : 0; }
	public final Object getItem(int i) { return items != null ? items.get(i) : null; }
	public final long getItemId(int i) { return 0; }

	/**
	 * Reuses convertView when the list passes one, so it must be a row inflated from
	 * achievement_row. Otherwise a new row is inflated without being attached to parent.
	 */
	public final View getView(int i, View convertView, ViewGroup parent) {
		com.openfeint.api.a.ab achievement = (com.openfeint.api.a.ab)items.get(i);
		RelativeLayout view;
		if (convertView == null) {
			view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.achievement_row, parent, false);
		} else {
			view = (RelativeLayout)convertView;
		}
		
		// The icon callback gets this row view, which may be a recycled one: the row's tag names
		// the only callback whose icon it still shows, and the old icon is cleared meanwhile.
		AchievementIconCallback iconCallback = new AchievementIconCallback(this,view);
		view.setTag(iconCallback);
		((ImageView)view.findViewById(R.id.achievement_icon)).setImageBitmap(null);
		achievement.a(iconCallback);
		((TextView)view.findViewById(R.id.achievement_title)).setText(achievement.a);
		((TextView)view.findViewById(R.id.achievement_description)).setText(achievement.b);
		TextView tv = ((TextView)view.findViewById(R.id.achievement_status));
		// When f is true, the status reads c followed by " Feint Points", so a c of 10 shows "10
		// Feint Points". Otherwise it reads Locked.
		if (achievement.f) {
			tv.setText(achievement.c + " Feint Points");
		} else {
			tv.setText("Locked");
		}
		return view;
	}
}
