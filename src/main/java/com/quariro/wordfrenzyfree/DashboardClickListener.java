/*
 * Calls the static Dashboard.a on each click, whichever view was clicked.
 */
package com.quariro.wordfrenzyfree;

import android.view.View;

import com.openfeint.api.ui.Dashboard;

final class DashboardClickListener implements View.OnClickListener {
		private WordFrenzyMainMenu menu;
		DashboardClickListener(WordFrenzyMainMenu menu) {
			this.menu = menu;
		}
		public final void onClick(View v) {
	    	Dashboard.a();
		}
	}
