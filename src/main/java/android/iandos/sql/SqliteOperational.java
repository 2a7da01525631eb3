/*
 * Wraps a content provider under the authority android.iandos.sql with typed calls for five
 * tables, whose rows map to Person, FaceInfo, DataRecord, AccessRecord and PublicData beans. Each
 * method parses its own content URI and calls the ContentResolver. The shared SetValues helper
 * turns string arguments into ContentValues for writes, and turns the current cursor row back into
 * a bean for reads. Single-row lookups return the first matching row or null, and list queries
 * return an empty list when the provider returns no cursor. Paged queries splice LIMIT and OFFSET
 * text into the sort-order argument after passing the numbers through toSqlInteger.
 */
package android.iandos.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.iandos.sql.bean.AccessRecord;
import android.iandos.sql.bean.DataRecord;
import android.iandos.sql.bean.FaceInfo;
import android.iandos.sql.bean.Person;
import android.iandos.sql.bean.PublicData;
import android.iandos.sql.db.DB;
import android.iandos.sql.unit.AccessColumns;
import android.iandos.sql.unit.DataColumns;
import android.iandos.sql.unit.FaceColumns;
import android.iandos.sql.unit.PersonColumns;
import android.iandos.sql.unit.PublicColumns;
import android.iandos.sql.unit.SetValues;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * No call depends on another having run first: each method builds its own URI and opens and closes
 * its own cursor, and the only things kept between calls are the context and the helper objects
 * made in the constructor.
 */
public class SqliteOperational {
    private Context mContext;
    private DB db;
    /**
     * Converter used in both directions. The put*Values methods build the ContentValues for
     * inserts and updates, and the get*Value methods read the cursor's current row into a bean, so
     * a column change must be mirrored there.
     */
    private SetValues values;
    private  FaceInfo faceInfo;
    private  Person person;
    private String TAG="SqliteOperational";
    /**
     * One day in milliseconds, 86,400,000. The L suffix makes the ACCESS day arithmetic run in
     * long: 30 days gives 2,592,000,000, which is past the int maximum of 2,147,483,647.
     */
    private final long DAY_TIME_MILLIS = 24*60*60*1000L;

    public SqliteOperational(Context context)
    {
        // Every method reaches the provider through this context's ContentResolver, so the context
        // must stay usable for as long as this object is used.
        mContext=context;
        faceInfo=new FaceInfo();
        person=new Person();
        db=new DB(mContext);
        values=new SetValues();
    }

    /**
     * Returns as soon as deleteTable has started its threads. This catch only sees failures while
     * creating or starting them, because each thread catches and logs its own delete errors.
     */
    public void ice_IANDOS_DELETE_TABLE(){
      try {
          deleteTable();
      }catch (Exception ex){
          Log.d(TAG,"delete database failure!");
      }
    }

