/*
 * Defines the column names and the CREATE TABLE statement for persons_table, one row per faceid
 * with identity, contact and organisation fields. SetValues maps these 23 columns to and from
 * Person using the same names as literals.
 */
package android.iandos.sql.unit;

public  class PersonColumns {
    public static String TABLE_NAME() {
        return "persons_table";
    }
    public static final String FACEID = "faceid";
    public static final String VALID = "valid";
    public static final String THUMBAIL = "thumbail";
    /**
     * Holds "name"; queries and cursors use this value, not the constant's name.
     */
    public static final String USERNAME = "name";
    public static final String IDCARD = "idcard";
    public static final String SEX = "sex";
    public static final String NATION = "nation";
    public static final String BIRTH = "birth";
    public static final String ADDRESS = "address";
    public static final String DATE = "date";
    public static final String DATETIME = "datetime";
    public static final String STATE = "state";
    public static final String MAC = "mac";
    public static final String WGID = "wgId";
    public static final String PHONE = "phone";
    public static final String PASSTIME = "passtime";
    public static final String COMPANY = "company";
    public static final String DEPARTMENT = "department";
    public static final String JOB = "job";
    public static final String EMAIL = "email";
    public static final String HOLD1 = "hold1";
    public static final String HOLD2 = "hold2";
    public static final String HOLD3 = "hold3";
    /**
     * Holds the same 23 columns as CREAT_TABLE, in a different order (date, datetime, state, mac
     * here against datetime, mac, state, date there). Positional use against the DDL would
     * therefore mismatch.
     */
    public static final String[] COLUMN_ARRAY = new String[]{FACEID, VALID,THUMBAIL,USERNAME,IDCARD,
            SEX, NATION,BIRTH, ADDRESS,
            DATE,DATETIME,STATE,MAC,WGID,
            PHONE,PASSTIME,COMPANY,DEPARTMENT,JOB,EMAIL,HOLD1,HOLD2,HOLD3};

    /**
     * faceid is the primary key and NOT NULL, and mac is TEXT NOT NULL, so an insert must supply
     * both; every other column is nullable. state has INTEGER affinity with default 1, so a text
     * value such as "1" is stored as the integer 1.
     */
    public static String CREAT_TABLE(String tablename) {
        return "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + FACEID + " TEXT PRIMARY KEY NOT NULL,"
                + VALID + " TEXT,"
                + THUMBAIL + " TEXT ,"
                + USERNAME + " TEXT ,"
                + IDCARD + " TEXT ,"
                + SEX + " TEXT ,"
                + NATION + " TEXT ,"
                + BIRTH + " TEXT ,"
                + ADDRESS + " TEXT ,"
                + DATETIME + " TEXT ,"
                + MAC + " TEXT NOT NULL ,"
                + STATE+" INTEGER DEFAULT 1 ,"
                +DATE+" TEXT ,"
                + WGID + " TEXT ,"
                + PHONE + " TEXT ,"
                + PASSTIME + " TEXT ,"
                + DEPARTMENT + " TEXT ,"
                + COMPANY + " TEXT ,"
                + JOB + " TEXT ,"
                + EMAIL + " TEXT ,"
                + HOLD1 + " TEXT ,"
                + HOLD2 + " TEXT ,"
                + HOLD3 + " TEXT "
                + ");";
    }

    /**
     * Targets persons_table by fixed name, regardless of the name passed to CREAT_TABLE.
     */
    private static String DROP_TABLE() {
        return "DROP TABLE IF EXISTS " + TABLE_NAME();
    }

}
