/*
 * Click handler on the high score screen that hides the feint_layout panel and shows the
 * ScrollView01 scroll view in its place.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

final class FeintHideClickListener implements View.OnClickListener {
  private HighScoreActivity activity;

  FeintHideClickListener(final HighScoreActivity feintActivity) {
    this.activity = feintActivity;
  }

  /**
   * GONE rather than INVISIBLE, so the hidden panel stops taking layout space.
   */
  public final void onClick(final View v) {
    ((LinearLayout)activity.findViewById(R.id.feint_layout)).setVisibility(View.GONE); 
    ((ScrollView)activity.findViewById(R.id.ScrollView01)).setVisibility(View.VISIBLE); 
  }
}
