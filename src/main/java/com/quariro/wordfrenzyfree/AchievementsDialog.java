/*
 * Builds the achievements dialog: it loads the achievements_dialog layout, wires the cancel button
 * to dismiss it, and starts the request whose AchievementsCallback later sets the adapter of the
 * achievement list.
 */
package com.quariro.wordfrenzyfree;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ListView;

/**
 * Achievements dialog. AchievementsCallback fills the list.
 */
public final class AchievementsDialog extends Dialog {
	public AchievementsDialog(Context context) {
		super(context);
		setContentView(R.layout.achievements_dialog);
		setTitle("Achievements");
		Button button = (Button) findViewById(R.id.cancel_button);
		button.setOnClickListener(new AchievementsCancelListener(this));
        ListView listView = (ListView) findViewById(R.id.achievement_list);
        // The list has no adapter until the callback runs.
        com.openfeint.api.a.ab.a(new AchievementsCallback(this,listView));
	}
}
