/*
 * Converts between the bean classes and Android database rows: the ContentValues builders feed
 * inserts and updates, and the Cursor readers turn the cursor's current row into a new bean.
 * Column keys are string literals matching the constants in PersonColumns, FaceColumns and
 * AccessColumns. It also handles two column sets with no matching column class, faceid/type/date
 * and id/type/msg/notes. No method reads the two fields or any other shared state, so calls can
 * come in any order. Callers position the cursor on a row beforehand, and no method here closes
 * it.
 */
package android.iandos.sql.unit;

import android.content.ContentValues;
import android.database.Cursor;
import android.iandos.sql.bean.AccessRecord;
import android.iandos.sql.bean.DataRecord;
import android.iandos.sql.bean.FaceInfo;
import android.iandos.sql.bean.Person;
import android.iandos.sql.bean.PublicData;

public  class SetValues {
    /**
     * Shadowed by the like-named parameters of getFaceValue and getPersonValue, so those methods
     * work only on what they are passed and never read or set these.
     */
    private FaceInfo faceInfo;
    private Person person;
    /**
     * This writes 15 of the persons_table columns, mac among them, which persons_table declares
     * NOT NULL. A null getter value is stored as SQL NULL.
     */
    public ContentValues getPersonValue(Person person){
        // Leaves out passtime, company, department, job, email and hold1 to hold3. An insert
        // therefore stores NULL in those columns, and an update keeps whatever they already held.
        final ContentValues values = new ContentValues() ;
        values.put("faceid", person.getFaceId()) ;
        values.put("valid", person.getValid()) ;
        values.put("thumbail", person.getThumbail()) ;
        values.put("name", person.getUsername()) ;
        values.put("idcard", person.getIdcard()) ;
        values.put("sex", person.getSex()) ;
        values.put("nation", person.getNation()) ;
        values.put("birth", person.getBirth()) ;
        values.put("address", person.getAddress()) ;
        values.put("date", person.getDate()) ;
        values.put("datetime", person.getDatetime()) ;
        values.put("state", person.getState()) ;
        values.put("wgId", person.getWgId()) ;
        values.put("phone", person.getPhone()) ;
        values.put("mac", person.getMac()) ;

        return values;
    }
    /**
     * Builds a row for the faceid/type/date column set. It writes the same three keys as
     * putDataValues, and getDateValue(Cursor) reads them back.
     */
    public ContentValues getDateValue(DataRecord dr){
        final ContentValues values = new ContentValues() ;
        values.put("faceid", dr.getFaceid()) ;
        values.put("type", dr.getType()) ;
        values.put("date", dr.getDate()) ;
        return values;
    }
    /**
     * Reads the cursor's current row. getColumnIndex returns -1 for a column absent from the
     * query, so the projection must include faceid, date and type.
     */
    public DataRecord getDateValue(Cursor cursor){
        DataRecord dr = new DataRecord();
        String face = cursor.getString(cursor.getColumnIndex("faceid"));
        String date1 = cursor.getString(cursor.getColumnIndex("date"));
        String type1 = cursor.getString(cursor.getColumnIndex("type"));
        dr.setFaceid(face);
        dr.setType(type1);
        dr.setDate(date1);
        return dr;
    }

