/*
 * Walks through the library as an application would, inside one Robolectric test that prints what
 * each call returns and asserts nothing. It first registers an IandosManager over an
 * IandosServiceStandIn under the "iandos" name, plus a LoopbackSerialManager as the serial
 * service. It then fetches the manager back by that name and drives the door, the Wiegand lines,
 * face detection and recognition, the person table and the RS485 line in turn. The face calls need
 * Init before SetDetectParam, Process or GetFeature. The RS485 reply is read on its own thread,
 * and the line is closed only after a pause.
 */
import android.app.Application;
import android.content.Context;
import android.iandos.ICE_VF_DetectParam;
import android.iandos.ICE_VF_Face;
import android.iandos.ICE_VF_Frame;
import android.iandos.IandosManager;
import android.iandos.serial.RS485SerialManager;
import android.iandos.sql.SqliteOperational;
import android.iandos.sql.bean.Person;
import android.iandos.standin.IandosServiceStandIn;
import android.iandos.standin.LoopbackSerialManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * The example: an app on the terminal using the library, under Robolectric. Run it with
 * mvn -q test -Dtest=IandosExample
 */
@RunWith(RobolectricTestRunner.class)
public class IandosExample {

    @Test
    public void run() throws Exception {
        // The host's part, as the ROM's system server does it: the hardware service (a stand-in)
        // behind the "iandos" manager, and the serial driver (a loopback stand-in). The provider
        // comes from the manifest.
        Application app = RuntimeEnvironment.getApplication();
        // The example keeps its own reference to this object because it reads the Wiegand frames
        // the manager sends back from it through getSentFrames and injects a card read through
        // cardRead; the manager alone exposes neither.
        IandosServiceStandIn hardware = new IandosServiceStandIn();
        // Registering on the application's shadow is what makes app.getSystemService("iandos")
        // below return this manager; without it the cast lookup gets no manager.
        Shadows.shadowOf(app).setSystemService("iandos", new IandosManager(app, hardware));
        Shadows.shadowOf(app).setSystemService(Context.SERIAL_SERVICE, new LoopbackSerialManager(app));

        // From here on, what an app does.
        IandosManager iandos = (IandosManager) app.getSystemService("iandos");
        System.out.println("door opened: " + iandos.ICE_DoorSwitch(true, false));
        iandos.ICE_SetWiegand0Level(1);
        System.out.println("PIR level: " + iandos.ICE_GetPirLevel()
                + ", Wiegand levels: " + iandos.ICE_GetWiegand0Level() + " " + iandos.ICE_GetWiegand1Level());
        iandos.ICE_SendWiegandData("1004660", IandosManager.WIEGAND_TYPE_26);
        // The frame is taken from the service object, not from the manager, and index 0 is the
        // earliest frame it recorded.
        char[] frame = hardware.getSentFrames().get(0);
        // Each char is widened to int so that %02X prints it as two hex digits.
        System.out.printf("card 1004660 sent as Wiegand 26 bytes: %02X %02X %02X%n",
                (int) frame[0], (int) frame[1], (int) frame[2]);
        // The listener is added before cardRead below, so the injected read has a callback to
        // reach.
        iandos.ICE_AddWiegandDataListener((type, wgId) ->
                System.out.println("card read: type " + type + ", number " + wgId));
        hardware.cardRead(26, 0x0A1234);

        // A 20 by 20 patch, columns 10 to 29 and rows 12 to 31, is lit on an otherwise zero 64 by
        // 48 plane. In bright the value rises with the column, from 150 + 3*10 = 180 to 150 + 3*29
        // = 237. In shifted it rises with the row, from 150 + 3*12 = 186 to 150 + 3*31 = 243. The
        // two patches therefore share one box but differ in content.
        int width = 64, height = 48;
        byte[] bright = new byte[width * height], shifted = new byte[width * height];
        for (int y = 12; y < 32; y++) {
            for (int x = 10; x < 30; x++) {
                bright[y * width + x] = (byte) (150 + 3 * x);
                shifted[y * width + x] = (byte) (150 + 3 * y);
            }
        }
        iandos.ICE_VFD_Init();
        // The detect parameters carry the same width and height as the frames passed to Process
        // below.
        iandos.ICE_VFD_SetDetectParam(new ICE_VF_DetectParam(ICE_VF_DetectParam.ICE_PICTURE_TYPE_IMG, width, height));
        List<ICE_VF_Face> faces = new ArrayList<ICE_VF_Face>();
        iandos.ICE_VFD_Process(new ICE_VF_Frame(bright, width, height), faces);
        // faces.get(0) expects the lit patch to have been reported as at least one face.
        System.out.println("faces found: " + faces.size() + " at " + faces.get(0).getRect().toShortString());
        iandos.ICE_VFR_Init();
        // other starts with the detected face's box, so both features come from the same region,
        // one from each image.
        ICE_VF_Face other = new ICE_VF_Face(faces.get(0).getRect());
        iandos.ICE_VFR_GetFeature(new ICE_VF_Frame(bright, width, height), faces.get(0));
        iandos.ICE_VFR_GetFeature(new ICE_VF_Frame(shifted, width, height), other);
        // A one-element array is the out-parameter for the score, and the second compare
        // overwrites it.
        float[] score = new float[1];
        // Comparing a feature with itself gives the score of an identical face, against which the
        // next line's score can be read.
        iandos.ICE_VFR_FaceCompare(faces.get(0).getFeaturef(), faces.get(0).getFeaturef(), score);
        System.out.println("same face scores " + score[0]);
        iandos.ICE_VFR_FaceCompare(faces.get(0).getFeaturef(), other.getFeaturef(), score);
        System.out.println("another face scores " + score[0]);

        SqliteOperational sql = new SqliteOperational(app);
        // The arguments are positional, so a value in the wrong slot lands in the wrong column;
        // the row is keyed by "face-1", which the query below uses.
        sql.ice_IANDOS_PERSON_INSERT("face-1", "1", "", "Visitor One", "ID-0001", "M", "",
                "1990-01-01", "Gate A", "1700000000000", "02:fc:00:00:00:01", "1", "1700000000000",
                "1004660", "", "", "", "", "", "", "", "", "");
        Person person = sql.ice_IANDOS_PERSON_QUERY_ID("face-1");
        System.out.println("stored person: " + person.getUsername() + ", card " + person.getWgId());

        // Only the constructor's effect is wanted, since the calls that follow are static.
        new RS485SerialManager(app);
        RS485SerialManager.openSerial(9600);
        // sendMsg runs through a FutureTask on a separate thread, so the main thread is free to
        // write while the reply is pending.
        FutureTask<String> reply = new FutureTask<String>(RS485SerialManager::sendMsg);
        new Thread(reply).start();
        RS485SerialManager.writeMsg("hello 485");
        // The pause comes before colse, and reply.get() afterwards waits for the reading thread to
        // finish.
        Thread.sleep(500);
        RS485SerialManager.colse();
        System.out.println("RS485 read back: " + reply.get());
    }
}
