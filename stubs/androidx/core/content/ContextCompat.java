package androidx.core.content;

import android.content.Context;

/** Stand-in for AndroidX ContextCompat: the platform's own colour lookup. */
public class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
