/*
 * Carries the fields of a fav row; only the two image paths have getters.
 */
package app.note.model;

/** One favourite: a fav row. */
public class FavItem {
    public String title, text, date, imagePath, cameraPath, time;

    public String getImagePath() {
        return imagePath;
    }

    public String getCameraPath() {
        return cameraPath;
    }
}
