package com.quariro.wordfrenzyfree;

final class DismissLoadingRunnable implements Runnable
{
	private DefinitionLoader2 holder;
	
	DismissLoadingRunnable(DefinitionLoader2 holder)
	{
		this.holder = holder;
	}
	
	@Override
	public final void run()
	{
		// Dismisses the progress dialog; run it on the UI thread.
		holder.definition.progressDialog.dismiss();
	}
}