    public void ice_IANDOS_PERSON_INSERT(String faceid, String valid,String thumbail,
                                       String username,String idcard,String sex,String nation,
                                       String birth,String address,String date,String mac,
                                       String state,String datetime,String wgid,String phone,
                                       String passtime,String company,String department,String job,
                                       String email,String hold1,String hold2,String hold3)
    {
        // putPersonValues takes state, datetime and mac in that order, so the arguments are passed
        // reordered from this method's own parameter list, where mac comes before state.
        ContentValues personValues = values.putPersonValues(faceid, valid, thumbail, username, idcard, sex, nation, birth, address, date, state, datetime, mac,wgid,phone,passtime,company,department,job,email,hold1,hold2,hold3);
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSP");
            // insert returns the new row's URI or null; the log line still works on null because
            // string concatenation prints it as null.
            uri = mContext.getContentResolver().insert(uri, personValues);
            Log.d(TAG, "Uri is" + uri);
        } else {
            Log.d(TAG, "Uri is Incorrect");
        }
    }

    /**
     * Deletes person rows whose faceid equals id, using a URI with an extra numeric path segment
     * and the faceid filter as the where clause.
     */
    public void ice_IANDOS_PERSON_DELETE_ID(String id)
    {

        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSP/7");
            mContext.getContentResolver().delete(uri,"faceid =?",new String[]{id});
        }
    }

    /**
     * Sends no where clause and no arguments, so the provider is asked to delete every row behind
     * this URI.
     */
    public void ice_IANDOS_PERSON_DELETE()
    {
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSP/2");
            mContext.getContentResolver().delete(uri,null,null);
        }
    }

    /**
     * Same argument order as putPersonValues, so the values are passed straight through, with id
     * filling the first slot that insert fills with faceid.
     */
    public void ice_IANDOS_PERSON_UPDATE(String id, String valid,String thumbail,
                                       String username,String idcard,String sex,
                                       String nation, String birth,String address,String date,
                                       String state,String datetime,String mac,String wgid,
                                       String phone,String passtime,String company,String department,String job,
                                       String email,String hold1,String hold2,String hold3)
    {
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSP/2");
            ContentValues personValues = values.putPersonValues(id, valid, thumbail, username, idcard, sex, nation, birth, address, date, state, datetime, mac, wgid, phone, passtime, company, department, job, email, hold1, hold2, hold3);
            Log.d(TAG, "ID is" + id);
            // Every row whose faceid equals id receives the same values, so duplicate faceid rows
            // would all be overwritten.
            mContext.getContentResolver().update(uri, personValues,  "faceid=?",new String[]{id});
        } else {
            Log.d(TAG, "Uri is Incorrect");
        }
    }

    /**
     * Returns the first person row whose faceid equals id, or null when nothing matches or the
     * provider returns no cursor. A null id throws from id.toString() before any query runs.
     */
    public Person ice_IANDOS_PERSON_QUERY_ID(String id)
    {
        Uri uri = null;
        Cursor c=null;
        Person p=null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSP");
        }
        c=mContext.getContentResolver().query(uri,PersonColumns.COLUMN_ARRAY,"faceid =?",new String[]{id.toString()},null);
        Log.d("IANDOS_FACE_QUERY_ID:", "ice_IANDOS_FACE_QUERY_ID ");
        // moveToFirst returns false on an empty cursor, so p stays null in that case.
        if (null != c && c.moveToFirst()) {
            p=values.getPersonValue(c);
        }
        if (c!=null){c.close();}
        return p;
    }

    /**
     * Matches on the idcard column and skips rows whose state is 0. No sort order is given, so if
     * several rows share the card number, the provider's first row is returned.
     */
    public Person ice_IANDOS_PERSON_QUERY_IDcard(String id)
    {
        Uri uri = null;
        Person person = null;
        Cursor c = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSP");
        }
        c = mContext.getContentResolver().query(uri, PersonColumns.COLUMN_ARRAY, "idcard =? and state !=0", new String[]{id.toString()}, null);
        if (null != c && c.moveToFirst()) {
            person = values.getPersonValue(c);
        }

        if (c != null) {
            c.close();
        }
        return person;
    }

    /**
     * Collects only persons whose state equals "1", with the oldest date first. Rows with any
     * other state, not just 0, are left out.
     */
    public  ArrayList<Person>  ice_IANDOS_PERSON_QUERY()
    {
        Uri uri = null;
        Cursor c=null;String orderBy ="date asc ";
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSP");
        }
        c=mContext.getContentResolver().query(uri,PersonColumns.COLUMN_ARRAY,"state =?",new String[]{"1"},orderBy);
        if (c==null){
            new ArrayList<Person>();
        }
        ArrayList<Person> results = new ArrayList<>();
        if (c!=null){
            while (c.moveToNext()) {
                Person person  = values.getPersonValue(c);
                results.add(person);
            }
        }
        if (c!=null){c.close();}
        return  results;
    }

    /**
     * Returns at most size persons whose mac equals the given one, whose date is later than time
     * and whose state is not 0, oldest first. Passing the last date received as the next time
     * continues from there, because the comparison is strict.
     */
    public  ArrayList<Person>  ice_IANDOS_PERSON_QUERY_LIMIT(String time,String mac,String size)
    {
        Uri uri = null;
        Cursor c=null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSP");
        }
        Log.d(TAG,uri.toString());
        // The LIMIT rides inside the sort-order argument, so it relies on the provider placing
        // sortOrder at the end of its SQL. For size " 50 " the text becomes "date asc LIMIT 0 ,
        // 50".
        String orderBy = "date asc LIMIT 0 , "+toSqlInteger(size);
        c=mContext.getContentResolver().query(uri,PersonColumns.COLUMN_ARRAY,"date>? and mac =? and state !=0",new String[]{time,mac}, orderBy);
        if (c==null){
            return new ArrayList<Person>();
        }
        ArrayList<Person> results = new ArrayList<Person>();
        while (c.moveToNext()) {
            Person person  = values.getPersonValue(c);
            Log.d(TAG,person.toString());
            results.add(person);
        }
        if (c!=null){c.close();}
        return  results;
    }

    /**
     * Same filter, order and size cap as ice_IANDOS_PERSON_QUERY_LIMIT, except that it keeps rows
     * whose mac differs from the given one.
     */
    public  ArrayList<Person>  ice_IANDOS_PERSON_QUERY_NON_LIMIT(String time,String mac,String size)
    {
        Uri uri = null;
        Cursor c=null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSP");
        }
        Log.d(TAG,uri.toString());
        String orderBy = "date asc LIMIT 0 , "+toSqlInteger(size);
        // Rows whose mac is NULL fail the != test in SQL as well as the = test, so neither of the
        // two LIMIT queries returns them.
        c=mContext.getContentResolver().query(uri,PersonColumns.COLUMN_ARRAY,"date>? and mac != ? and state !=0",new String[]{time,mac}, orderBy);
        Log.d(TAG,String.valueOf(c));
        if (c==null){
            return new ArrayList<Person>();
        }
        ArrayList<Person> results = new ArrayList<Person>();
        while (c.moveToNext()) {
            Person person  = values.getPersonValue(c);
            Log.d(TAG,person.toString());
            results.add(person);
        }
        c.close();
        return  results;
    }

    /**
     * Lists every person with the given wgId, newest date first. There is no state filter, so rows
     * with state 0 are returned too.
     */
    public  ArrayList<Person>  ice_IANDOS_PERSON_QUERY_WGID(String wgid)
    {
        Uri uri = null;
        Cursor c=null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSP");
        }
        Log.d(TAG,uri.toString());
        String orderBy = "date desc ";
        c=mContext.getContentResolver().query(uri,PersonColumns.COLUMN_ARRAY,"wgId = ?",new String[]{wgid}, orderBy);
        Log.d(TAG,String.valueOf(c));
        if (c==null){
            return new ArrayList<Person>();
        }
        ArrayList<Person> results = new ArrayList<Person>();
        while (c.moveToNext()) {
            Person person  = values.getPersonValue(c);
            Log.d(TAG,person.toString());
            results.add(person);
        }
        c.close();
        return  results;
    }

    /**
     * Returns the single row with the newest date among person rows for this mac, or null. Unlike
     * the paged queries, rows with state 0 are not excluded here.
     */
    public  Person  ice_IANDOS_PERSON_QUERY_MAC(String id)
    {
        Person person = null;
        String orderBy=null;
        Uri uri = null;
        Cursor c=null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSP");
        }
        orderBy="date desc ";
        c=mContext.getContentResolver().query(uri,PersonColumns.COLUMN_ARRAY,"mac =? ",new String[]{id.toString()},orderBy);
        if (null != c && c.moveToFirst()) {
            person = values.getPersonValue(c);
        }
        if (c != null) {
            c.close();
        }
        return person;
    }

    /**
     * Mirror of ice_IANDOS_PERSON_QUERY_MAC: returns the newest person row whose mac differs from
     * id, again without a state filter.
     */
    public  Person  ice_IANDOS_PERSON_QUERY_NON_MAC(String id)
    {
        Person person = null;
        String orderBy=null;
        Uri uri = null;
        Cursor c=null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSP");
        }

        orderBy="date desc ";
        c=mContext.getContentResolver().query(uri, PersonColumns.COLUMN_ARRAY,"mac != ?",new String[]{id.toString()},orderBy);
        if (null != c && c.moveToFirst()) {
            person = values.getPersonValue(c);
        }
        if (c != null) {
            c.close();
        }
        return person;
    }

    /**
     * Face-table counterpart of ice_IANDOS_PERSON_QUERY_ID: returns the first face row with this
     * faceid, or null.
     */
    public FaceInfo ice_IANDOS_FACE_QUERY_ID(String id) {
        Uri uri = null;
        Cursor c=null;
        FaceInfo faceInfo=null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOS");
        }
        c=mContext.getContentResolver().query(uri, FaceColumns.COLUMN_ARRAY,"faceid =? ",new String[]{id.toString()},null);
        Log.d("IANDOS_FACE_QUERY_ID:", "ice_IANDOS_FACE_QUERY_ID ");
        if (null != c && c.moveToFirst()) {
            faceInfo=values.getFaceValue(c);
        }
        if (c != null) {
            c.close();
        }
        return faceInfo;
    }

    /**
     * Returns the face row with the newest date for this mac, or null; a null mac throws from
     * mac.toString().
     */
    public FaceInfo ice_IANDOS_FACE_QUERY_MAC(String mac) {
        FaceInfo faceInfo=null;
        String orderBy=null;
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOS");
        }
        orderBy="date desc ";
        Cursor c=mContext.getContentResolver().query(uri, FaceColumns.COLUMN_ARRAY,"mac =? ",new String[]{mac.toString()},orderBy);
        if (null != c && c.moveToFirst()) {
            faceInfo=values.getFaceValue(c);
        }
        if (c != null) {
            c.close();
        }
        return faceInfo;
    }

    /**
     * Returns the newest face row recorded under any mac other than the given one, or null when
     * there is none.
     */
    public FaceInfo ice_IANDOS_FACE_QUERY_NON_MAC(String mac) {
        FaceInfo faceInfo=null;
        String orderBy=null;
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOS");
        }

        orderBy="date desc ";
        Cursor c=mContext.getContentResolver().query(uri, FaceColumns.COLUMN_ARRAY,"mac !=? ",new String[]{mac.toString()},orderBy);
        if (null != c && c.moveToFirst()) {
            faceInfo=values.getFaceValue(c);
        }
        if (c != null) {
            c.close();
        }
        return faceInfo;
    }
    /**
     * Returns all face rows dated after date whose state is not 0, oldest first, with no size cap.
     * The finally block closes the cursor on every exit, including when reading a row throws.
     */
    public  ArrayList<FaceInfo>  ice_IANDOS_FACE_QUERY_DATE(String date)
    {
        Uri uri = null;
        Cursor c=null;
        try {
            if (uri == null) {
                uri = Uri.parse("content://android.iandos.sql/IANDOS");
            }
            String orderBy = "date asc";
            c=mContext.getContentResolver().query(uri,FaceColumns.COLUMN_ARRAY,"date > ? and state != 0 "
                    ,new String[]{date}, orderBy);
            if (c==null){
                return new ArrayList<FaceInfo>();
            }
            ArrayList<FaceInfo> results = new ArrayList<FaceInfo>();
            while (c!=null&&c.moveToNext()) {
                FaceInfo faceInfo  = values.getFaceValue(c);
                results.add(faceInfo);
            }
            return  results;
        }finally {
            if (c!=null){c.close();}
        }
    }

    /**
     * Face-table version of the person LIMIT query: at most size rows for this mac, newer than
     * time, with state not 0, oldest first.
     */
    public  ArrayList<FaceInfo>  ice_IANDOS_FACE_QUERY_LIMIT(String time,String mac,String size)
    {
        Uri uri = null;
        Cursor c=null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOS");
        }
        Log.d(TAG,uri.toString());
        // For size "007", toSqlInteger yields "7", giving "date asc LIMIT 0 , 7"; text that is not
        // a number throws before the query runs.
        String orderBy = "date asc LIMIT 0 , "+toSqlInteger(size);
        c=mContext.getContentResolver().query(uri,FaceColumns.COLUMN_ARRAY,"date>? and mac =? and state !=0",new String[]{time,mac}, orderBy);
        if (c==null){
            return new ArrayList<FaceInfo>();
        }
        ArrayList<FaceInfo> results = new ArrayList<FaceInfo>();
        while (c.moveToNext()) {
            FaceInfo faceInfo  = values.getFaceValue(c);
            Log.d(TAG,faceInfo.toString());
            results.add(faceInfo);
        }
        if(c!=null){
            c.close();
        }
        return  results;
    }

    /**
     * Like ice_IANDOS_FACE_QUERY_LIMIT, but keeps rows whose mac differs from the given one; the
     * size cap still applies.
     */
    public  ArrayList<FaceInfo>  ice_IANDOS_FACE_QUERY_NON_LIMIT(String time,String mac,String size)
{
    Uri uri = null;
    Cursor c=null;
    if (uri == null) {
        uri = Uri.parse("content://android.iandos.sql/IANDOS");
    }
    Log.d(TAG,uri.toString());
    String orderBy = "date asc LIMIT 0 , "+toSqlInteger(size);
    c=mContext.getContentResolver().query(uri,FaceColumns.COLUMN_ARRAY,"date>? and mac != ? and state !=0",new String[]{time,mac}, orderBy);
    if (c==null){
        return new ArrayList<FaceInfo>();
    }
    Log.d(TAG,c.toString());
    ArrayList<FaceInfo> results = new ArrayList<FaceInfo>();
    while (c.moveToNext()) {
        FaceInfo faceInfo  = values.getFaceValue(c);
        Log.d(TAG,faceInfo.toString());
        results.add(faceInfo);
    }
    if(c!=null){
        c.close();
    }
    return  results;
}

    /**
     * Collects face rows whose state equals "1", with the oldest date first; a null cursor leaves
     * the list empty.
     */
    public  ArrayList<FaceInfo>  ice_IANDOS_FACE_QUERY()
    {
        Uri uri = null;
        Cursor c=null;String orderBy ="date asc ";
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOS");
        }
        c=mContext.getContentResolver().query(uri,FaceColumns.COLUMN_ARRAY,"state =?",new String[]{"1"},orderBy);
        ArrayList<FaceInfo> results = new ArrayList<FaceInfo>();
        if (c!=null){
            while (c.moveToNext()) {
                FaceInfo faceInfo  = values.getFaceValue(c);
                results.add(faceInfo);
            }
        }
        if (c!=null){c.close();}
        return  results;
        }

    public void ice_IANDOS_FACE_INSERT(String faceid, String valid,String score,String feature,String position,
                                       String degree,String aid,String date,String mac,
                                       String state,String datetime){
        Uri uri = null;
        try {
            // Any exception from building the values or from the insert is caught and only logged,
            // so the caller cannot tell whether a row was stored.
            ContentValues faceValues = values.putFaceValues(faceid, valid, score, feature, position, degree, aid, date, mac, state, datetime);
            if (uri == null) {
                uri = Uri.parse("content://android.iandos.sql/IANDOS");
                uri=mContext.getContentResolver().insert(uri,faceValues);
                // If insert returns null, uri.toString() throws a NullPointerException, which the
                // catch below turns into the INSERT ERROR log.
                Log.d(TAG,"Uri is"+uri.toString());
            } else {
                Log.d(TAG,"Uri is Incorrect");
            }
        }catch (Exception e)
        {
            Log.d(TAG,"INSERT ERROR");
        }
    }


    /**
     * Rewrites every face row whose faceid equals id. id is also passed as the first value to
     * putFaceValues, the slot insert fills with faceid.
     */
    public void ice_IANDOS_FACE_UPDATE(String id, String valid,String score,String feature,String position,
                                          String degree,String aid,String date,String mac,
                                          String state,String datetime){
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOS/2");
            ContentValues faceValues =values.putFaceValues(id, valid, score, feature, position, degree, aid, date, mac, state, datetime);
            Log.d(TAG,"ID is"+id);
            mContext.getContentResolver().update(uri, faceValues, "faceid=?", new String[]{id});
        } else {
            Log.d(TAG,"Uri is Incorrect");
        }
    }

    /**
     * Deletes face rows with this faceid, using a URI with a numeric path segment and the faceid
     * filter as the where clause.
     */
    public void ice_IANDOS_FACE_DELETE_ID(String id){
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOS/7");
            mContext.getContentResolver().delete(uri, "faceid=?", new String[]{id});
        }
    }

    /**
     * Sends no where clause, so the provider is asked to remove every row behind this URI.
     */
    public void ice_IANDOS_FACE_DELETE(){
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOS/2");
            mContext.getContentResolver().delete(uri, null,null);
        }
    }

    /**
     * Removes data rows for one faceid and one type whose date is earlier than date. Rows dated
     * exactly date are kept because the comparison is strict.
     */
    public void ice_IANDOS_DATA_DELETE_TYPE(String id,String type,String date)
    {
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSD");
           mContext.getContentResolver().delete(uri,"faceid =? and type =? and date < ?",new String[]{id,type,date});
        }
    }

    /**
     * Same date cut as ice_IANDOS_DATA_DELETE_TYPE, but it removes rows of every type for this
     * faceid.
     */
    public void ice_IANDOS_DATA_DELETE_ID(String id,String date)
    {
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSD");
            mContext.getContentResolver().delete(uri,"faceid = ? and  date < ?",new String[]{id,date});
        }
    }

    /**
     * Returns only the oldest data row, since the rows are sorted by date ascending and just the
     * first is read; returns null when the table is empty.
     */
    public DataRecord ice_IANDOS_DATA_QUERY()
    {
        DataRecord dr=null;
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSD");
        }
        String orderBy = "date asc ";
        Cursor c=mContext.getContentResolver().query(uri, DataColumns.COLUMN_ARRAY,null,null,orderBy);
        // getCount guards the empty case before moveToFirst; with zero rows dr stays null.
        if (c!=null&&c.getCount()>0) {
            if (c.moveToFirst()) {

                dr = values.getDateValue(c);
            }
        }
        if (c!=null){c.close();}
        return dr;
    }

    /**
     * Returns every data row, oldest first. Each row is read into a fresh DataRecord before it is
     * added to the list.
     */
    public ArrayList<DataRecord> ice_IANDOS_DATA_QUERY_ALL()
    {
        DataRecord dr=null;
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSD");
        }
        String orderBy = "date asc ";
        Cursor c=mContext.getContentResolver().query(uri, DataColumns.COLUMN_ARRAY,null,null,orderBy);
        ArrayList<DataRecord> results = new ArrayList<DataRecord>();
        if (c!=null){
        while (c.moveToNext()) {
            dr=values.getDateValue(c);
            results.add(dr);
        }
        }
        if (c!=null){c.close();}
        return results;
    }

    public void ice_IANDOS_DATA_INSERT(String faceid, String type,String date) {
        Uri uri = null;
        try {
            // As with the face insert, an exception here, including uri.toString() on a null
            // insert result, is logged as INSERT ERROR and not rethrown.
            ContentValues dataValues = values.putDataValues(faceid, type, date);
            if (uri == null) {
                uri = Uri.parse("content://android.iandos.sql/IANDOSD");
                uri=mContext.getContentResolver().insert(uri,dataValues);
                Log.d(TAG,"Uri is"+uri.toString());

            } else {
                Log.d(TAG,"Uri is Incorrect");
            }

        }catch (Exception e){
            Log.d(TAG,"INSERT ERROR");
        }

    }

    public void ice_IANDOS_ACCESS_INSERT(String faceid, String valid, String thumbail,
                                         String username, String idcard, String sex, String nation,
                                         String birth, String address, String act, String state,
                                         String datetime, String fraction,String wgid,String company,
                                         String department,String job,String email,String hold1, String hold2,
                                         String hold3) {

        // There is no try block around this insert, so an exception from putAccessValues or from
        // the provider reaches the caller, as in the person insert.
        ContentValues accessValues = values.putAccessValues(faceid, valid, thumbail, username, idcard, sex,
                nation, birth, address, act, state, datetime, fraction,wgid,company,department,job,
                email,hold1,hold2,hold3);
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSA");
            uri=mContext.getContentResolver().insert(uri,accessValues);
            Log.d(TAG,"Uri is"+uri);
        } else {
            Log.d(TAG,"Uri is Incorrect");
        }

    }

    public void ice_IANDOS_ACCESS_UPDATE(String id, String valid, String thumbail,
                                         String username, String idcard, String sex, String nation,
                                         String birth, String address, String act,  String state,
                                         String datetime, String fraction,String wgid,String company,
                                         String department,String job,String email,String hold1, String hold2,
                                         String hold3){
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSA/8");
            ContentValues accessValues =values.putAccessValues(id, valid, thumbail, username, idcard, sex,
                    nation, birth, address, act, state, datetime, fraction,wgid,company,department,job,
                    email,hold1,hold2,hold3);
            Log.d(TAG,"ID is"+id);
            // faceid is matched without a state or datetime filter, so every access row for this
            // faceid gets the same values.
            mContext.getContentResolver().update(uri, accessValues, "faceid=?", new String[]{id});
        } else {
            Log.d(TAG,"Uri is Incorrect");
        }
    }

    /**
     * Pages newest-first through access rows whose act equals the argument and whose state is 1.
     * num is the page size and end is the number of rows skipped.
     */
    public ArrayList<AccessRecord>  ice_IANDOS_ACCESS_QUERY_LIMIT_STATE(String act,String num,String end)
    {
        AccessRecord ar=null;
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSA");
        }
        // With num "10" and end "20" the text is "datetime desc LIMIT 10 OFFSET 20", which returns
        // the 21st to 30th newest matching rows.
        String orderBy = "datetime desc LIMIT  "+toSqlInteger(num)+" OFFSET  "+toSqlInteger(end);
        Cursor c=mContext.getContentResolver().query(uri,AccessColumns.COLUMN_ARRAY,"act = ? and state = 1",new String[]{act},orderBy);
        ArrayList<AccessRecord> results = new ArrayList<AccessRecord>();
        if (c!=null){
            while (c.moveToNext()) {
                ar=values.getAccessValue(c);
                results.add(ar);
            }
        }
        if (c!=null){c.close();}
        return  results;
    }
    /**
     * Pages through access rows whose name matches the LIKE pattern. The argument is passed
     * unchanged, so the caller must add % wildcards for a partial match; without them only the
     * whole value matches.
     */
    public ArrayList<AccessRecord>  ice_IANDOS_ACCESS_QUERY_LIMIT_NAME(String name,String num,String end)
    {
        AccessRecord ar=null;
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSA");
        }
        String orderBy = "datetime desc LIMIT  "+toSqlInteger(num)+" OFFSET  "+toSqlInteger(end);
        // act is fixed to 1 here and state is not checked, unlike the other access page queries,
        // which require state 1.
        Cursor c=mContext.getContentResolver().query(uri,AccessColumns.COLUMN_ARRAY,"act = 1 and name like ?",new String[]{name},orderBy);
       ArrayList<AccessRecord> results = new ArrayList<AccessRecord>();
        if (c!=null){
            while (c.moveToNext()) {
                ar=values.getAccessValue(c);
                results.add(ar);
            }
        }
        if (c!=null){c.close();}
        return results ;
    }
    /**
     * sorting true pages from the newest datetime and false from the oldest; num and end have the
     * same page-size and skip meaning as in the other page queries.
     */
    public ArrayList<AccessRecord>  ice_IANDOS_ACCESS_QUERY_LIMIT(boolean sorting,String num,String end)
    {
        AccessRecord ar=null;
        String orderBy=null;
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSA");
        }
        if (sorting){
           orderBy = "datetime desc LIMIT  "+toSqlInteger(num)+" OFFSET  "+toSqlInteger(end);
        }else {
            orderBy= "datetime asc LIMIT "+toSqlInteger(num)+" OFFSET  "+toSqlInteger(end);
        }
        // The selection has no placeholder, so null selection arguments are passed.
        Cursor c=mContext.getContentResolver().query(uri,AccessColumns.COLUMN_ARRAY,"state = 1",null,orderBy);
       ArrayList<AccessRecord> results = new ArrayList<AccessRecord>();
        if (c!=null){
        while (c.moveToNext()) {
            ar=values.getAccessValue(c);
            results.add(ar);
        }
        }
        if (c!=null){c.close();}
        return results;
    }

    /**
     * Pages newest-first through state 1 rows whose datetime lies between time1 and time2. SQL
     * BETWEEN includes both ends, so time1 must be the lower bound or nothing matches.
     */
    public ArrayList<AccessRecord>  ice_IANDOS_ACCESS_QUERY_LIMIT_TIME(String time1,String time2,String num,String end)
    {
        AccessRecord ar=null;
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSA");
        }
        String orderBy = "datetime desc LIMIT  "+toSqlInteger(num)+" OFFSET  "+toSqlInteger(end);
        Cursor c=mContext.getContentResolver().query(uri,AccessColumns.COLUMN_ARRAY,"state = ? and datetime between ? and ?",new String[]{"1",time1,time2},orderBy);
        ArrayList<AccessRecord> results = new ArrayList<AccessRecord>();
        if (c!=null){
            while (c.moveToNext()) {
                ar=values.getAccessValue(c);
                results.add(ar);
            }
        }
        if (c!=null){c.close();}
        return results ;
    }

    /**
     * Returns state 1 access rows whose datetime is earlier than day days before now. It returns
     * null, not an empty list, when day is empty or the cut-off would fall before the epoch.
     */
    public ArrayList<AccessRecord>  ice_IANDOS_ACCESS_QUERY_ALL(String day)
    {
        AccessRecord ar=null;
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSA");
        }
        if(TextUtils.isEmpty(day)){
            return  null;
        }
        // Integer.valueOf throws NumberFormatException for text that is not a whole number. For
        // day "30" the span is 2,592,000,000 ms, so the rows matched are those older than now
        // minus 30 days.
        long saveDay=DAY_TIME_MILLIS*Integer.valueOf(day);
        long  lastDay=System.currentTimeMillis()-saveDay;
        // A negative cut-off arises when day covers more time than has passed since the epoch; a
        // negative day instead moves the cut-off into the future.
        if(lastDay<0){return null;}
        // The cut-off is passed as a decimal string of epoch milliseconds, so this comparison only
        // selects the intended rows if datetime holds values of that same form.
        Cursor c=mContext.getContentResolver().query(uri,AccessColumns.COLUMN_ARRAY,"state = ?  and datetime < ?",new String[]{"1",String.valueOf(lastDay)},null);
        ArrayList<AccessRecord> results = new ArrayList<AccessRecord>();
        if (c!=null){
            while (c.moveToNext()) {
                ar=values.getAccessValue(c);
                results.add(ar);
            }
        }
        if (c!=null){c.close();}
        return results;
    }
    /**
     * Deletes access rows with the given state whose datetime is earlier than day days before now,
     * using the same cut-off arithmetic as ice_IANDOS_ACCESS_QUERY_ALL. It does nothing for an
     * empty day or a negative cut-off.
     */
    public void ice_IANDOS_ACCESS_DELETE(String day,String state)
    {
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSA");
            if(TextUtils.isEmpty(day)){
                return;
            }
            long saveDay=DAY_TIME_MILLIS*Integer.valueOf(day);
            long  lastDay=System.currentTimeMillis()-saveDay;
            if(lastDay<0){return;}
            // Unlike the query, the state filter comes from the caller here, so other states can
            // be purged by the same age rule.
            mContext.getContentResolver().delete(uri,"state = ? and  datetime < ?",new String[]{state,String.valueOf(lastDay)});
        }
    }

    /**
     * Returns the newest state 1 access row for this faceid by datetime, or null when there is
     * none.
     */
    public AccessRecord ice_IANDOS_ACCESS_QUERY_ID(String id)
    {
        AccessRecord ar=null;
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSA");
        }
        String orderBy = "datetime desc ";
       Cursor c=mContext.getContentResolver().query(uri,AccessColumns.COLUMN_ARRAY," state = ? and faceid =? ",new String[]{"1",id},orderBy);
        if(c!=null&&c.moveToFirst()){
            ar=values.getAccessValue(c);
        }
        if (c!=null){c.close();}
        return ar;
    }
    /**
     * Returns the first public row of this type, or null. No sort order is given, so which row
     * wins among several of the same type is up to the provider.
     */
    public PublicData ice_IANDOS_PUBLIC_QUERY_TYPE(String type)
    {
        PublicData pbd=null;
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSC");
        }
        Cursor c=mContext.getContentResolver().query(uri,PublicColumns.COLUMN_ARRAY,"type =? ",new String[]{type},null);
        if(c!=null&&c.moveToFirst()){
            pbd=values.getPublicValue(c);
        }
        if (c!=null){c.close();}
        return pbd;
    }

    public void ice_IANDOS_PUBLIC_DELETE_TYPE(String pubtype)
    {
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSC");
            // SQLite treats column names without regard to case, so "Type" here names the same
            // column as "type" in the query and update.
            mContext.getContentResolver().delete(uri,"Type =?",new String[]{pubtype});
        }
    }

    public void ice_IANDOS_PUBLIC_INSERT(String id,String type,String msg,String notes)
    {
        Uri uri = null;
        try {
            // Builds the row from id, type, msg and notes; any failure, including a null insert
            // result reaching toString, is only logged.
            ContentValues publicValues = values.putPublicValues(id, type, msg, notes);
            if (uri == null) {
                uri = Uri.parse("content://android.iandos.sql/IANDOSC");
                uri = mContext.getContentResolver().insert(uri, publicValues);
                Log.d(TAG, "Uri is" + uri.toString());
            } else {
                Log.d(TAG, "Uri is Incorrect");
            }

        }catch (Exception e){
            Log.d(TAG,"INSERT ERROR");
        }

    }

    public void ice_IANDOS_PUBLIC_UPDATE(String id,String type,String msg,String notes)
    {
        Uri uri = null;
        if (uri == null) {
            uri = Uri.parse("content://android.iandos.sql/IANDOSC/10");
            ContentValues publicValues =values.putPublicValues(id, type, msg, notes );
            Log.d(TAG,"type is"+type);
            // Rows are chosen by type, not by id, so every public row of that type receives the
            // values built from all four arguments, id included.
            mContext.getContentResolver().update(uri, publicValues, "type =? ", new String[]{type});
        } else {
            Log.d(TAG,"Uri is Incorrect");
        }
    }


    /**
     * Lets only a parsed whole number reach the LIMIT and OFFSET text: " 25 " becomes "25" and
     * "007" becomes "7". Input such as "10; x" or an empty string throws NumberFormatException,
     * and null throws NullPointerException from trim().
     */
    private static String toSqlInteger(String value) {
        return String.valueOf(Long.parseLong(value.trim()));
    }

    /**
     * Issues one unfiltered delete per table (person, face, data, access, public), each on its own
     * thread, so a failure in one table is logged there and does not stop the others. Nothing
     * joins the threads, so rows may still be visible right after the caller returns.
     */
    private  void deleteTable(){
        Thread  thread=new Thread(){
             public void run() {
                 try {
                     Uri uri = null;
                     if (uri == null) {
                         uri = Uri.parse("content://android.iandos.sql/IANDOSP");
                         mContext.getContentResolver().delete(uri, null, null);
                         Log.d(TAG, "Uri is" + uri.toString());
                     }
                 }catch (Exception ex){
                     Log.d(TAG,"delete database failure!");
                 }
             }
        };
        // Clears the face table; like the other four threads it catches every exception itself, so
        // an error here never reaches ice_IANDOS_DELETE_TABLE.
        Thread  thread1=new Thread(){
            public void run() {
                try {
                    Uri uri = null;
                    if (uri == null) {
                        uri = Uri.parse("content://android.iandos.sql/IANDOS");
                        mContext.getContentResolver().delete(uri, null, null);
                        Log.d(TAG, "Uri is" + uri.toString());
                    }
                }catch (Exception ex){
                    Log.d(TAG,"delete database failure!");
                }
            }
        };

        // Clears the data table independently of the other deletes.
        Thread  thread2=new Thread(){
            public void run() {
                try {
                    Uri uri = null;
                    if (uri == null) {
                        uri = Uri.parse("content://android.iandos.sql/IANDOSD");
                        mContext.getContentResolver().delete(uri, null, null);
                        Log.d(TAG, "Uri is" + uri.toString());
                    }
                }catch (Exception ex){
                    Log.d(TAG,"delete database failure!");
                }
            }
        };

        // Clears the access table independently of the other deletes.
        Thread  thread3=new Thread(){
            public void run() {
                try {
                    Uri uri = null;
                    if (uri == null) {
                        uri = Uri.parse("content://android.iandos.sql/IANDOSA");
                        mContext.getContentResolver().delete(uri, null, null);
                        Log.d(TAG, "Uri is" + uri.toString());
                    }
                }catch (Exception ex){
                    Log.d(TAG,"delete database failure!");
                }
            }
        };

        // Clears the public table independently of the other deletes.
        Thread  thread4=new Thread(){
            public void run() {
                try {
                    Uri uri = null;
                    if (uri == null) {
                        uri = Uri.parse("content://android.iandos.sql/IANDOSC");
                        mContext.getContentResolver().delete(uri, null, null);
                        Log.d(TAG, "Uri is" + uri.toString());
                    }
                }catch (Exception ex){
                    Log.d(TAG,"delete database failure!");
                }
            }
        };
        // Starting the threads in this order does not fix the order in which the deletes finish.
        thread.start();
        thread1.start();
        thread2.start();
        thread3.start();
        thread4.start();
    }
}
