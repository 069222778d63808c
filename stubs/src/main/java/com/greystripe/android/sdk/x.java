// Stand-in for Greystripe's banner listener (an ad service that no registry serves).
package com.greystripe.android.sdk;

public interface x {
	/** No ad came. */
	void a();

	/** An ad is shown. */
	void b();
}
