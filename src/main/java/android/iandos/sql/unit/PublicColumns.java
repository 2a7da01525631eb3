/*
 * Builds the names and the CREATE statement for public_table. It declares four TEXT columns with
 * no key or constraint, so rows with the same id or type are all accepted. IF NOT EXISTS makes
 * CREAT_TABLE safe to run again on an existing table. COLUMN_ARRAY lists the columns in
 * declaration order.
 */
package android.iandos.sql.unit;

/**
 * Column names and table definition for public_table, which keeps messages by type.
 */
public class PublicColumns {
    public static String TABLE_NAME() {
        return "public_table";
    }
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String MSG = "msg";
    public static final String NOTES = "notes";

    public static final String[] COLUMN_ARRAY = new String[]{ID, TYPE, MSG, NOTES};

    public static String CREAT_TABLE(String tablename) {
        return "CREATE TABLE IF NOT EXISTS " + tablename + "("
                + ID + " TEXT ,"
                + TYPE + " TEXT ,"
                + MSG + " TEXT ,"
                + NOTES + " TEXT "
                + ");";
    }

}
