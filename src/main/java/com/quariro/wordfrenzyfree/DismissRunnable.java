/*
 * Closes the menu's progress dialog and then shows the offer dialog, but only while feintOffered
 * is still false. It reaches the menu through the owning MenuUiPoster.
 */
package com.quariro.wordfrenzyfree;

final class DismissRunnable implements Runnable {
		private MenuUiPoster owner;
		DismissRunnable(MenuUiPoster owner) {
			this.owner = owner;
		}
	    public final void run() {
	    	this.owner.menu.progressDialog.dismiss();
	    	if (!this.owner.menu.feintOffered) {
				this.owner.menu.showFeintOfferDialog();
	    	}
	    }
	}
