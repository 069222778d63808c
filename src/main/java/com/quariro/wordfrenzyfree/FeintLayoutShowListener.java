/*
 * Swaps which panel the high score screen shows: the ScrollView01 scroll view is set to GONE, so
 * it gives up its space, and feint_layout becomes visible.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

final class FeintLayoutShowListener implements View.OnClickListener {
	private HighScoreActivity activity;

	FeintLayoutShowListener(final HighScoreActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		//Hide the local scores list.
		((ScrollView) activity.findViewById(R.id.ScrollView01)).setVisibility(View.GONE);
		//Show the Feint layout.
		((LinearLayout) activity.findViewById(R.id.feint_layout)).setVisibility(View.VISIBLE);
	}
}
