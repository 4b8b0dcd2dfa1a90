package b.r;

import android.os.Bundle;

/** Stand-in for AndroidX NavBackStackEntry (minified b.r.e_2): a destination and its arguments. */
public class e_2 {
    public final i b;
    public final Bundle c;

    public e_2(i destination, Bundle arguments) {
        b = destination;
        c = arguments;
    }
}
