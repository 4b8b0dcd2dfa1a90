/*
 * Holds the fields of a lock row, with the colour kept as an int.
 */
package app.note.model;

/** One locked note: a lock row. */
public class LockItem {
    public String title, text, date, imagePath, cameraPath, checkBox, time;
    public int color;
}
