// Stand-in for OpenFeint's achievement-icon callback (a sign-in service that no registry serves).
package com.openfeint.api.a;

import android.graphics.Bitmap;

public abstract class bk {
	public abstract void a(Bitmap bitmap);
}