    /**
     * Fills all 11 face_table columns, so the result serves both an insert and a full update.
     * faceid must be non-null and unique, and mac non-null, or an insert fails on the table's
     * constraints.
     */
    public ContentValues getFaceValue(FaceInfo faceInfo){
        final ContentValues values = new ContentValues();
        values.put("faceid",faceInfo.getFaceId());
        values.put("valid",faceInfo.getValid());
        values.put("score",faceInfo.getScore());
        values.put("feature",faceInfo.getFeature());
        values.put("position",faceInfo.getPosition());
        values.put("degree",faceInfo.getDegree());
        values.put("aid",faceInfo.getAid());
        values.put("date",faceInfo.getDate());
        values.put("mac",faceInfo.getMac());
        values.put("datetime",faceInfo.getDatetime());
        values.put("state",faceInfo.getState());

        return values;
    }
    /**
     * Reads all 23 persons_table columns by name, so the query's column order does not matter, but
     * every name must be in the projection. state is stored as INTEGER yet read with getString,
     * which returns its text form: a stored 1 comes back as "1".
     */
    public Person getPersonValue(final Cursor cursor){
        Person person = new Person();
        String faceid1 = cursor.getString(cursor.getColumnIndex("faceid"));
        String valid1 = cursor.getString(cursor.getColumnIndex("valid"));
        String thumbail1 = cursor.getString(cursor.getColumnIndex("thumbail"));
        String name1 = cursor.getString(cursor.getColumnIndex("name"));
        String idcard1 = cursor.getString(cursor.getColumnIndex("idcard"));
        String birth1 = cursor.getString(cursor.getColumnIndex("birth"));
        String nation1 = cursor.getString(cursor.getColumnIndex("nation"));
        String sex1 = cursor.getString(cursor.getColumnIndex("sex"));
        String address1 = cursor.getString(cursor.getColumnIndex("address"));
        String date1 = cursor.getString(cursor.getColumnIndex("date"));
        String state1 = cursor.getString(cursor.getColumnIndex("state"));
        String datetime1 = cursor.getString(cursor.getColumnIndex("datetime"));
        String mac1 = cursor.getString(cursor.getColumnIndex("mac"));
        String wgid1 = cursor.getString(cursor.getColumnIndex("wgId"));
        String phone1 = cursor.getString(cursor.getColumnIndex("phone"));
        String passtime1 = cursor.getString(cursor.getColumnIndex("passtime"));
        String company1 = cursor.getString(cursor.getColumnIndex("company"));
        String department1 = cursor.getString(cursor.getColumnIndex("department"));
        String job1 = cursor.getString(cursor.getColumnIndex("job"));
        String email1 = cursor.getString(cursor.getColumnIndex("email"));
        String hold1 = cursor.getString(cursor.getColumnIndex("hold1"));
        String hold2 = cursor.getString(cursor.getColumnIndex("hold2"));
        String hold3 = cursor.getString(cursor.getColumnIndex("hold3"));
        person.setFaceId(faceid1);
        person.setValid(valid1);
        person.setThumbail(thumbail1);
        person.setUsername(name1);
        person.setIdcard(idcard1);
        person.setBirth(birth1);
        person.setSex(sex1);
        person.setNation(nation1);
        person.setAddress(address1);
        person.setDate(date1);
        person.setState(state1);
        person.setDatetime(datetime1);
        person.setMac(mac1);
        person.setWgId(wgid1);
        person.setPhone(phone1);
        person.setPasstime(passtime1);
        person.setDepartment(department1);
        person.setCompany(company1);
        person.setJob(job1);
        person.setEmail(email1);
        person.setHold1(hold1);
        person.setHold2(hold2);
        person.setHold3(hold3);
        return person;
    }

    /**
     * Reads all 21 access_table columns by name. act and state are INTEGER columns read as text,
     * so the default value 1 arrives as "1".
     */
    public AccessRecord getAccessValue(final Cursor cursor){
        AccessRecord ar = new AccessRecord();
        String faceid1 = cursor.getString(cursor.getColumnIndex("faceid"));
        String valid1 = cursor.getString(cursor.getColumnIndex("valid"));
        String thumbail1 = cursor.getString(cursor.getColumnIndex("thumbail"));
        String name1 = cursor.getString(cursor.getColumnIndex("name"));
        String idcard1 = cursor.getString(cursor.getColumnIndex("idcard"));
        String birth1 = cursor.getString(cursor.getColumnIndex("birth"));
        String nation1 = cursor.getString(cursor.getColumnIndex("nation"));
        String sex1 = cursor.getString(cursor.getColumnIndex("sex"));
        String address1 = cursor.getString(cursor.getColumnIndex("address"));
        String act1 = cursor.getString(cursor.getColumnIndex("act"));
        String state1 = cursor.getString(cursor.getColumnIndex("state"));
        String datetime1 = cursor.getString(cursor.getColumnIndex("datetime"));

        String fraction1 = cursor.getString(cursor.getColumnIndex("fraction"));
        String wgid1 = cursor.getString(cursor.getColumnIndex("wgId"));
        String company1 = cursor.getString(cursor.getColumnIndex("company"));
        String department1 = cursor.getString(cursor.getColumnIndex("department"));
        String job1 = cursor.getString(cursor.getColumnIndex("job"));
        String email1 = cursor.getString(cursor.getColumnIndex("email"));
        String hold1 = cursor.getString(cursor.getColumnIndex("hold1"));
        String hold2 = cursor.getString(cursor.getColumnIndex("hold2"));
        String hold3 = cursor.getString(cursor.getColumnIndex("hold3"));
        ar.setFaceId(faceid1);
        ar.setValid(valid1);
        ar.setThumbail(thumbail1);
        ar.setUsername(name1);
        ar.setIdcard(idcard1);
        ar.setBirth(birth1);
        ar.setSex(sex1);
        ar.setNation(nation1);
        ar.setAddress(address1);
        ar.setAct(act1);
        ar.setState(state1);
        ar.setDatetime(datetime1);
        ar.setFraction(fraction1);
        ar.setWgId(wgid1);
        ar.setCompany(company1);
        ar.setDepartment(department1);
        ar.setJob(job1);
        ar.setEmail(email1);
        ar.setHold1(hold1);
        ar.setHold2(hold2);
        ar.setHold3(hold3);
        return ar;
    }

