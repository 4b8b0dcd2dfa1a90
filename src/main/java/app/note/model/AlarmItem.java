/*
 * Holds the title, date and time that RemindersFragment reads from each alarm row.
 */
package app.note.model;

/** One reminder: an alarm row. */
public class AlarmItem {
    public String title, date, time;

    public String getTitle() {
        return title;
    }
}
