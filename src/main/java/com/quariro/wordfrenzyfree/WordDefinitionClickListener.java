/*
 * Opens the definition screen for a tapped word: the clicked view's text goes into the word extra
 * of a WordDefinition intent, which is started for a result with request code 2.
 */
package com.quariro.wordfrenzyfree;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

final class WordDefinitionClickListener implements View.OnClickListener
{
	private StatsActivity activity;
	
	WordDefinitionClickListener(StatsActivity activity)
	{
		this.activity = activity;
	}
	
	//When a word on the stats screen is clicked.
	public void onClick(View v)
	{
		final TextView word = (TextView)v;
		
		final Intent i = new Intent(v.getContext(), WordDefinition.class);
		i.putExtra("word", word.getText());
		activity.startActivityForResult(i, 2);
	}
}
