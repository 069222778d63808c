/*
 * Fills the achievements dialog's list view once the list request ends. It uses an
 * AchievementAdapter over the returned items, a single placeholder line when none come back, or a
 * single error line on failure.
 */
package com.quariro.wordfrenzyfree;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

final class AchievementsCallback extends com.openfeint.api.a.ap {
	private AchievementsDialog dialog;
	private final ListView listView;

	AchievementsCallback(AchievementsDialog dialog, ListView listView) {
		this.dialog = dialog;
		this.listView = listView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void a(List list) {
		// A null result and an empty one are treated alike.
		if (list==null || list.size()==0) {
			listView.setAdapter(new ArrayAdapter<String>(dialog.getContext(), android.R.layout.simple_list_item_1, new String[] { "No Achievements." }));
		} else {
			AchievementAdapter adapter = new AchievementAdapter(dialog.getContext(), list);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public final void onFailure(String exceptionMessage) {
		// The failure message is embedded in the line, so a message of timeout reads "Error
		// (timeout)".
		listView.setAdapter(new ArrayAdapter<String>(dialog.getContext(), android.R.layout.simple_list_item_1, new String[] { "Error (" + exceptionMessage + ")" }));
	}
}
