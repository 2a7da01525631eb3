/*
 * Holds one access-table row as twenty-one strings with a plain getter and setter each. No method
 * checks, parses or converts anything. Numbers, dates and flags come back exactly as the text that
 * was set, and any column never set reads as null.
 */
package android.iandos.sql.bean;

/**
 * A row of access_table. Every column is kept as text.
 */
public class AccessRecord {
    private String faceId;
    private String valid;
    private String thumbail;
    private String username;
    private String idcard;
    private String sex;
    private String nation;
    private String birth;
    private String address;
    private String act;
    private String state;
    /**
     * Kept as text with no format check, so ordering or comparing times is left to whoever parses
     * it.
     */
    private String datetime;
    private String fraction;
    /**
     * Card number as text, so "1004660" and "01004660" stay two different values because nothing
     * parses them.
     */
    private String wgId;
    private String company;
    private String department;
    private String job;
    private String email;
    /**
     * hold1 to hold3 are carried like every other column, with no logic attached to them in this
     * class.
     */
    private String hold1;
    private String hold2;
    private String hold3;

    public String getFaceId() {
        return faceId;
    }

    /**
     * Setters store the argument as given: null and the empty string are both accepted and stay
     * distinct, and nothing is trimmed or rejected.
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

    public String getThumbail() {
        return thumbail;
    }

    public void setThumbail(String thumbail) {
        this.thumbail = thumbail;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getWgId() {
        return wgId;
    }

    public void setWgId(String wgId) {
        this.wgId = wgId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHold1() {
        return hold1;
    }

    public void setHold1(String hold1) {
        this.hold1 = hold1;
    }

    public String getHold2() {
        return hold2;
    }

    public void setHold2(String hold2) {
        this.hold2 = hold2;
    }

    public String getHold3() {
        return hold3;
    }

    public void setHold3(String hold3) {
        this.hold3 = hold3;
    }
}
