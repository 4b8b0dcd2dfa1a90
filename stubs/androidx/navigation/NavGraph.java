package androidx.navigation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Stand-in for AndroidX NavGraph: the destinations of one navigation XML. */
public class NavGraph extends NavDestination implements Iterable<NavDestination> {
    /** The start destination's id. */
    public int startDestination;
    public final List<NavDestination> nodes = new ArrayList<>();

    /**
     * Direct children only; AndroidX's findNode also searches parent graphs.
     */
    public NavDestination find(int id) {
        for (NavDestination node : nodes) {
            if (node.id == id) {
                return node;
            }
        }
        return null;
    }

    @Override
    public Iterator<NavDestination> iterator() {
        return nodes.iterator();
    }
}
