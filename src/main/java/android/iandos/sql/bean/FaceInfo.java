/*
 * Holds one face-table row as eleven strings with a getter and setter each and no validation.
 * Numeric-looking columns such as score and degree stay text, so any arithmetic or ordering on
 * them needs the caller to parse them first.
 */
package android.iandos.sql.bean;

/**
 * A row of face_table. Every column is kept as text.
 */
public class FaceInfo {
    private String faceId;
    private String valid;
    /**
     * As text, comparing two scores directly compares strings, not values.
     */
    private String score;
    /**
     * A feature array must be turned into a string before it is set here, because this class
     * converts nothing.
     */
    private String feature;
    private String position;
    private String degree;
    private String aid;
    private String date;
    private String mac;
    private String datetime;
    private String state;

    public String getFaceId() {
        return faceId;
    }

    /**
     * Stores the argument as given; a null id is accepted like any other value.
     */
    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
