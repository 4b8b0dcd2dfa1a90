package androidx.navigation;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayDeque;

/**
 * Stand-in for AndroidX NavDestination: one destination of the navigation XML, a fragment or an
 * activity named by its class.
 */
public class NavDestination {
    /** The destination's id. */
    public int id;
    /** The graph that holds it. */
    public NavGraph parent;
    public String name;
    public boolean activity;

    /** The id's resource name, or the number where it has none. */
    public static String getDisplayName(Context context, int id) {
        try {
            return context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return Integer.toString(id);
        }
    }

    /** The ids from the root graph down to this destination, skipping a graph's start. */
    public int[] buildDeepLinkIds() {
        ArrayDeque<Integer> ids = new ArrayDeque<>();
        NavDestination current = this;
        do {
            NavGraph parent = current.parent;
            if (parent == null || parent.startDestination != current.id) {
                ids.addFirst(current.id);
            }
            current = parent;
        } while (current != null);
        int[] result = new int[ids.size()];
        int index = 0;
        for (int id : ids) {
            result[index++] = id;
        }
        return result;
    }
}
