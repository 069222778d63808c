// Stand-in for an OpenFeint achievement (a sign-in service that no registry serves): unlocks are kept in memory by id.
package com.openfeint.api.a;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ab {
	private static final Map<String, Boolean> unlocked = new LinkedHashMap<String, Boolean>();

	private final String id;
	/** Title. */
	public String a;
	/** Description. */
	public String b;
	/** Points. */
	public int c;
	/** Whether it is unlocked. */
	public boolean f;

	public ab(final String id) {
		this.id = id;
		if (!unlocked.containsKey(id)) {
			unlocked.put(id, false);
		}
		a = "Achievement " + id;
		b = "An achievement of this game";
		c = 10;
		f = unlocked.get(id);
	}

	/**
	 * Lists every achievement named so far.
	 */
	public static void a(final ap callback) {
		final List<ab> achievements = new ArrayList<ab>();
		for (String id : unlocked.keySet()) {
			achievements.add(new ab(id));
		}
		callback.a(achievements);
	}

	/**
	 * Unlocks it.
	 */
	public final void a(final ad callback) {
		unlocked.put(id, true);
		f = true;
	}

	/**
	 * Hands its icon to the callback: a plain square, green when unlocked, grey when not.
	 */
	public final void a(final bk callback) {
		final Bitmap icon = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		icon.eraseColor(f ? Color.GREEN : Color.GRAY);
		callback.a(icon);
	}
}
