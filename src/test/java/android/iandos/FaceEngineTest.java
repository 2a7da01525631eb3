/*
 * Exercises the face API through an IandosManager built on an IandosServiceStandIn. It uses 64 by
 * 48 frames whose only bright region is the 20 by 20 square in SQUARE, which detection, tracking
 * and recognition are expected to report or measure as a face. Each engine goes through Init,
 * parameter checks, processing of a Y plane, a blank plane and a bitmap, then Release, and a
 * second Release must fail with 1. The picture, feature-picture and auth variants are called on
 * the TestIandos instance directly. The last tests round-trip the data classes through a Parcel
 * and through clone.
 */
package android.iandos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.iandos.standin.IandosServiceStandIn;
import android.os.MemoryFile;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceEngineTest {
    private static final int W = 64;
    private static final int H = 48;
    /**
     * Rect is left- and top-inclusive, right- and bottom-exclusive, so this covers columns 10 to
     * 29 and rows 12 to 31, the same box the example lights.
     */
    private static final Rect SQUARE = new Rect(10, 12, 30, 32);
    private IandosManager manager;

    @Before
    public void setUp() {
        manager = new IandosManager(RuntimeEnvironment.getApplication(), new IandosServiceStandIn());
    }

    /** A dark Y plane with a bright square, and a dark hole at (hx, hy) when hx >= 0. */
    private static byte[] frameData(Rect square, int hx, int hy) {
        // Inside the square the value is 200 at the left column and rises by one per column, up to
        // 219 at column 29, and a hole pixel is 10. For example, hx=12, hy=14 darkens one pixel
        // two columns and two rows inside the square.
        byte[] y = new byte[W * H];
        for (int row = square.top; row < square.bottom; row++) {
            for (int col = square.left; col < square.right; col++) {
                y[row * W + col] = (byte) (col == hx && row == hy ? 10 : 200 + col - square.left);
            }
        }
        return y;
    }

    private static Bitmap bitmap(Rect square) {
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        for (int row = square.top; row < square.bottom; row++) {
            for (int col = square.left; col < square.right; col++) {
                // Red and green stay at 200 while blue follows the same per-column ramp, so the
                // bitmap carries the same bright square on black.
                b.setPixel(col, row, Color.rgb(200, 200, 200 + col - square.left));
            }
        }
        return b;
    }

    @Test
    public void detectionFindsTheBrightSquare() {
        assertEquals(0, manager.ICE_VFD_Init());
        assertTrue(manager.ICE_VFD_GetVersion().length() > 0);
        assertEquals(0, manager.ICE_VFD_SetDetectParam(new ICE_VF_DetectParam(ICE_VF_DetectParam.ICE_PICTURE_TYPE_VID, W, H)));
        assertEquals(0, manager.ICE_VFD_SetDetectParam(new ICE_VF_DetectParam(ICE_VF_DetectParam.ICE_PICTURE_TYPE_IMG, W, H)));
        // A picture type other than the two named constants is rejected with 1.
        assertEquals(1, manager.ICE_VFD_SetDetectParam(new ICE_VF_DetectParam(2, W, H)));

        List<ICE_VF_Face> faces = new ArrayList<ICE_VF_Face>();
        // All four detections append to one list: the square frame adds a face, the all-zero frame
        // adds none, the bitmap call with an empty byte array adds one, and the picture call adds
        // one, so the total is 3.
        assertEquals(0, manager.ICE_VFD_Process(new ICE_VF_Frame(frameData(SQUARE, -1, -1), W, H), faces));
        assertEquals(0, manager.ICE_VFD_Process(new ICE_VF_Frame(new byte[W * H], W, H), faces));
        assertEquals(0, manager.ICE_VFD_Process(new ICE_VF_Frame(new byte[0], W, H), faces, bitmap(SQUARE)));
        ICE_VF_Picture picture = new ICE_VF_Picture(frameData(SQUARE, -1, -1), W, H);
        assertEquals(0, TestIandos.getTestIandosInstance().ICE_VFD_ProcessPicture(picture, faces));
        assertEquals(3, faces.size());
        for (ICE_VF_Face face : faces) {
            assertEquals(SQUARE, face.getRect());
            // Every reported face needs a positive id, and the first two must also differ.
            assertTrue(face.getU32FaceID() > 0);
        }
        assertNotEquals(faces.get(0).getU32FaceID(), faces.get(1).getU32FaceID());

        assertEquals(0, manager.ICE_VFD_Release());
        // The handle is gone: a second release fails and detection gets no result.
        assertEquals(1, manager.ICE_VFD_Release());
        // After release, Process on the same square frame returns 1 instead of 0.
        assertEquals(1, manager.ICE_VFD_Process(new ICE_VF_Frame(frameData(SQUARE, -1, -1), W, H), faces));
        // An arbitrary key is expected to be refused with a non-zero result.
        assertNotEquals(0, manager.ICE_VFD_Auth("key"));
    }

    @Test
    public void trackingFindsTheBrightSquare() {
        assertEquals(0, manager.ICE_VFT_Init());
        assertTrue(manager.ICE_VFT_GetVersion().length() > 0);
        // Both DetectParam constructor forms are accepted for tracking.
        assertEquals(0, manager.ICE_VFT_SetTrackParam(new ICE_VF_DetectParam(ICE_VF_DetectParam.ICE_PICTURE_TYPE_VID, W, H, 1, 0)));
        assertEquals(0, manager.ICE_VFT_SetTrackParam(new ICE_VF_DetectParam(ICE_VF_DetectParam.ICE_PICTURE_TYPE_IMG, W, H)));
        assertEquals(1, manager.ICE_VFT_SetTrackParam(new ICE_VF_DetectParam(7, W, H)));

        List<ICE_VF_Face> faces = new ArrayList<ICE_VF_Face>();
        assertEquals(0, manager.ICE_VFT_Process(new ICE_VF_Frame(frameData(SQUARE, -1, -1), W, H), faces));
        assertEquals(0, manager.ICE_VFT_Process(new ICE_VF_Frame(new byte[W * H], W, H), faces));
        assertEquals(0, manager.ICE_VFT_Process(new ICE_VF_Frame(new byte[0], W, H), faces, bitmap(SQUARE)));
        // Tracking ends with 2 faces because it has no picture call here and the blank frame adds
        // none.
        assertEquals(2, faces.size());
        assertEquals(SQUARE, faces.get(0).getRect());
        assertEquals(SQUARE, faces.get(1).getRect());

        assertEquals(0, manager.ICE_VFT_Release());
        assertEquals(1, manager.ICE_VFT_Release());
        assertNotEquals(0, TestIandos.getTestIandosInstance().ICE_VFT_Auth("key", RuntimeEnvironment.getApplication()));
    }

    private static byte[] toBytes(float[] feature) {
        // Little-endian four-byte floats, the layout IandosUtils.byte2float reads back, so the two
        // convert into each other.
        ByteBuffer buffer = ByteBuffer.allocate(feature.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.asFloatBuffer().put(feature);
        return buffer.array();
    }

    @Test
    public void recognitionScoresAFaceAgainstItselfHighest() {
        assertEquals(0, manager.ICE_VFR_Init());
        assertTrue(manager.ICE_VFR_GetVersion().length() > 0);
        // The holes at (12,14) here and at (27,29) below give two frames with one box that differ
        // in a single pixel, and that difference must lower the score.
        ICE_VF_Frame frame = new ICE_VF_Frame(frameData(SQUARE, 12, 14), W, H);
        ICE_VF_Face face = new ICE_VF_Face(SQUARE);
        assertEquals(0, manager.ICE_VFR_GetFeature(frame, face));
        float[] own = face.getFeaturef();
        // A feature is expected to hold 512 floats.
        assertEquals(512, own.length);

        ICE_VF_Face other = new ICE_VF_Face(SQUARE);
        assertEquals(0, manager.ICE_VFR_GetFeature(new ICE_VF_Frame(frameData(SQUARE, 27, 29), W, H), other));
        ICE_VF_Face fromBitmap = new ICE_VF_Face(SQUARE);
        // The bitmap carries no hole, so this feature must differ from own, as the Ex compare
        // below checks, even though frame is also passed.
        assertEquals(0, manager.ICE_VFR_GetFeature(frame, fromBitmap, bitmap(SQUARE)));
        ICE_VF_Face fromPicture = new ICE_VF_Face(SQUARE);
        assertEquals(0, TestIandos.getTestIandosInstance().ICE_VFR_GetFeaturePicture(
                new ICE_VF_Picture(frameData(SQUARE, 12, 14), W, H), fromPicture));
        // The picture path with the same data must produce exactly the frame path's feature, with
        // zero tolerance.
        assertArrayEquals(own, fromPicture.getFeaturef(), 0f);

        float[] score = new float[1];
        assertEquals(0, manager.ICE_VFR_FaceCompare(own, own, score));
        // A feature compared with itself must score 1 within 1e-5.
        assertEquals(1f, score[0], 1e-5f);
        assertEquals(0, manager.ICE_VFR_FaceCompare(own, other.getFeaturef(), score));
        float different = score[0];
        assertTrue(different < 0.9999f);
        assertEquals(0, manager.ICE_VFR_FaceCompareEx(own, own, score));
        assertEquals(1f, score[0], 1e-5f);
        assertEquals(0, manager.ICE_VFR_FaceCompareEx(own, fromBitmap.getFeaturef(), score));
        assertTrue(score[0] < 0.9999f);
        // The byte overload must score the converted features the same as the float overload does.
        assertEquals(0, manager.ICE_VFR_FaceCompare(toBytes(own), toBytes(own), score));
        assertEquals(1f, score[0], 1e-5f);
        assertEquals(0, manager.ICE_VFR_FaceCompareEx(new ICE_VF_Face(toBytes(own)),
                new ICE_VF_Face(toBytes(other.getFeaturef())), score));
        // Faces built from feature bytes must score exactly like the float features, matching the
        // earlier different score.
        assertEquals(different, score[0], 1e-5f);

        // An empty box gives no feature, and the face keeps the one it had.
        assertEquals(81921, manager.ICE_VFR_GetFeature(frame, new ICE_VF_Face(new Rect(5, 5, 5, 9))));
        assertEquals(0, manager.ICE_VFR_Release());
        assertEquals(1, manager.ICE_VFR_Release());
        assertNotEquals(0, TestIandos.getTestIandosInstance().ICE_VFR_Auth("key", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void logControlSetsBothEngines() {
        // Both a non-zero mask and 0 are expected to return 3.
        assertEquals(3, manager.ICE_AlgoJNI_LogControl(0x0204));
        assertEquals(3, manager.ICE_AlgoJNI_LogControl(0));
    }

    private static Parcel written(android.os.Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        // Rewinds to the start; without it reads would begin at the end of what was written and
        // find no data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void faceDataCrossesAParcel() throws Exception {
        // The bytes 00 00 80 3F read little-endian are the float 1.0, which is why the round trip
        // must yield {1f}.
        ICE_VF_Face face = new ICE_VF_Face(new byte[] {0, 0, (byte) 0x80, 0x3F});
        face.setRect(SQUARE);
        face.setDegree(90);
        face.setU32FaceID(7);
        face.seteFaceGender(1);
        face.seteFaceAge(33);
        face.seteFaceGlasses(1);
        face.setfTypeScore(0.5f);
        face.setfQualScore(0.25f);
        face.setfLiveScore(0.75f);
        ICE_VF_Face back = ICE_VF_Face.CREATOR.createFromParcel(written(face));
        ICE_VF_Face again = new ICE_VF_Face();
        // CREATOR and readFromParcel on an existing object must both restore every field set
        // above.
        again.readFromParcel(written(face));
        for (ICE_VF_Face f : new ICE_VF_Face[] {back, again}) {
            assertEquals(SQUARE, f.getRect());
            assertEquals(90, f.getDegree());
            assertArrayEquals(new float[] {1f}, f.getFeaturef(), 0f);
            assertEquals(7, f.getU32FaceID());
            assertEquals(1, f.geteFaceGender());
            assertEquals(33, f.geteFaceAge());
            assertEquals(1, f.geteFaceGlasses());
            assertEquals(0.5f, f.getfTypeScore(), 0f);
            assertEquals(0.25f, f.getfQualScore(), 0f);
            assertEquals(0.75f, f.getfLiveScore(), 0f);
        }

        ICE_VF_Frame frame = new ICE_VF_Frame(new byte[] {1, 2, 3}, 3, 1);
        frame.setFormat(ICE_VF_Frame.DATA_BGR24);
        ICE_VF_Frame frameBack = ICE_VF_Frame.CREATOR.createFromParcel(written(frame));
        assertArrayEquals(new byte[] {1, 2, 3}, frameBack.getData());
        assertEquals(ICE_VF_Frame.DATA_BGR24, frameBack.getFormat());

        ICE_VF_Face3DAngle angle = ICE_VF_Face3DAngle.CREATOR.createFromParcel(
                written(new ICE_VF_Face3DAngle(1f, 2f, 3f, 0)));
        // Roll is expected to be the second constructor argument, 2f.
        assertEquals(2f, angle.getRoll(), 0f);
        assertEquals(0, angle.getStatus());

        // Robolectric can't hand a duplicated descriptor across a Parcel, so the receiving side
        // is read by hand: the fields, the descriptor, the count, and the bytes in shared memory.
        ICE_VF_Picture picture = new ICE_VF_Picture(new byte[] {1, 2, 3, 4, 5, 6}, 3, 2);
        Parcel parcel = written(picture);
        // Reads follow the write order: width 3, height 2, the format, a null int array, the file
        // descriptor, then the byte count 6.
        assertEquals(3, parcel.readInt());
        assertEquals(2, parcel.readInt());
        assertEquals(ICE_VF_Picture.DATA_NV21, parcel.readInt());
        assertNull(parcel.createIntArray());
        assertNotNull(parcel.readParcelable(ParcelFileDescriptor.class.getClassLoader()));
        assertEquals(6, parcel.readInt());
        // The private mMemfile is reached by reflection because the descriptor cannot be read back
        // here, so the shared bytes are checked at their source.
        Field memory = ICE_VF_Picture.class.getDeclaredField("mMemfile");
        memory.setAccessible(true);
        byte[] shared = new byte[6];
        ((MemoryFile) memory.get(picture)).readBytes(shared, 0, 0, 6);
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6}, shared);

        byte[] longer = {9, 8, 7, 6, 5, 4, 3, 2};
        picture.setData(longer);
        parcel = written(picture);
        // The count is the parcel's last int, so the read starts at dataSize() - 4. After setData
        // with eight bytes it must say 8, and the shared memory must hold all eight.
        parcel.setDataPosition(parcel.dataSize() - 4);
        assertEquals(8, parcel.readInt());
        shared = new byte[8];
        ((MemoryFile) memory.get(picture)).readBytes(shared, 0, 0, 8);
        assertArrayEquals(longer, shared);
    }

    @Test
    public void copiesKeepFormatAndTemp() {
        ICE_VF_Frame frame = new ICE_VF_Frame(new byte[] {1, 2, 3}, 3, 1);
        frame.setFormat(ICE_VF_Frame.DATA_BGR24);
        frame.setTemp(new int[] {4});
        // clone must carry the format and the temp array along with the data.
        ICE_VF_Frame frameCopy = frame.clone();
        assertEquals(ICE_VF_Frame.DATA_BGR24, frameCopy.getFormat());
        assertArrayEquals(new int[] {4}, frameCopy.getTemp());

        ICE_VF_Picture picture = new ICE_VF_Picture(new byte[] {1, 2, 3, 4, 5, 6}, 3, 2);
        picture.setFormat(ICE_VF_Picture.DATA_BGR24);
        picture.setTemp(new int[] {4});
        ICE_VF_Picture pictureCopy = picture.clone();
        assertEquals(ICE_VF_Picture.DATA_BGR24, pictureCopy.getFormat());
        assertArrayEquals(new int[] {4}, pictureCopy.getTemp());
    }
}
