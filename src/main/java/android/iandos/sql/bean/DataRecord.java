/*
 * Holds one data_record row, a face id, a type and a date, as plain strings with getters and
 * setters that check nothing.
 */
package android.iandos.sql.bean;

/**
 * A row of data_record. Every column is kept as text.
 */
public class DataRecord {
    private String faceid;
    private String type;
    private String date;

    public String getFaceid() {
        return faceid;
    }

    public void setFaceid(String faceid) {
        this.faceid = faceid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
