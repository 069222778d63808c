// Stand-in for Greystripe's banner view (an ad service that no registry serves): it never has a banner.
package com.greystripe.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class BannerView extends View {
	private x listener;

	public BannerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setListener(final x listener) {
		this.listener = listener;
	}

	/**
	 * Asks for a banner; the stand-in has none and tells its listener so.
	 */
	public final void a() {
		if (listener != null) {
			listener.a();
		}
	}
}
