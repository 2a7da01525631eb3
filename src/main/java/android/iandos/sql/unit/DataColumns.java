package android.iandos.sql.unit;

/**
 * Column names and table definition for data_record. It has no primary key, so one faceid may
 * hold a row for each type and date.
 */
public class DataColumns {
    public static String TABLE_NAME() {
        return "data_record";
    }
    public static final String FACEID = "faceid";
    public static final String TYPE = "type";
    public static final String DATE = "date";

    public static final String[] COLUMN_ARRAY = new String[]{FACEID, TYPE, DATE};

    public static String CREAT_TABLE(String tablename) {
        return "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + FACEID + " TEXT ,"
                + TYPE + " TEXT ,"
                + DATE + " TEXT "
                + ");";
    }

}
