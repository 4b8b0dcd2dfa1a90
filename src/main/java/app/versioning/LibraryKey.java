/*
 * Abstract base with no members. LibraryVersion extends it and is what joinLibraries casts each
 * entry to.
 */
package app.versioning;

public abstract class LibraryKey {
}
