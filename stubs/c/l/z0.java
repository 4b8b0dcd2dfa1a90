package c.l;

import android.content.Context;

/**
 * Stand-in for the push-notification SDK's entry point (minified c.l.z0): it keeps the start-up
 * builder and the ids it is handed at init, and reaches no push service.
 */
public class z0 {
    public static f_2 B = new f_2();
    public static String googleProjectNumber;
    public static String appId;

    /** Start-up settings. */
    public static class f_2 {
        public Context a;
        public l b;
        public m c_4;
        public boolean g;
        public boolean i;
        public n j;
    }

    /** Handler of a received notification. */
    public interface l {
    }

    /** Handler of an opened notification. */
    public interface m {
    }

    /** How a notification shows. */
    public enum n {
        Notification
    }

    public static f_2 e(Context context) {
        f_2 builder = new f_2();
        builder.a = context;
        return builder;
    }

    public static void a(Context context, String googleProjectNumber, String appId) {
        z0.googleProjectNumber = googleProjectNumber;
        z0.appId = appId;
    }
}
