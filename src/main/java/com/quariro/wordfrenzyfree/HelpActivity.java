/*
 * Shows the help layout and wires its done button to a HelpButtonListener holding this activity;
 * handleButtonClick closes the screen.
 */
package com.quariro.wordfrenzyfree;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

/**
 * How to play, and a button that closes it.
 */
public class HelpActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		((Button) findViewById(R.id.help_done_button)).setOnClickListener(new HelpButtonListener(this));
	}

	final void handleButtonClick()
	{
		// Closing returns to the screen that opened help.
		finish();
	}
}
