/*
 * Cancels the menu dialog whose button was clicked, whatever the button, so any cancel listener on
 * that dialog runs as well.
 */
package com.quariro.wordfrenzyfree;

import android.content.DialogInterface;

final class MenuCancelListener implements DialogInterface.OnClickListener {
		private WordFrenzyMainMenu menu;
		MenuCancelListener(WordFrenzyMainMenu menu) {
			this.menu = menu;
		}
		public final void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	}
