package app.versioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import c.i.c.e.a_2;

public class LibraryVersionComponentTest {

    private static LibraryInfo build(LibraryKey... keys) {
        Set<LibraryKey> libraries = new LinkedHashSet<>(Arrays.asList(keys));
        a_2 container = new a_2() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> Set<T> c(Class<T> type) {
                assertSame(LibraryKey.class, type);
                return (Set<T>) libraries;
            }
        };
        return (LibraryInfo) LibraryVersionComponent.INSTANCE.a(container);
    }

    @Test
    public void joinsTheContainersLibrariesOnceEach() {
        LibraryInfo info = build(new LibraryVersion("a", "1"), new LibraryVersion("b", "2"), new LibraryVersion("a", "1"));
        assertEquals("a/1 b/2", info.libraryVersions);
        assertSame(LibraryVersionStore.getInstance(), info.store);
        assertEquals("", build().libraryVersions);
    }

    @Test(expected = NullPointerException.class)
    public void aLibraryNeedsAVersion() {
        new LibraryVersion("a", null);
    }
}
