/*
 * Holds the fields of a savetext row; checkBox keeps the favourite flag as the text "true" or
 * "false".
 */
package app.note.model;

/** One saved note: a savetext row. */
public class Note {
    public String noteText, date, title, checkBox, imagePath, cameraPath, time;
    public int color;

    public String getCheckBox() {
        return checkBox;
    }
}
