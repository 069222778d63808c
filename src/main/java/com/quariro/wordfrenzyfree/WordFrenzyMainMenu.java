package com.quariro.wordfrenzyfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;

/**
 * The main menu. Resume is enabled only while a saved game exists.
 */
public class WordFrenzyMainMenu extends Activity
{
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	int pendingCount;
	ProgressDialog progressDialog;
	boolean feintOffered;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		prefsEditor = prefs.edit();
		feintOffered = prefs.getBoolean("feintOffered", false);

		((Button) findViewById(R.id.resume_button)).setOnClickListener(new ResumeClickListener(this));
		((Button) findViewById(R.id.new_game_button)).setOnClickListener(new NewGameClickListener(this));
		((Button) findViewById(R.id.high_scores_button)).setOnClickListener(new OpenHighScoresFromMenuListener(this));
		((Button) findViewById(R.id.preferences_button)).setOnClickListener(new OpenPreferencesListener(this));
		((Button) findViewById(R.id.feint_button)).setOnClickListener(new DashboardClickListener(this));
		((Button) findViewById(R.id.help_button)).setOnClickListener(new OpenHelpListener(this));

		progressDialog = ProgressDialog.show(this, "", "Loading...", true);
		com.openfeint.internal.z.a().start(this, new MenuFeintCallback(this));
		// MenuUiPoster closes the dialog from the UI thread.
		new Thread(new MenuUiPoster(this)).start();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// A game saved while the menu was hidden enables Resume; a game erased disables it.
		((Button) findViewById(R.id.resume_button)).setEnabled(prefs.getBoolean("suspended", false));
	}

	/**
	 * Offers OpenFeint: accept signs in, decline stores the refusal, later asks again next time.
	 */
	final void showFeintOfferDialog()
	{
		new AlertDialog.Builder(this).setMessage("Use OpenFeint to post your scores online and earn achievements?")
				.setCancelable(false)
				.setPositiveButton("Yes", new FeintOptInListener(this))
				.setNegativeButton("No", new FeintOptOutListener(this))
				.setNeutralButton("Later", new FeintLaterListener(this)).show();
	}
}
