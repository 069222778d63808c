/*
 * Closes the progress dialog of the loader's activity; DefinitionLoader posts this to the UI
 * thread.
 */
package com.quariro.wordfrenzyfree;

final class DismissDialogRunnable implements Runnable {
	private DefinitionLoader loader;
	
	DismissDialogRunnable(DefinitionLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public final void run() {
		loader.activity.progressDialog.dismiss();
	}
}
