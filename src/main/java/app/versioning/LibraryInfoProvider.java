/*
 * Marker interface with no methods. LibraryInfo implements it.
 */
package app.versioning;

public interface LibraryInfoProvider {
}
