/*
 * Returns true from a(Context) until the default shared preference feintOffered has been saved as
 * true; a missing value counts as false, so true.
 */
package com.quariro.wordfrenzyfree;

import android.content.Context;
import android.preference.PreferenceManager;

final class FeintOfferFilter extends com.openfeint.api.e {
	private WordFrenzyApplication application;

	FeintOfferFilter(final WordFrenzyApplication setter) {
		super();
		application = setter;
	}
	
    @Override
    public final boolean a(final Context context) {
        return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("feintOffered", false);
    }
}
