package b.r;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayDeque;

/**
 * Stand-in for AndroidX NavDestination (minified b.r.i): one destination of the navigation XML,
 * a fragment or an activity named by its class.
 */
public class i {
    /** The destination's id. */
    public int d;
    /** The graph that holds it. */
    public j c_4;
    public String name;
    public boolean activity;

    /** The id's resource name, or the number where it has none. */
    public static String a(Context context, int id) {
        try {
            return context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return Integer.toString(id);
        }
    }

    /** The ids from the root graph down to this destination, skipping a graph's start. */
    public int[] b() {
        ArrayDeque<Integer> ids = new ArrayDeque<>();
        i current = this;
        do {
            j parent = current.c_4;
            if (parent == null || parent.j != current.d) {
                ids.addFirst(current.d);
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
