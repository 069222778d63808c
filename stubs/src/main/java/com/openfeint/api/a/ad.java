// Stand-in for OpenFeint's achievement-unlock callback (a sign-in service that no registry serves).
package com.openfeint.api.a;

public abstract class ad {
}
