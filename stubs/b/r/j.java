package b.r;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidX NavGraph (minified b.r.j): the destinations of one navigation XML. */
public class j extends i {
    /** The start destination's id. */
    public int j;
    public final List<i> nodes = new ArrayList<>();

    public i find(int id) {
        for (i node : nodes) {
            if (node.d == id) {
                return node;
            }
        }
        return null;
    }
}
