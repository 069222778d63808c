/*
 * Asks for a name after a high score and holds three flags: cancelled, nameSubmitted and
 * feintSubmitted. All three are false at creation and after reset, and are read through their
 * getters. SubmitNameListener, SubmitFeintListener and CancelScoreListener each receive this
 * dialog, and the second submit button starts hidden.
 */
package com.quariro.wordfrenzyfree;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public final class HighScoreDialog extends Dialog {
	boolean cancelled;
	boolean nameSubmitted;
	boolean feintSubmitted;
	public HighScoreDialog(Context context) {
		super(context);
		cancelled = false;
		nameSubmitted = false;
		feintSubmitted = false;
	    setContentView(R.layout.high_score_dialog);
	    Button submitButton = (Button)findViewById(R.id.submit_button);
	    submitButton.setOnClickListener(new SubmitNameListener(this));
	    Button feintButton = (Button)findViewById(R.id.submit_feint_button);
	    feintButton.setOnClickListener(new SubmitFeintListener(this));
	    // GONE also frees the button's layout space until showFeintButton makes it visible.
	    feintButton.setVisibility(View.GONE);
	    Button cancelButton = (Button)findViewById(R.id.cancel_button);
	    cancelButton.setOnClickListener(new CancelScoreListener(this));	}
	
	/**
	 * Call this before the dialog is reused, or a flag from the previous showing is still true
	 * when the dismiss handler checks it.
	 */
	public final void reset() {
		cancelled = false;
		nameSubmitted = false;
		feintSubmitted = false;
	}
	
	public final boolean isNameSubmitted() {
		return nameSubmitted;
	}

	public final boolean isCancelled() {
		return cancelled;
	}

	public final boolean isFeintSubmitted() {
		return feintSubmitted;
	}

	
	public final void showFeintButton() {
	    Button feintButton = (Button)findViewById(R.id.submit_feint_button);
	    feintButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Reads the name field's current text on each call rather than a stored copy, so it still
	 * works after reset.
	 */
	public final String getName() {
		EditText nameText = (EditText) findViewById(R.id.name_edit_text);
		return nameText.getText().toString();
	}
}
