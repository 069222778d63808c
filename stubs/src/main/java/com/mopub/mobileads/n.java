// Stand-in for MoPub's interstitial listener (an ad service that no registry serves).
package com.mopub.mobileads;

public interface n {
	/** The ad is over or none came. */
	void a();
}
