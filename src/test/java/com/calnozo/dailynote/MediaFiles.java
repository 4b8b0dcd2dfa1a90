/*
 * Answers the media-store calls the editors make when tests register it under the "media"
 * authority. insert hands out ids counting up from 101 per provider instance. query reports the
 * matching cache file in the DATA column, and openFile opens that same file. Because both derive
 * the file from the URI's id, a photo written through openFile is found again by its path.
 */
package com.calnozo.dailynote;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/** The media store the editors' gallery picks and camera photos go through: row n is file imgN.jpg. */
public class MediaFiles extends ContentProvider {
    /**
     * Counter behind insert; the first insert returns id 101. A newly registered provider starts
     * again at 101, which is why NotesTest expects img101.jpg after re-registering.
     */
    private long rows = 100;

    /**
     * The id maps directly to a file name in the context's cache directory; for example, id 9
     * gives cacheDir/img9.jpg.
     */
    public static File file(android.content.Context context, long id) {
        return new File(context.getCacheDir(), "img" + id + ".jpg");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Pre-increment means ids never repeat within one instance: 101, 102 and so on.
        return ContentUris.withAppendedId(uri, ++rows);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Projection, selection and sort order are ignored. Every query returns one row with the
        // DATA path, even for an id that was never inserted.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{file(getContext(), ContentUris.parseId(uri)).getPath()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseMode turns the caller's mode string into flags; a write mode such as "w" creates or
        // truncates the file.
        return ParcelFileDescriptor.open(file(getContext(), ContentUris.parseId(uri)),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Always reports one row changed.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports the same JPEG type.
        return "image/jpeg";
    }

    /** A media store that writes no file, as one without storage permission. */
    public static class Refusing extends MediaFiles {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // insert still hands out an id, so a caller gets a URI it then cannot write to.
            throw new FileNotFoundException(uri + ": no storage permission");
        }
    }
}
