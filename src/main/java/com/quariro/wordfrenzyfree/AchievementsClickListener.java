/*
 * Opens a new AchievementsDialog on each click, with the game as context, so every click starts a
 * fresh achievements request.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;

final class AchievementsClickListener implements View.OnClickListener {
		private WordFrenzyGame game;
		
		AchievementsClickListener(WordFrenzyGame game) {
			this.game = game;
		}
		public final void onClick(View v) {
			AchievementsDialog dialog = new AchievementsDialog(this.game);
			dialog.show();
		}
	}
