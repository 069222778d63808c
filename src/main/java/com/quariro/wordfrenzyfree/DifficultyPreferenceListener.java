/*
 * Warns, when the difficulty preference is tapped, that changing it erases the saved game. The
 * alert cannot be cancelled, so it closes only through its Dismiss button, which runs
 * PreferencesResetListener, and the click counts as handled.
 */
package com.quariro.wordfrenzyfree;

import android.app.AlertDialog;
import android.preference.Preference;

final class DifficultyPreferenceListener implements Preference.OnPreferenceClickListener {
	final Preferences preferences;
	
	DifficultyPreferenceListener(final Preferences setter) {
		preferences = setter;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		//Show an alert prompting the user about the consequences.
		final AlertDialog.Builder builder = new AlertDialog.Builder(preferences);
		builder.setMessage("Changing difficulty will cause your existing game to be erased.")
				.setCancelable(false)
				.setPositiveButton("Dismiss", new PreferencesResetListener(this));
		builder.show();
		return true;
	}
}
