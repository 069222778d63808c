/*
 * Switches the high score screen to the easy tab. It highlights this button, resets the medium and
 * hard buttons to their plain backgrounds, and puts a single Loading... row in the scores list so
 * the old scores vanish before the new ones arrive.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

final class EasyDifficultyTabListener implements View.OnClickListener {
	private HighScoreActivity activity;

	EasyDifficultyTabListener(final HighScoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		//Hilite the easy button.
		view.setBackgroundResource(R.drawable.green_easy_button_selected);
		//Clear hiliting from the medium and hard button.
		final Button medium  = (Button) activity.findViewById(R.id.medium_button);
		medium.setBackgroundResource(R.drawable.green_medium_button);
		final Button hard  = (Button) activity.findViewById(R.id.hard_button);
		hard.setBackgroundResource(R.drawable.green_hard_button);

		//Show loading in progress in the list view.
		((ListView) activity.findViewById(R.id.scores_list_view)).setAdapter(new ArrayAdapter<CharSequence>(activity, android.R.layout.simple_list_item_1,
				new String[] {"Loading..."}));

		// This tab passes 0 where the medium tab passes 1 to the same static loader.
		HighScoreActivity.loadScores(activity, 0);
	}
}
