/*
 * Plain data holder for one notebook row: an id, the note text, date and time strings, and an int
 * image value, as filled in by NoteDatabaseHelper.searchNotes.
 */
package app.notebook;

public class Note {
    public int id;

    public String note;
    public String date;
    public String time;
    public int image;

    public Note() {
    }

    /**
     * The argument order puts image second, unlike the table's column order, where IMAGEV comes
     * last.
     */
    public Note(int id, int image, String note, String date, String time) {
        this.id = id;
        this.note = note;
        this.date = date;
        this.time = time;
        this.image = image;
    }

    @Override
    public String toString() {
        return new StringBuilder("DatabaseModel{id=").append(id)
                .append(", note='").append(note).append('\'')
                .append(", date='").append(date).append('\'')
                .append(", time='").append(time).append('\'')
                .append(", Image=").append(image)
                .append('}').toString();
    }
}
