package d.a.a.a;

import android.content.Context;

/** Stand-in for the crash-report SDK's start-up (minified d.a.a.a.f_2): nothing is sent from here. */
public class f_2 {

    public static void a(Context context, l[] kits) {
    }
}
