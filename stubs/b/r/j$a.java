package b.r;

import java.util.Iterator;

/** Stand-in for AndroidX NavGraph's iterator (minified b.r.j$a): the graph's destinations. */
public class j$a implements Iterator<i> {
    private final Iterator<i> nodes;

    public j$a(j graph) {
        nodes = graph.nodes.iterator();
    }

    @Override
    public boolean hasNext() {
        return nodes.hasNext();
    }

    @Override
    public i next() {
        return nodes.next();
    }
}
