/*
 * Checks the library-version component factory against a container stub whose only working lookup
 * is the set of LibraryKey entries. The expected LibraryInfo holds the libraries joined as
 * "name/version" separated by single spaces, together with the shared LibraryVersionStore.
 */
package app.versioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public class LibraryVersionComponentTest {

    /**
     * The LinkedHashSet keeps argument order, which fixes the order the joined string is checked
     * in.
     */
    private static LibraryInfo build(LibraryKey... keys) {
        Set<LibraryKey> libraries = new LinkedHashSet<>(Arrays.asList(keys));
        ComponentContainer container = new ComponentContainer() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> Provider<Set<T>> setOfProvider(Qualified<T> type) {
                // Asserting the requested type makes the test fail if the component asks for any
                // set other than the unqualified LibraryKey one. The unchecked cast on the next
                // line matches because T is pinned here.
                assertEquals(Qualified.unqualified(LibraryKey.class), type);
                return () -> (Set<T>) libraries;
            }

            @Override
            public <T> Provider<T> getProvider(Qualified<T> type) {
                // This and getDeferred return null, so a component that used either lookup would
                // fail in this test.
                return null;
            }

            @Override
            public <T> Deferred<T> getDeferred(Qualified<T> type) {
                return null;
            }
        };
        return (LibraryInfo) LibraryVersionComponent.INSTANCE.create(container);
    }

    @Test
    public void joinsTheContainersLibrariesOnceEach() {
        LibraryInfo info = build(new LibraryVersion("a", "1"), new LibraryVersion("b", "2"), new LibraryVersion("a", "1"));
        // Three arguments with one repeated pair are expected to yield "a/1 b/2", each pair once.
        assertEquals("a/1 b/2", info.libraryVersions);
        assertSame(LibraryVersionStore.getInstance(), info.store);
        // With no libraries the joined string is empty rather than null.
        assertEquals("", build().libraryVersions);
    }

    @Test(expected = NullPointerException.class)
    public void aLibraryNeedsAVersion() {
        // A null version is expected to fail at construction with NullPointerException.
        new LibraryVersion("a", null);
    }
}