    /**
     * Reads all 11 face_table columns by name, so the projection must include each of them. score
     * and feature are TEXT columns and come back as stored.
     */
    public FaceInfo getFaceValue(final Cursor cursor){
        FaceInfo faceInfo = new FaceInfo();
        String faceid1 = cursor.getString(cursor.getColumnIndex("faceid"));
        String valid1 = cursor.getString(cursor.getColumnIndex("valid"));
        String score1 = cursor.getString(cursor.getColumnIndex("score"));
        String feature1 = cursor.getString(cursor.getColumnIndex("feature"));
        String postion1 = cursor.getString(cursor.getColumnIndex("position"));
        String degree1 = cursor.getString(cursor.getColumnIndex("degree"));
        String aid1 = cursor.getString(cursor.getColumnIndex("aid"));
        String date1 = cursor.getString(cursor.getColumnIndex("date"));
        String mac1 = cursor.getString(cursor.getColumnIndex("mac"));
        String datetime1 = cursor.getString(cursor.getColumnIndex("datetime"));
        String  state1 = cursor.getString(cursor.getColumnIndex("state"));

        faceInfo.setFaceId(faceid1);
        faceInfo.setValid(valid1);
        faceInfo.setScore(score1);
        faceInfo.setFeature(feature1);
        faceInfo.setPosition(postion1);
        faceInfo.setDegree(degree1);
        faceInfo.setAid(aid1);
        faceInfo.setDate(date1);
        faceInfo.setMac(mac1);
        faceInfo.setDatetime(datetime1);
        faceInfo.setState(state1);
        return faceInfo;
    }

    /**
     * Parameters run faceid, valid, score, feature, position, degree, aid, date, mac, state,
     * datetime, while face_table puts mac right after degree. All are Strings, so a swap still
     * compiles. A state of "1" is stored as the integer 1 through the column's INTEGER affinity,
     * but a null state is stored as NULL, not as the default 1.
     */
    public  ContentValues putFaceValues(String faceid1, String valid1,
                String score1, String feature1,
                String postion1, String degree1,
                String aid1, String date1,
                String mac1, String state1,String datetime1)
    {
        ContentValues faceValues = new ContentValues();
        faceValues.put("faceid", faceid1);
        faceValues.put("valid", valid1);
        // Keys are put in a different order from the parameters. ContentValues is keyed by name,
        // so the order of put calls has no effect on the row.
        faceValues.put("feature", feature1);
        faceValues.put("score", score1);
        faceValues.put("degree", degree1);
        faceValues.put("position", postion1);
        faceValues.put("mac", mac1);
        faceValues.put("aid", aid1);
        faceValues.put("date", date1);
        faceValues.put("state",state1);
        faceValues.put("datetime",datetime1);
        return faceValues;
    }
    /**
     * Takes 23 positional Strings whose order differs from the table's: state and datetime come
     * before mac. Match the order exactly, since a swap still compiles. Like
     * getPersonValue(Person), this sets mac, so it can feed an insert when mac1 is non-null.
     */
    public  ContentValues putPersonValues(
             String faceid1,  String valid1,
             String thumbail1, String username1,
             String idcard1, String sex1,
             String nation1, String birth1,
             String address1, String date1,
            String state1 , String datetime1 ,
            String mac1, String wgid1,
            String phone1, String passtime1 ,
            String company1, String department1,
            String job1, String email1,
            String hold1 , String hold2 ,
            String hold3)
    {
        ContentValues personValues = new ContentValues();
        // Unlike getPersonValue(Person), this sets every one of the 23 columns. An update built
        // from it therefore overwrites passtime, company and the hold fields too, writing NULL
        // wherever an argument is null.
        personValues.put("faceid", faceid1);
        personValues.put("valid", valid1);
        personValues.put("thumbail", thumbail1);
        personValues.put("name", username1);
        personValues.put("idcard", idcard1);
        personValues.put("sex", sex1);
        personValues.put("nation", nation1);
        personValues.put("birth", birth1);
        personValues.put("address", address1);
        personValues.put("date", date1);
        personValues.put("mac", mac1);
        personValues.put("state",state1);
        personValues.put("datetime",datetime1);
        personValues.put("wgId",wgid1);
        personValues.put("phone",phone1);
        personValues.put("passtime",passtime1);
        personValues.put("company",company1);
        personValues.put("department",department1);
        personValues.put("job",job1);
        personValues.put("email",email1);
        personValues.put("hold1",hold1);
        personValues.put("hold2",hold2);
        personValues.put("hold3",hold3);
        return personValues;
    }

