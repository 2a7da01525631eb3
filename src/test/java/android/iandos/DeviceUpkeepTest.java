/*
 * Checks the device upkeep helpers on a Robolectric application whose "iandos" and serial services
 * are registered again before every test. CleanUser must empty the sdcard folders and two tables,
 * and must clear user data and send a reboot broadcast about five seconds later.
 * RS485SerialManager must hand back what it writes through the LoopbackSerialManager. ReadMAC must
 * build a serial number from the ethernet and wlan addresses. Work CleanUser finishes in the
 * background is waited for with await, which polls a condition until a deadline instead of
 * sleeping a fixed time.
 */
package android.iandos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.iandos.serial.RS485SerialManager;
import android.iandos.sql.SqliteOperational;
import android.iandos.standin.IandosServiceStandIn;
import android.iandos.standin.LoopbackSerialManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DeviceUpkeepTest {
    private static final String PKG = "com.example.door";
    private Application app;

    /** The host's part: what the ROM's system server registers. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).setSystemService("iandos", new IandosManager(app, new IandosServiceStandIn()));
        Shadows.shadowOf(app).setSystemService(Context.SERIAL_SERVICE, new LoopbackSerialManager(app));
    }

    /**
     * Polls every 50 ms until the condition holds or millis have passed, then asserts it once
     * more, so a timeout fails the test; a condition that turns true just after the deadline still
     * passes.
     */
    private static void await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void cleanSdcardcacheEmptiesTheFoldersAndTables() throws Exception {
        File sdcard = new File("/mnt/sdcard");
        // made records whether the test created /mnt/sdcard itself, and the finally block deletes
        // the folders only in that case.
        boolean made = !sdcard.exists();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
        String[] folders = {"VisitRecord", "OriginalRecord", "FaceImg", "Android/data"};
        try {
            for (String folder : folders) {
                File dir = new File(sdcard, folder);
                assertTrue(dir.isDirectory() || dir.mkdirs());
                // The || lets an old.jpg left by an earlier run count as present.
                assertTrue(new File(dir, "old.jpg").createNewFile() || new File(dir, "old.jpg").exists());
            }
            new File(sdcard, "FaceImg/old.jpg").delete();
            // FaceImg is removed again, file and folder. The await below treats a folder whose
            // list() is null as not done, so cleanSdcardcache must recreate FaceImg empty.
            assertTrue(new File(sdcard, "FaceImg").delete());
            SqliteOperational sql = new SqliteOperational(app);
            // A row in each table gives the clean something to remove, so the null queries below
            // show it really emptied them.
            sql.ice_IANDOS_DATA_INSERT("f1", "1", "100");
            sql.ice_IANDOS_PUBLIC_INSERT("1", "logo", "m", "n");

            new CleanUser(app);
            CleanUser.cleanSdcardcache();
            // A folder is done only when it exists and lists no entries, and both table queries
            // must also return null.
            await(() -> {
                for (String folder : folders) {
                    String[] left = new File(sdcard, folder).list();
                    if (left == null || left.length > 0) {
                        return false;
                    }
                }
                return sql.ice_IANDOS_DATA_QUERY() == null && sql.ice_IANDOS_PUBLIC_QUERY_TYPE("logo") == null;
            }, 5000);

            // A folder that can't be listed (here a file in its place) is passed over, not a crash.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
            File visits = new File(sdcard, "VisitRecord");
            // With VisitRecord now a plain file, File.list() on it returns null.
            assertTrue(visits.delete() && visits.createNewFile());
            CleanUser.cleanSdcardcache();
            // A fixed wait is used here because no condition marks that no crash has happened.
            Thread.sleep(500);
            assertEquals(List.of(), crashes);
            visits.delete();
        } finally {
            // Restores the previous handler even when an assertion above failed, so later tests
            // are not affected.
            Thread.setDefaultUncaughtExceptionHandler(handler);
            if (made) {
                for (String folder : folders) {
                    new File(sdcard, folder).delete();
                }
                // Android/data leaves an Android parent folder behind, and it must go first,
                // because File.delete removes a directory only when it is empty.
                new File(sdcard, "Android").delete();
                sdcard.delete();
            }
        }
    }

    @Test
    public void userDataIsClearedAndTheRebootRequestedFiveSecondsLater() throws Exception {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        CleanUser cleanUser = new CleanUser(app);
        assertTrue(CleanUser.cleanUserdataApp(PKG));
        CleanUser.restartUserPackage(PKG);
        // restartUserPackage is checked through the activity manager shadow, whose background
        // package it must have set to PKG.
        assertEquals(PKG, Shadows.shadowOf(am).getBackgroundPackage());

        long start = System.currentTimeMillis();
        cleanUser.initiateClearUserData("com.example.other");
        List<String> cleared = ((ShadowApplicationPackageManager) Shadow.extract(app.getPackageManager()))
                .getClearedApplicationUserDataPackages();
        // The cleared list keeps both calls in order: PKG from cleanUserdataApp above, then the
        // package passed to initiateClearUserData.
        assertEquals(List.of(PKG, "com.example.other"), cleared);
        List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
        await(() -> !sent.isEmpty(), 8000);
        // The broadcast is polled for up to 8 s, and the elapsed time must be at least 5 s, so a
        // broadcast sent at once fails the test.
        assertTrue(System.currentTimeMillis() - start >= 5000);
        assertEquals("ice_tech_iandos", sent.get(0).getAction());
        assertEquals("reboot", sent.get(0).getStringExtra("reason"));
    }

    @Test
    public void rs485ReadsBackWhatItWrites() throws Exception {
        new RS485SerialManager(app);
        // Writing before openSerial must not throw, and the message is not delivered, since the
        // first read below must return only the text written after opening.
        RS485SerialManager.writeMsg("before open");
        // Opened with 0 here and with 9600 in the example; the read-back below is expected to work
        // with this value too.
        RS485SerialManager.openSerial(0);
        // A single-thread executor runs the two reads in order and lets get give up after 5 s
        // instead of hanging the test.
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            Future<String> read = reader.submit((Callable<String>) RS485SerialManager::sendMsg);
            RS485SerialManager.writeMsg("door 1 open");
            assertEquals("door 1 open", read.get(5, TimeUnit.SECONDS));
            read = reader.submit((Callable<String>) RS485SerialManager::sendMsg);
            // With nothing written, the second read must return "" once colse runs, and the pause
            // gives it time to start first.
            Thread.sleep(500);
            RS485SerialManager.colse();
            assertEquals("", read.get(5, TimeUnit.SECONDS));
        } finally {
            // shutdownNow interrupts a read still in progress when an assertion fails, so the
            // thread does not outlive the test.
            reader.shutdownNow();
        }
    }

    /**
     * Returns null when the file cannot be opened or read, which the test below treats as an
     * interface without an address.
     */
    private static String firstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void serialNumberJoinsEthernetAndWlanMacs() {
        String eth = firstLine("/sys/class/net/eth0/address");
        String wlan = firstLine("/sys/class/net/wlan0/address");
        assertEquals(eth, ReadMAC.getETH0MAC());
        assertEquals(wlan, ReadMAC.getWLAN0MAC());
        // When either address is unreadable the serial number must be empty; otherwise it is the
        // ethernet address uppercased with colons removed, plus the last four hex digits of the
        // wlan address. For example, eth0 aa:bb:cc:00:11:22 and a wlan0 ending in 3f:4d give
        // AABBCC0011223F4D.
        if (eth == null || wlan == null) {
            assertEquals("", ReadMAC.readSN());
        } else {
            String w = wlan.toUpperCase().replace(":", "");
            assertEquals(eth.toUpperCase().replace(":", "") + w.substring(w.length() - 4), ReadMAC.readSN());
        }
    }
}
