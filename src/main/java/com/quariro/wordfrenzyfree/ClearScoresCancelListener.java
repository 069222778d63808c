/*
 * Backs out of the clear-scores confirmation: this button only cancels the dialog and leaves the
 * stored scores untouched.
 */
package com.quariro.wordfrenzyfree;

import android.content.DialogInterface;

final class ClearScoresCancelListener implements DialogInterface.OnClickListener
{
	private HighScoreActivity activity;
	
	ClearScoresCancelListener(HighScoreActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.cancel();
	}
}
