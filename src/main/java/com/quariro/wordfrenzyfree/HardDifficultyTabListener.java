/*
 * Click handler for the hard tab of the high score screen: it marks the hard tab as selected,
 * resets the medium and easy tabs, shows a one-row placeholder, then starts loading scores.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

final class HardDifficultyTabListener implements View.OnClickListener {
  private HighScoreActivity activity;

  HardDifficultyTabListener(final HighScoreActivity highScoreActivity) {
    this.activity = highScoreActivity;
  }

  public final void onClick(final View v) {
    // v is the hard tab itself, so its selected drawable is set directly while the other two tabs
    // are looked up by id.
    v.setBackgroundResource(R.drawable.green_hard_button_selected);
    ((Button)activity.findViewById(R.id.medium_button)).setBackgroundResource(R.drawable.green_medium_button);
    ((Button)activity.findViewById(R.id.easy_button)).setBackgroundResource(R.drawable.green_easy_button);
    ((ListView)activity.findViewById(R.id.scores_list_view))
      .setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
        new String[] { "Loading..." }));
    // The Loading... adapter is set before this call, so the previous tab's scores are cleared
    // before this tab's load starts.
    HighScoreActivity.loadScores(activity, 2);
  }
}
