// Stand-in for OpenFeint's dashboard screen (a sign-in service that no registry serves): it only counts openings.
package com.openfeint.api.ui;

public final class Dashboard {
	public static int timesOpened;

	public static void a() {
		timesOpened++;
	}
}
