package com.quariro.wordfrenzyfree;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Difficulty, time limit, sound and vibration. A new difficulty or time limit erases the saved
 * game.
 */
public class Preferences extends PreferenceActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		Preference difficulty = findPreference("difficultyPref");
		difficulty.setOnPreferenceClickListener(new DifficultyPreferenceListener(this));
		difficulty.setOnPreferenceChangeListener(new SuspendFlagClearListener(this));
		findPreference("timePref").setOnPreferenceChangeListener(new SuspendFlagClearListener(this));
	}

	/**
	 * Erases the saved game: "suspended" goes back to its default, false.
	 */
	static void reset(Preferences preferences)
	{
		PreferenceManager.getDefaultSharedPreferences(preferences.getBaseContext()).edit().putBoolean("suspended", false).commit();
	}
}
