package android.iandos.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.iandos.sql.bean.AccessRecord;
import android.iandos.sql.bean.DataRecord;
import android.iandos.sql.bean.FaceInfo;
import android.iandos.sql.bean.Person;
import android.iandos.sql.bean.PublicData;
import android.iandos.sql.db.DBHelper;
import android.net.Uri;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqliteOperationalTest {
    /** id, date, mac, state; inserted out of date order. */
    private static final String[][] ROWS = {{"1", "20240103", "m1", "1"}, {"2", "20240101", "m1", "1"},
            {"3", "20240102", "m1", "0"}, {"4", "20240104", "m2", "2"}, {"5", "20240105", "m2", "1"},
            {"6", "20240106", "m1", "2"}, {"7", "20240107", "m1", "1"}};

    /** Robolectric's System.currentTimeMillis() starts near 0; the tests set it to this. */
    private static final long NOW = 1700000000000L;

    private SqliteOperational op;

    /** DBHelper is a static singleton; without this a test would reuse the helper of an earlier test. */
    static void freshHelper() throws Exception {
        // The old helper is closed before the field is set to null, so the next SqliteOperational
        // builds a new helper on a newly opened database.
        Field f = DBHelper.class.getDeclaredField("dbhelper");
        f.setAccessible(true);
        if (f.get(null) != null) {
            ((DBHelper) f.get(null)).closeDB();
        }
        f.set(null, null);
    }

    /**
     * Keeps list order, so an assertion checks membership and order together; an empty list gives
     * an empty string.
     */
    static <T> String ids(List<T> list, Function<T, String> id) {
        return list.stream().map(id).collect(Collectors.joining(","));
    }

    @Before
    public void setUp() throws Exception {
        freshHelper();
        // Set before any rows are written, so day cutoffs in the access queries are measured from
        // NOW.
        SystemClock.setCurrentTimeMillis(NOW);
        op = new SqliteOperational(RuntimeEnvironment.getApplication());
    }

    private void person(String id, String date, String mac, String state) {
        // Insert order is faceid, valid, thumbail, name, idcard, sex, nation, birth, address,
        // date, mac, state, datetime, wgId, phone, then the rest; wgId is w1 for odd ids and w0
        // for even ones.
        op.ice_IANDOS_PERSON_INSERT(id, "va", "th", "n" + id, "ic" + id, "se", "na", "bi", "ad", date, mac, state,
                "dt" + id, "w" + Integer.parseInt(id) % 2, "ph", "pa", "co", "de", "jo", "em", "h1", "h2", "h3");
    }

    private void face(String id, String date, String mac, String state) {
        op.ice_IANDOS_FACE_INSERT(id, "va", "sc", "fe", "po", "de", "ai", date, mac, state, "dt" + id);
    }

    private void access(String id, String name, String act, String state, String datetime) {
        // Here act comes before state and datetime; fraction and wgId carry the id so rows can be
        // told apart.
        op.ice_IANDOS_ACCESS_INSERT(id, "va", "th", name, "ic", "se", "na", "bi", "ad", act, state, datetime,
                "fr" + id, "w" + id, "co", "de", "jo", "em", "h1", "h2", "h3");
    }

    private static String row(Person p) {
        // Joins the getters in the insert helper's argument order, so an expected string can be
        // read against the call.
        return String.join(" ", p.getFaceId(), p.getValid(), p.getThumbail(), p.getUsername(), p.getIdcard(),
                p.getSex(), p.getNation(), p.getBirth(), p.getAddress(), p.getDate(), p.getMac(), p.getState(),
                p.getDatetime(), p.getWgId(), p.getPhone(), p.getPasstime(), p.getCompany(), p.getDepartment(),
                p.getJob(), p.getEmail(), p.getHold1(), p.getHold2(), p.getHold3());
    }

    private static String row(FaceInfo f) {
        return String.join(" ", f.getFaceId(), f.getValid(), f.getScore(), f.getFeature(), f.getPosition(),
                f.getDegree(), f.getAid(), f.getDate(), f.getMac(), f.getState(), f.getDatetime());
    }

    private static String row(AccessRecord a) {
        return String.join(" ", a.getFaceId(), a.getValid(), a.getThumbail(), a.getUsername(), a.getIdcard(),
                a.getSex(), a.getNation(), a.getBirth(), a.getAddress(), a.getAct(), a.getState(),
                a.getDatetime(), a.getFraction(), a.getWgId(), a.getCompany(), a.getDepartment(), a.getJob(),
                a.getEmail(), a.getHold1(), a.getHold2(), a.getHold3());
    }

    @Test
    public void personInsertUpdateDelete() {
        person("1", "20240101", "m1", "1");
        person("2", "20240102", "m2", "1");
        assertEquals("1 va th n1 ic1 se na bi ad 20240101 m1 1 dt1 w1 ph pa co de jo em h1 h2 h3",
                row(op.ice_IANDOS_PERSON_QUERY_ID("1")));
        // The update takes date, state, datetime, mac in that order, unlike the insert's date,
        // mac, state, datetime: "0" is the state and "M9" the mac, as the row below shows.
        op.ice_IANDOS_PERSON_UPDATE("1", "VA", "TH", "N", "IC", "SE", "NA", "BI", "AD", "20250101", "0", "DT",
                "M9", "W", "PH", "PA", "CO", "DE", "JO", "EM", "H1", "H2", "H3");
        assertEquals("1 VA TH N IC SE NA BI AD 20250101 M9 0 DT W PH PA CO DE JO EM H1 H2 H3",
                row(op.ice_IANDOS_PERSON_QUERY_ID("1")));
        assertEquals("m2", op.ice_IANDOS_PERSON_QUERY_ID("2").getMac());
        op.ice_IANDOS_PERSON_DELETE_ID("1");
        assertNull(op.ice_IANDOS_PERSON_QUERY_ID("1"));
        assertNotNull(op.ice_IANDOS_PERSON_QUERY_ID("2"));
        op.ice_IANDOS_PERSON_DELETE();
        assertNull(op.ice_IANDOS_PERSON_QUERY_ID("2"));
    }

    @Test
    public void personQueriesFilterAndOrder() {
        for (String[] r : ROWS) {
            person(r[0], r[1], r[2], r[3]);
        }
        // A lookup by id returns row 3 despite its state 0, but the lookup by idcard finds nothing
        // for ic3.
        assertEquals("0", op.ice_IANDOS_PERSON_QUERY_ID("3").getState());
        assertEquals("1", op.ice_IANDOS_PERSON_QUERY_IDcard("ic1").getFaceId());
        assertNull(op.ice_IANDOS_PERSON_QUERY_IDcard("ic3"));
        // Only state 1 rows are kept (3 has state 0; 4 and 6 state 2), ordered by date ascending:
        // 2 (0101), 1 (0103), 5 (0105), 7 (0107).
        assertEquals("2,1,5,7", ids(op.ice_IANDOS_PERSON_QUERY(), Person::getFaceId));
        // Rows with mac m1, dated after 20240101 and state not 0 are 1, 6, 7; the page size " 02"
        // is read as 2, giving 1,6. Row 2, dated exactly 20240101, is left out, so the bound is
        // strict.
        assertEquals("1,6", ids(op.ice_IANDOS_PERSON_QUERY_LIMIT("20240101", "m1", " 02"), Person::getFaceId));
        // The NON variant keeps rows whose mac differs: 4 and 5, both dated after 20240103.
        assertEquals("4,5", ids(op.ice_IANDOS_PERSON_QUERY_NON_LIMIT("20240103", "m1", "9"), Person::getFaceId));
        // Odd ids carry w1; this query keeps row 3 despite state 0 and orders newest date first.
        assertEquals("7,5,1,3", ids(op.ice_IANDOS_PERSON_QUERY_WGID("w1"), Person::getFaceId));
        // Single-row lookups by mac give the newest-dated match: 7 among the m1 rows, 5 among the
        // rest.
        assertEquals("7", op.ice_IANDOS_PERSON_QUERY_MAC("m1").getFaceId());
        assertEquals("5", op.ice_IANDOS_PERSON_QUERY_NON_MAC("m1").getFaceId());
    }

    @Test
    public void faceInsertUpdateDelete() {
        face("1", "20240101", "m1", "1");
        face("2", "20240102", "m2", "1");
        assertEquals("1 va sc fe po de ai 20240101 m1 1 dt1", row(op.ice_IANDOS_FACE_QUERY_ID("1")));
        op.ice_IANDOS_FACE_UPDATE("1", "VA", "SC", "FE", "PO", "DE", "AI", "20250101", "M9", "0", "DT");
        assertEquals("1 VA SC FE PO DE AI 20250101 M9 0 DT", row(op.ice_IANDOS_FACE_QUERY_ID("1")));
        assertEquals("m2", op.ice_IANDOS_FACE_QUERY_ID("2").getMac());
        op.ice_IANDOS_FACE_DELETE_ID("1");
        assertNull(op.ice_IANDOS_FACE_QUERY_ID("1"));
        assertNotNull(op.ice_IANDOS_FACE_QUERY_ID("2"));
        op.ice_IANDOS_FACE_DELETE();
        assertNull(op.ice_IANDOS_FACE_QUERY_ID("2"));
    }

    @Test
    public void faceQueriesFilterAndOrder() {
        for (String[] r : ROWS) {
            face(r[0], r[1], r[2], r[3]);
        }
        assertEquals("2,1,5,7", ids(op.ice_IANDOS_FACE_QUERY(), FaceInfo::getFaceId));
        // Rows dated after 20240101 with state not 0, in date order; state 2 rows 4 and 6 are
        // kept.
        assertEquals("1,4,5,6,7", ids(op.ice_IANDOS_FACE_QUERY_DATE("20240101"), FaceInfo::getFaceId));
        assertEquals("1,6", ids(op.ice_IANDOS_FACE_QUERY_LIMIT("20240101", "m1", "2"), FaceInfo::getFaceId));
        assertEquals("4,5", ids(op.ice_IANDOS_FACE_QUERY_NON_LIMIT("20240103", "m1", "9"), FaceInfo::getFaceId));
        assertEquals("7", op.ice_IANDOS_FACE_QUERY_MAC("m1").getFaceId());
        assertEquals("5", op.ice_IANDOS_FACE_QUERY_NON_MAC("m1").getFaceId());
    }

    @Test
    public void dataRecordsOldestFirstAndDeletedBeforeDate() {
        // Inserted out of date order; every list comes back oldest date first.
        op.ice_IANDOS_DATA_INSERT("f1", "a", "20240102");
        op.ice_IANDOS_DATA_INSERT("f1", "a", "20240105");
        op.ice_IANDOS_DATA_INSERT("f1", "b", "20240101");
        op.ice_IANDOS_DATA_INSERT("f2", "a", "20240103");
        Function<DataRecord, String> key = d -> d.getFaceid() + d.getType() + d.getDate();
        assertEquals("f1b20240101", key.apply(op.ice_IANDOS_DATA_QUERY()));
        assertEquals("f1b20240101,f1a20240102,f2a20240103,f1a20240105", ids(op.ice_IANDOS_DATA_QUERY_ALL(), key));
        // Removes f1 rows of type a dated before 20240105: f1a20240102 goes, f1a20240105 stays.
        op.ice_IANDOS_DATA_DELETE_TYPE("f1", "a", "20240105");
        assertEquals("f1b20240101,f2a20240103,f1a20240105", ids(op.ice_IANDOS_DATA_QUERY_ALL(), key));
        // Removes every f1 row dated before 20240106 whatever its type; f2 is untouched.
        op.ice_IANDOS_DATA_DELETE_ID("f1", "20240106");
        assertEquals("f2a20240103", ids(op.ice_IANDOS_DATA_QUERY_ALL(), key));
    }

    @Test
    public void accessInsertUpdateAndNewestForFaceId() {
        access("1", "Ann", "1", "1", "1700000000002");
        access("1", "Ann", "1", "1", "1700000000003");
        access("1", "Ann", "1", "1", "1700000000001");
        access("2", "Bob", "1", "1", "1700000000009");
        // The three records for face 1 were written out of time order; the lookup returns the
        // largest datetime, 1700000000003.
        assertEquals("1 va th Ann ic se na bi ad 1 1 1700000000003 fr1 w1 co de jo em h1 h2 h3",
                row(op.ice_IANDOS_ACCESS_QUERY_ID("1")));
        op.ice_IANDOS_ACCESS_UPDATE("2", "VA", "TH", "B", "IC", "SE", "NA", "BI", "AD", "2", "1", "1700000000010",
                "FR", "W", "CO", "DE", "JO", "EM", "H1", "H2", "H3");
        assertEquals("2 VA TH B IC SE NA BI AD 2 1 1700000000010 FR W CO DE JO EM H1 H2 H3",
                row(op.ice_IANDOS_ACCESS_QUERY_ID("2")));
        assertEquals("1700000000003", op.ice_IANDOS_ACCESS_QUERY_ID("1").getDatetime());
    }

    @Test
    public void accessPagesFilterSortAndSkip() {
        access("1", "Anna", "1", "1", "1700000000001");
        access("2", "Bob", "1", "1", "1700000000002");
        access("3", "anne", "2", "1", "1700000000003");
        access("4", "Anx", "1", "0", "1700000000004");
        access("5", "Carl", "1", "1", "1700000000005");
        // Arguments are act value, page size and row offset, newest first, state 0 rows left out:
        // act 1 gives 5,2,1, and skipping one row with a page of 2 gives 2,1.
        assertEquals("2,1", ids(op.ice_IANDOS_ACCESS_QUERY_LIMIT_STATE("1", "2", "1"), AccessRecord::getFaceId));
        assertEquals("3", ids(op.ice_IANDOS_ACCESS_QUERY_LIMIT_STATE("2", "20", "0"), AccessRecord::getFaceId));
        // LIKE matches Anna, anne and Anx regardless of case, yet only 4 and 1 come back: the
        // state 0 row is listed here while the act 2 row is not.
        assertEquals("4,1", ids(op.ice_IANDOS_ACCESS_QUERY_LIMIT_NAME("an%", "20", "0"), AccessRecord::getFaceId));
        // true lists newest first and false oldest first, both without the state 0 row: 5,3,2,1
        // paged from 0 gives 5,3; 1,2,3,5 skipped by 1 gives 2,3.
        assertEquals("5,3", ids(op.ice_IANDOS_ACCESS_QUERY_LIMIT(true, "2", "0"), AccessRecord::getFaceId));
        assertEquals("2,3", ids(op.ice_IANDOS_ACCESS_QUERY_LIMIT(false, "2", "1"), AccessRecord::getFaceId));
        // Both time bounds are inclusive; row 4 drops out for its state 0.
        assertEquals("5,3,2", ids(op.ice_IANDOS_ACCESS_QUERY_LIMIT_TIME("1700000000002", "1700000000005", "20",
                "0"), AccessRecord::getFaceId));
    }

    @Test
    public void accessOlderThanDaysListedAndDeletedByState() {
        long day = 86400000L;
        access("1", "A", "1", "1", String.valueOf(NOW - 10 * day));
        access("2", "B", "1", "0", String.valueOf(NOW - 10 * day));
        access("3", "C", "1", "1", String.valueOf(NOW - day));
        // Row 2 is also ten days old but has state 0, so only row 1 is listed.
        assertEquals("1", ids(op.ice_IANDOS_ACCESS_QUERY_ALL("5"), AccessRecord::getFaceId));
        // Deletion takes a day count and a state: only old rows with state 0 go here, so row 1
        // survives until the next call.
        op.ice_IANDOS_ACCESS_DELETE("5", "0");
        assertEquals("3,1", ids(op.ice_IANDOS_ACCESS_QUERY_LIMIT_NAME("%", "9", "0"), AccessRecord::getFaceId));
        op.ice_IANDOS_ACCESS_DELETE("5", "1");
        assertEquals("3", ids(op.ice_IANDOS_ACCESS_QUERY_LIMIT_NAME("%", "9", "0"), AccessRecord::getFaceId));
    }

    @Test
    public void accessDayCountEmptyOrBefore1970ListsAndDeletesNothing() {
        access("1", "A", "1", "1", "1000000000000");
        assertNull(op.ice_IANDOS_ACCESS_QUERY_ALL(""));
        // 30000 days is 30000 × 86400000 = 2,592,000,000,000 ms, more than NOW, so the cutoff
        // would fall before 1970; this count and an empty one give null rather than an empty list.
        assertNull(op.ice_IANDOS_ACCESS_QUERY_ALL("30000"));
        op.ice_IANDOS_ACCESS_DELETE("", "1");
        op.ice_IANDOS_ACCESS_DELETE("30000", "1");
        assertEquals("1", ids(op.ice_IANDOS_ACCESS_QUERY_ALL("1"), AccessRecord::getFaceId));
    }

    @Test
    public void pageSizeOrOffsetThatIsNoNumberIsRejected() {
        // Page size and offset must parse as numbers: "20;" and "x" throw before any query runs.
        assertThrows(NumberFormatException.class, () -> op.ice_IANDOS_PERSON_QUERY_LIMIT("0", "m1", "20;"));
        assertThrows(NumberFormatException.class, () -> op.ice_IANDOS_ACCESS_QUERY_LIMIT(true, "20", "x"));
    }

    @Test
    public void publicDataByType() {
        op.ice_IANDOS_PUBLIC_INSERT("1", "door", "open", "n1");
        op.ice_IANDOS_PUBLIC_INSERT("2", "fan", "on", "n2");
        PublicData d = op.ice_IANDOS_PUBLIC_QUERY_TYPE("fan");
        assertEquals("2 fan on n2", d.getId() + " " + d.getType() + " " + d.getMsg() + " " + d.getNotes());
        // The update is matched by type: the door row takes id 9 with the new message and notes,
        // while the fan row keeps its values.
        op.ice_IANDOS_PUBLIC_UPDATE("9", "door", "shut", "n9");
        d = op.ice_IANDOS_PUBLIC_QUERY_TYPE("door");
        assertEquals("9 door shut n9", d.getId() + " " + d.getType() + " " + d.getMsg() + " " + d.getNotes());
        assertEquals("on", op.ice_IANDOS_PUBLIC_QUERY_TYPE("fan").getMsg());
        op.ice_IANDOS_PUBLIC_DELETE_TYPE("door");
        assertNull(op.ice_IANDOS_PUBLIC_QUERY_TYPE("door"));
        assertNotNull(op.ice_IANDOS_PUBLIC_QUERY_TYPE("fan"));
    }

    @Test
    public void providerKeepsToTheSelectionOnEveryAddress() {
        person("1", "20240101", "m1", "1");
        person("2", "20240102", "m2", "1");
        face("1", "20240101", "m1", "1");
        face("2", "20240102", "m2", "1");
        op.ice_IANDOS_DATA_INSERT("f1", "a", "20240101");
        op.ice_IANDOS_DATA_INSERT("f2", "a", "20240102");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String sql = "content://android.iandos.sql/";
        String[] one = {"1"};
        ContentValues values = new ContentValues();
        values.put("state", "0");
        // IANDOSP reaches persons, IANDOS faces and IANDOSD data records; each call counts 1 and
        // the other row is unchanged, so the selection bounds the change.
        assertEquals(1, resolver.update(Uri.parse(sql + "IANDOSP"), values, "faceid=?", one));
        assertEquals("1", op.ice_IANDOS_PERSON_QUERY_ID("2").getState());
        assertEquals(1, resolver.delete(Uri.parse(sql + "IANDOS"), "faceid=?", one));
        assertNotNull(op.ice_IANDOS_FACE_QUERY_ID("2"));
        try (Cursor c = resolver.query(Uri.parse(sql + "IANDOSP/1"), null, "faceid=?", one, null)) {
            assertEquals(1, c.getCount());
        }
        values = new ContentValues();
        values.put("type", "b");
        assertEquals(1, resolver.update(Uri.parse(sql + "IANDOSD"), values, "faceid=?", new String[]{"f1"}));
        // The 1 in the path does not override the selection: the f2 row is deleted and f1, now
        // type b, remains.
        assertEquals(1, resolver.delete(Uri.parse(sql + "IANDOSD/1"), "faceid=?", new String[]{"f2"}));
        assertEquals("f1b", ids(op.ice_IANDOS_DATA_QUERY_ALL(), d -> d.getFaceid() + d.getType()));
    }

    private int filledTables() {
        // Each lookup targets the row written into one of the five tables, so the count runs from
        // 0 to 5.
        Object[] found = {op.ice_IANDOS_PERSON_QUERY_ID("1"), op.ice_IANDOS_FACE_QUERY_ID("1"),
                op.ice_IANDOS_DATA_QUERY(), op.ice_IANDOS_ACCESS_QUERY_ID("1"), op.ice_IANDOS_PUBLIC_QUERY_TYPE("t")};
        int n = 0;
        for (Object o : found) {
            n += o == null ? 0 : 1;
        }
        return n;
    }

    @Test
    public void deleteTableEmptiesAllFiveTables() throws InterruptedException {
        person("1", "20240101", "m1", "1");
        face("1", "20240101", "m1", "1");
        op.ice_IANDOS_DATA_INSERT("1", "a", "20240101");
        access("1", "A", "1", "1", "1700000000000");
        op.ice_IANDOS_PUBLIC_INSERT("1", "t", "m", "n");
        assertEquals(5, filledTables());
        op.ice_IANDOS_DELETE_TABLE();
        // The tables may still hold rows when the call returns, so the check is retried every 50
        // ms for up to 100 tries, about 5 seconds.
        for (int i = 0; i < 100 && filledTables() > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, filledTables());
    }
}
