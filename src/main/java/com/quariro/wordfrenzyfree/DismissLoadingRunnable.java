package com.quariro.wordfrenzyfree;

import android.webkit.WebView;

final class DismissLoadingRunnable implements Runnable
{
	private WordDefinitionLoader holder;
	
	DismissLoadingRunnable(WordDefinitionLoader holder)
	{
		this.holder = holder;
	}
	
	@Override
	public final void run()
	{
		// Shows the definition and dismisses the progress dialog; run it on the UI thread.
		WebView wv = (WebView)holder.definition.findViewById(R.id.definition_view);
		wv.loadDataWithBaseURL("", holder.definitionText, "text/html", "UTF-8", "");
		holder.definition.progressDialog.dismiss();
	}
}
