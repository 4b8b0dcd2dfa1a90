/*
 * Value type that pairs a library name with a version, both required to be non-null. equals and
 * hashCode use both fields, so instances work as elements of hash sets.
 */
package app.versioning;

public final class LibraryVersion extends LibraryKey {
    public final String libraryName;
    public final String version;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryKey) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            // Two instances are equal only when both strings match exactly, case included.
            if (!this.libraryName.equals(libraryVersion.libraryName) || !this.version.equals(libraryVersion.version)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public LibraryVersion(String libraryName, String version) {
        // Nulls are rejected here with NullPointerException, so equals and hashCode can call
        // methods on both fields without checking.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public int hashCode() {
        // Mixes the two field hashes, and int overflow wraps silently. Equal instances always get
        // equal results because both inputs are the same strings.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
