/*
 * Shows a definition in the activity's web view, then posts dismissal of its progress dialog to
 * the UI thread.
 */
package com.quariro.wordfrenzyfree;

import android.webkit.WebView;

final class DefinitionLoader implements Runnable {
	final HighScoreActivity activity;
	private String html;

	DefinitionLoader(final HighScoreActivity activity) {
		super();
		this.activity = activity;
		html = null;
	}

	public final void run() {
		try {
			// Without html text, a network error message is shown; exceptions are swallowed so the
			// dismissal still runs.
			if (html == null) {
				html = "Unable to load definition.  Check your network connection.";
			}

			final WebView defView = (WebView) activity.findViewById(R.id.definition_view);
			defView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
		}
		catch (final Exception e) {
		}

		//Dismiss the dialog on the UI thread.
		activity.runOnUiThread(new DismissDialogRunnable(this));
	}
}
