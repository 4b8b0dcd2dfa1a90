package app.versioning;

import c.i.c.e.a_2;
import c.i.c.e.h;

public final class LibraryVersionComponent implements h {
    /**
     * Keeps no state, so this one shared instance serves every call to a.
     */
    public static final LibraryVersionComponent INSTANCE = new LibraryVersionComponent();

    @Override
    public Object a(a_2 componentContainer) {
        return new LibraryInfo(componentContainer.c(LibraryKey.class), LibraryVersionStore.getInstance());
    }
}
