/*
 * Cancels the dialog whose button was clicked, whatever the button index, so any cancel listener
 * on that dialog runs too.
 */
package com.quariro.wordfrenzyfree;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
		private WordFrenzyGame game;
		DialogCancelListener(WordFrenzyGame game) {
			this.game = game;
		}
		public final void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	}
