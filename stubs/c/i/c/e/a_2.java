package c.i.c.e;

import java.util.Set;

/** Stand-in for the component host's container (minified c.i.c.e.a_2): the set of each type it holds. */
public interface a_2 {
    <T> Set<T> c(Class<T> type);
}
