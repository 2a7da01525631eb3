/*
 * Holds one public_table row, an id, a type, a message and notes, as plain strings with unchecked
 * getters and setters.
 */
package android.iandos.sql.bean;

/**
 * A row of public_table. Every column is kept as text.
 */
public class PublicData {
    private String id;
    private String type;
    private String msg;
    private String notes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
