package app.versioning;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory<Object> {
    /**
     * Keeps no state, so this one shared instance serves every call to create.
     */
    public static final LibraryVersionComponent INSTANCE = new LibraryVersionComponent();

    @Override
    public Object create(ComponentContainer componentContainer) {
        return new LibraryInfo(componentContainer.setOf(LibraryKey.class), LibraryVersionStore.getInstance());
    }
}
