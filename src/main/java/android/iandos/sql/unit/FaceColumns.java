/*
 * Defines the column names and the CREATE TABLE statement for face_table, keyed by faceid;
 * SetValues writes and reads these same 11 columns for FaceInfo.
 */
package android.iandos.sql.unit;

public class FaceColumns {
    public static String TABLE_NAME() {
        return "face_table";
    }
    public static final String FACEID = "faceid";
    public static final String VALID = "valid";
    public static final String SCORE = "score";
    public static final String FEATURE = "feature";
    public static final String POSTION = "position";
    public static final String DEGREE = "degree";
    public static final String AID = "aid";
    public static final String DATE = "date";
    public static final String MAC = "mac";
    public static final String DATETIME = "datetime";
    public static final String STATE = "state";
    public static final String[] COLUMN_ARRAY = new String[]{FACEID, VALID,SCORE,FEATURE,POSTION,
            DEGREE, MAC,AID, DATE,
            DATETIME,STATE};

    /**
     * faceid is the primary key, so a second plain insert with the same id hits a constraint
     * conflict. mac has no declared type, so SQLite gives it no type affinity and stores values as
     * given, but it must be non-null.
     */
    public static String CREAT_TABLE(String tablename) {
        return "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + FACEID + " TEXT PRIMARY KEY NOT NULL,"
                + VALID + " TEXT ,"
                + SCORE + " TEXT ,"
                + FEATURE + " TEXT ,"
                + POSTION + " TEXT ,"
                + DEGREE + " TEXT ,"
                + MAC + " NOT NULL ,"
                + AID + " TEXT ,"
                + DATE + " TEXT , "
                + STATE+" INTEGER DEFAULT 1 ,"
                + DATETIME + " TEXT "
                + ");";
    }

}
