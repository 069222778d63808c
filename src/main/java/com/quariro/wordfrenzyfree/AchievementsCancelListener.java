/*
 * Closes the achievements dialog it was built with on click; AchievementsDialog attaches it to its
 * cancel button.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;

final class AchievementsCancelListener implements View.OnClickListener {
		private AchievementsDialog dialog;
		AchievementsCancelListener(AchievementsDialog dialog) {
			this.dialog = dialog;
		}
		public final void onClick(View v) {
			dialog.dismiss();
		}
	}
