package com.quariro.wordfrenzyfree;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class AchievementIconCallback extends com.openfeint.api.a.bk {
	private AchievementAdapter parent;
	private final RelativeLayout layout;
	
	AchievementIconCallback(final AchievementAdapter adapterSetter, final RelativeLayout layoutSetter) {
		super();
		parent = adapterSetter;
		layout = layoutSetter;
	}

	/**
	 * Runs when the bitmap arrives and updates the layout given at construction, unless the row has
	 * since been recycled for another achievement.
	 */
	@Override
	public final void a(final Bitmap bitmap) {
		if (layout.getTag() != this) {
			return;
		}

		//Get the icon view.
		final ImageView iconView = (ImageView)(layout.findViewById(R.id.achievement_icon));
		
		//Set the icon view's image to the bitmap.
		iconView.setImageBitmap(bitmap);
	}
}
