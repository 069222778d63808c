// Stand-in for MoPub's interstitial ad (an ad service that no registry serves): it never has an ad.
package com.mopub.mobileads;

import android.app.Activity;

public final class q {
	private n listener;

	public q(final Activity activity, final String adUnitId) {
	}

	public final void a(final n listener) {
		this.listener = listener;
	}

	/**
	 * Loads and shows an ad; the stand-in has none and tells its listener at once.
	 */
	public final void a() {
		if (listener != null) {
			listener.a();
		}
	}

	/**
	 * Destroys it.
	 */
	public final void c() {
		listener = null;
	}
}
