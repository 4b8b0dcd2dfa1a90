/*
 * Holds a space-separated "name/version" summary of a set of library keys, together with the
 * shared LibraryVersionStore. LibraryVersionComponent builds it from the container's set of
 * LibraryKey entries.
 */
package app.versioning;

import java.util.Iterator;
import java.util.Set;

public class LibraryInfo implements LibraryInfoProvider {
    public final String libraryVersions;
    public final LibraryVersionStore store;

    /** Joins the entries as "name/version", separated by spaces. */
    public static String joinLibraries(Set<LibraryKey> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryKey> it = set.iterator();
        while (it.hasNext()) {
            LibraryKey next = it.next();
            sb.append(((LibraryVersion) next).libraryName);
            sb.append('/');
            sb.append(((LibraryVersion) next).version);
            // The separator is added only when another entry follows, so two entries give "a/1
            // b/2" and an empty set gives an empty string. Order follows the set's iterator.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public LibraryInfo(Set<LibraryKey> set, LibraryVersionStore store) {
        this.libraryVersions = joinLibraries(set);
        this.store = store;
    }
}
