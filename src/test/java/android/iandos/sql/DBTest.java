/*
 * Exercises the DB class and the schema upgrade on a real SQLite file under Robolectric. Before
 * each test the shared DBHelper singleton is dropped so the database is reopened, and DB and
 * SqliteOperational are then built on the application context. The upgrade test writes a
 * version-105 file by hand with older persons_table and access_table layouts, lets
 * SqliteOperational open it, and checks that old rows survive and the other tables accept writes.
 */
package android.iandos.sql;

import static android.iandos.sql.SqliteOperationalTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.iandos.sql.bean.AccessRecord;
import android.iandos.sql.bean.FaceInfo;
import android.iandos.sql.bean.Person;
import android.iandos.sql.db.DB;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        SqliteOperationalTest.freshHelper();
        ctx = RuntimeEnvironment.getApplication();
    }

    /**
     * All rows share mac "m"; only face id and name or score vary, so lookups and updates below
     * are told apart by those.
     */
    private static Person person(String id, String name) {
        Person p = new Person();
        p.setFaceId(id);
        p.setUsername(name);
        p.setMac("m");
        return p;
    }

    private static FaceInfo face(String id, String score) {
        FaceInfo f = new FaceInfo();
        f.setFaceId(id);
        f.setScore(score);
        f.setMac("m");
        return f;
    }

    @Test
    public void dbWritesListsUpdatesAndDeletesByFaceId() {
        DB db = new DB(ctx);
        assertTrue(db.insertPerson(person("5", "a")));
        assertTrue(db.insertPerson(person("7", "b")));
        assertTrue(db.insertFace(face("5", "a")));
        assertTrue(db.insertFace(face("7", "b")));
        // Both list forms return 7 before 5 although 5 was inserted first; an argument of 0 gives
        // the full list, while 5 narrows it to face id 5.
        assertEquals("7,5", ids(db.queryPersonList(), Person::getFaceId));
        assertEquals("7,5", ids(db.queryPersonList(0), Person::getFaceId));
        assertEquals("5", ids(db.queryPersonList(5), Person::getFaceId));
        assertEquals("7,5", ids(db.queryFaceList(), FaceInfo::getFaceId));
        // Updates are matched by face id: row 5 changes while row 7 still reads b.
        db.updatePersonInfo(person("5", "z"));
        db.updateFaceInfo(face("5", "z"));
        assertEquals("z b", db.queryPersoninfo("5").getUsername() + " " + db.queryPersoninfo("7").getUsername());
        assertEquals("z b", db.queryFaceinfo("5").getScore() + " " + db.queryFaceinfo("7").getScore());
        // Each delete returns the number of rows removed, and removing a person leaves the face
        // row with the same id, and the other way round.
        assertEquals(1, db.deletePersonByFaceId("5"));
        assertEquals(1, db.deleteFaceByFaceId("7"));
        assertNull(db.queryPersoninfo("5"));
        assertNull(db.queryFaceinfo("7"));
        assertNotNull(db.queryPersoninfo("7"));
        assertNotNull(db.queryFaceinfo("5"));
    }

    @Test
    public void emptyFaceIdDeletesNothing() {
        DB db = new DB(ctx);
        db.insertPerson(person("5", "a"));
        db.insertFace(face("5", "a"));
        // Neither null nor an empty face id acts as a match-all: both return 0 and row 5 stays in
        // both tables.
        for (String id : new String[]{null, ""}) {
            assertEquals(0, db.deletePersonByFaceId(id));
            assertEquals(0, db.deleteFaceByFaceId(id));
        }
        assertNotNull(db.queryPersoninfo("5"));
        assertNotNull(db.queryFaceinfo("5"));
    }

    @Test
    public void upgradeFrom105KeepsRowsAndAddsColumns() {
        File file = ctx.getDatabasePath("iandos.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Version 105 makes the helper take its upgrade path when SqliteOperational opens this
        // file.
        old.setVersion(105);
        old.execSQL("CREATE TABLE persons_table(faceid TEXT PRIMARY KEY NOT NULL,valid TEXT,thumbail TEXT,"
                + "name TEXT,idcard TEXT,sex TEXT,nation TEXT,birth TEXT,address TEXT,datetime TEXT,"
                + "mac TEXT NOT NULL,state INTEGER DEFAULT 1,date TEXT,wgId TEXT,phone TEXT)");
        old.execSQL("CREATE TABLE access_table(faceid TEXT,valid TEXT,thumbail TEXT,name TEXT,idcard TEXT,"
                + "sex TEXT,nation TEXT,birth TEXT,address TEXT,datetime TEXT,state INTEGER DEFAULT 1,"
                + "act INTEGER DEFAULT 1)");
        // Splitting the comma list gives exactly the 15 values persons_table has columns for; the
        // access row gets its 12 the same way.
        old.execSQL("INSERT INTO persons_table VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                "1,va,th,Ann,ic,se,na,bi,ad,dt,m1,1,20240101,w,ph".split(","));
        old.execSQL("INSERT INTO access_table VALUES(?,?,?,?,?,?,?,?,?,?,?,?)",
                "1,va,th,Ann,ic,se,na,bi,ad,1700000000000,1,2".split(","));
        // Closed before SqliteOperational opens the same file.
        old.close();

        SqliteOperational op = new SqliteOperational(ctx);
        Person p = op.ice_IANDOS_PERSON_QUERY_ID("1");
        // hold3 is not in the old persons_table, and the trailing space expects it to read back as
        // an empty string, while the old values return through the matching getters.
        assertEquals("Ann dt m1 1 20240101 w ph ", p.getUsername() + " " + p.getDatetime() + " " + p.getMac()
                + " " + p.getState() + " " + p.getDate() + " " + p.getWgId() + " " + p.getPhone() + " "
                + p.getHold3());
        AccessRecord a = op.ice_IANDOS_ACCESS_QUERY_ID("1");
        assertEquals("Ann 1700000000000 1 2 ", a.getUsername() + " " + a.getDatetime() + " " + a.getState()
                + " " + a.getAct() + " " + a.getHold3());
        assertEquals("Ann", new DB(ctx).queryPersoninfo("1").getUsername());
        // Writing to the data, face and public tables right after the upgrade shows those tables
        // exist once it has run.
        op.ice_IANDOS_DATA_INSERT("1", "a", "20240101");
        op.ice_IANDOS_FACE_INSERT("1", "va", "sc", "fe", "po", "de", "ai", "20240101", "m1", "1", "dt");
        op.ice_IANDOS_PUBLIC_INSERT("1", "t", "m", "n");
        assertNotNull(op.ice_IANDOS_DATA_QUERY());
        assertNotNull(op.ice_IANDOS_FACE_QUERY_ID("1"));
        assertNotNull(op.ice_IANDOS_PUBLIC_QUERY_TYPE("t"));
    }
}
