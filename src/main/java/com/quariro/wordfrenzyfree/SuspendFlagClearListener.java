/*
 * Clears the saved suspended flag in the default shared preferences whenever the watched
 * preference changes, committing at once. It returns true, so the new preference value is still
 * accepted and stored.
 */
package com.quariro.wordfrenzyfree;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

final class SuspendFlagClearListener implements Preference.OnPreferenceChangeListener {
	private Preferences preferences;

	SuspendFlagClearListener(final Preferences preferences) {
		this.preferences = preferences;
	}
	
	@Override
	public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
		//Clear the suspended flag.
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(preferences.getBaseContext()).edit();
		editor.putBoolean("suspended", false);
		editor.commit();

		return true;
	}

}