    /**
     * Takes 21 Strings: faceid through address, then act, state, datetime, fraction, wgId,
     * company, department, job, email and hold1 to hold3. This differs from COLUMN_ARRAY, which
     * puts datetime before state. access_table has no key, so each insert of the result adds a row
     * even when faceid repeats.
     */
    public  ContentValues putAccessValues(
            String faceid1,  String valid1,
            String thumbail1, String username1,
            String idcard1, String sex1,
            String nation1, String birth1,
            String address1, String act1,
            String state1 , String datetime1 ,
            String fraction1, String wgid1,
            String company1, String department1, String job1,
            String email1, String hold1 , String hold2,
            String hold3)
    {
        ContentValues accessValues = new ContentValues();
        accessValues.put("faceid", faceid1);
        accessValues.put("valid", valid1);
        accessValues.put("thumbail", thumbail1);
        accessValues.put("name", username1);
        accessValues.put("idcard", idcard1);
        accessValues.put("sex", sex1);
        accessValues.put("nation", nation1);
        accessValues.put("birth", birth1);
        accessValues.put("address", address1);

        // Putting null for act or state stores NULL rather than the column default of 1. The
        // default applies only when the key is left out, which this method never does.
        accessValues.put("act", act1);
        accessValues.put("state",state1);
        accessValues.put("datetime",datetime1);
        accessValues.put("fraction",fraction1);
        accessValues.put("wgId",wgid1);
        accessValues.put("company",company1);
        accessValues.put("department",department1);
        accessValues.put("job",job1);
        accessValues.put("email",email1);
        accessValues.put("hold1",hold1);
        accessValues.put("hold2",hold2);
        accessValues.put("hold3",hold3);
        return accessValues;
    }



    /**
     * Writes the same three keys as getDateValue(DataRecord), taken here as separate arguments.
     */
    public  ContentValues putDataValues( String faceid1, String type1, String date1)
    {
        ContentValues dataValues = new ContentValues();
        dataValues.put("faceid", faceid1);
        dataValues.put("type", type1);
        dataValues.put("date", date1);
        return dataValues;
    }

    /**
     * Builds a row with the keys id, type, msg and notes; getPublicValue reads the same four names
     * back into PublicData.
     */
    public  ContentValues putPublicValues( String id1, String type1, String msg1, String notes1)
    {
        final ContentValues publicvalues = new ContentValues();
        publicvalues.put("id", id1);
        publicvalues.put("type", type1);
        publicvalues.put("msg", msg1);
        publicvalues.put("notes", notes1);
        return publicvalues;
    }

    /**
     * Reads the four columns from the cursor's current row. Each must be in the query's
     * projection, or its index is -1.
     */
    public  PublicData getPublicValue(Cursor cursor){
        PublicData publicData = new PublicData();
        String id1 = cursor.getString(cursor.getColumnIndex("id"));
        String type1 = cursor.getString(cursor.getColumnIndex("type"));
        String msg1 = cursor.getString(cursor.getColumnIndex("msg"));
        String notes1 = cursor.getString(cursor.getColumnIndex("notes"));

        publicData.setId(id1);
        publicData.setType(type1);
        publicData.setMsg(msg1);
        publicData.setNotes(notes1);
        return publicData;
    }


    /**
     * Returns the current wall-clock time as a decimal string of milliseconds since the Unix
     * epoch. Stored as text, such values compare character by character, which matches numeric
     * order only while they have the same number of digits.
     */
    public String setTime() {
        return String.valueOf(System.currentTimeMillis());
    }

}
