package com.quariro.wordfrenzyfree;

import android.app.Application;

/**
 * Holds the ad manager that the game reads, and starts OpenFeint with the offer filter.
 */
public class WordFrenzyApplication extends Application
{
	com.greystripe.android.sdk.b adManager;

	@Override
	public void onCreate()
	{
		super.onCreate();
		adManager = new com.greystripe.android.sdk.b();
		com.openfeint.internal.z.a().start(this, new FeintOfferFilter(this));
	}
}
