/*
 * Registers shadows that take the place of Robolectric's usual ones for the tab classes. Because
 * they add no methods, the framework's own TabActivity, ActivityGroup and TabHost code runs. The
 * one method that is overridden, isSdkSandboxActivityIntent, returns false for any context and
 * intent, so no intent is treated as a sandbox activity intent.
 */
package com.quariro.wordfrenzyfree;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Empty shadows, so that the real TabActivity and TabHost code runs and each tab's activity is
 * created as on a device.
 */
public final class TabShadows {
	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	/**
	 * The class is named by string and marked as not part of the Android SDK, since it is not a
	 * public SDK class.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SandboxAuthorityShadow {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
