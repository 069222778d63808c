package com.quariro.wordfrenzyfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: hands over to the main menu once MainMenuDelayTimer finishes.
 */
public class WordFrenzyMain extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		new MainMenuDelayTimer(this).start();
	}

	/**
	 * Opens the main menu; this screen is left so back from the menu leaves the app.
	 */
	final void openMainMenu()
	{
		startActivity(new Intent(this, WordFrenzyMainMenu.class));
		finish();
	}
}
