/*
 * Pairs a destination with its arguments; unlike the AndroidX entry, it carries no lifecycle.
 */
package androidx.navigation;

import android.os.Bundle;

/** Stand-in for AndroidX NavBackStackEntry: a destination and its arguments. */
public class NavBackStackEntry {
    private final NavDestination destination;
    private final Bundle arguments;

    public NavBackStackEntry(NavDestination destination, Bundle arguments) {
        this.destination = destination;
        this.arguments = arguments;
    }

    public NavDestination getDestination() {
        return destination;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
