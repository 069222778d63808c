// Stand-in for OpenFeint's score-list callback (a sign-in service that no registry serves).
package com.openfeint.api.a;

import java.util.List;

public abstract class ac {
	public abstract void a(List scores);
}
