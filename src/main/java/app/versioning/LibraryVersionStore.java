/*
 * Holds one process-wide set of library keys. The single instance is created lazily with
 * double-checked locking on the class.
 */
package app.versioning;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionStore {
    /**
     * volatile lets threads that read the field outside the lock see the fully built instance.
     */
    public static volatile LibraryVersionStore instance = null;
    public final Set<LibraryKey> libraries = new HashSet<>();

    public static LibraryVersionStore getInstance() {
        LibraryVersionStore libraryVersionStore = instance;
        if (libraryVersionStore == null) {
            synchronized (LibraryVersionStore.class) {
                libraryVersionStore = instance;
                if (libraryVersionStore == null) {
                    libraryVersionStore = new LibraryVersionStore();
                    instance = libraryVersionStore;
                }
            }
        }
        return libraryVersionStore;
    }

    public Set<LibraryKey> getLibraries() {
        synchronized (this.libraries) {
            // The returned view is read-only but live, so later changes to libraries show through
            // it. The lock covers only the creation of the view.
            return Collections.unmodifiableSet(this.libraries);
        }
    }
}
