/*
 * Routes the VFD, VFT and VFR algorithm calls to two backends. The per-module engines from
 * ICE_VFI_Engine handle version, init, release, the frame-only overloads, byte-array comparison
 * and face-object comparison. The ICE_*_porting singletons handle every Bitmap overload,
 * float-array comparison, parameter setting, authorization and log level. IandosManager obtains
 * the one shared instance through getTestIandosInstance. ICE_AlgoJNI_LogControl decodes one int
 * into separate log levels for the detector-tracker pair and the recognizer.
 */
package android.iandos;

import android.content.Context;
import android.graphics.Bitmap;
import android.iandos.icetech_self.ICE_VFD_porting;
import android.iandos.icetech_self.ICE_VFR_porting;
import android.iandos.icetech_self.ICE_VFT_porting;
import android.util.Slog;

import com.android.server.iandos.engine.impl.ICE_VFI_Engine;

import java.util.List;

public class TestIandos {

    private static final String TAG = "TestIandos";
    /**
     * Only bits 0 to 5 of each byte of the log-control word are examined, giving levels 1 to 6.
     */
    private static final int CURRENT_LEVEL_COUNT = 6;
    private long mFaceHandle;
    private static TestIandos instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static TestIandos getTestIandosInstance() {
        if (instance == null) {
            instance = new TestIandos();
        }
        return instance;
    }

    private TestIandos() {
        Slog.i(TAG, "IandosService Service started with synchronized...");
    }
    
    public String read(int maxLength) {
        return "I am test from ice tech";
    }

    public String ICE_VFR_GetVersion() {
        Slog.i(TAG, "ICE_VFR_GetVersion enter!!!");
        return ICE_VFI_Engine.getICE_VFR_IEngine().ICE_VFR_GetVersion();
    }

    public int ICE_VFR_Init() {
        Slog.i(TAG, "ICE_VFR_Init enter!!!");
        return ICE_VFI_Engine.getICE_VFR_IEngine().ICE_VFR_Init();
    }

    /**
     * The frame-only overload goes to the engine, while the Bitmap overload below goes to the
     * porting layer. These are separate backends; neither calls the other.
     */
    public int ICE_VFR_GetFeature(ICE_VF_Frame iFrame, ICE_VF_Face iFace) {
        return ICE_VFI_Engine.getICE_VFR_IEngine().ICE_VFR_GetFeature(iFrame, iFace);
    }

    public int ICE_VFR_GetFeature(ICE_VF_Frame iFrame, ICE_VF_Face iFace, Bitmap imageData) {
        return ICE_VFR_porting.getInstance().ICE_VFR_GetFeature(iFrame, iFace, imageData);
    }

    
    /**
     * Wraps the picture's data, width and height in a new ICE_VF_Frame and then takes the same
     * engine path as ICE_VFR_GetFeature(frame, face).
     */
    public int ICE_VFR_GetFeaturePicture(ICE_VF_Picture iPicture, ICE_VF_Face iFace) {
        ICE_VF_Frame iFrame = new ICE_VF_Frame(iPicture.getData(), iPicture.getWidth(), iPicture.getHeight());
        iFrame.getData();
        return ICE_VFI_Engine.getICE_VFR_IEngine().ICE_VFR_GetFeature(iFrame, iFace);
    }
    

    /**
     * Face objects are compared by the engine's ICE_VFR_FaceCompare; the float-array Ex variant
     * below uses the porting layer instead.
     */
    public int ICE_VFR_FaceCompareEx(ICE_VF_Face iFace1, ICE_VF_Face iFace2, float []score){
        return ICE_VFI_Engine.getICE_VFR_IEngine().ICE_VFR_FaceCompare(iFace1,iFace2,score);
    }

    /**
     * Byte-array features go to the engine, while float-array features go to the porting layer.
     */
    public int ICE_VFR_FaceCompare(byte[]feature1, byte[]feature2, float []score) {
        return ICE_VFI_Engine.getICE_VFR_IEngine().ICE_VFR_FaceCompare(feature1, feature2, score);
    }

    public int ICE_VFR_FaceCompare(float []feature1, float []feature2, float []score) {
        return ICE_VFR_porting.getInstance().ICE_VFR_FaceCompare(feature1, feature2, score);
    }

    public int ICE_VFR_FaceCompareEx(float []feature1, float []feature2, float []score) {
        return ICE_VFR_porting.getInstance().ICE_VFR_FaceCompareEx(feature1, feature2, score);
    }

    public int ICE_VFR_Release() {
        Slog.i(TAG, "ICE_VFR_Release enter!!!");
        return ICE_VFI_Engine.getICE_VFR_IEngine().ICE_VFR_Release();
    }

    public String ICE_VFT_GetVersion() {
        Slog.i(TAG, "ICE_VFT_GetVersion enter!!!");
        return ICE_VFI_Engine.getICE_VFT_IEngine().ICE_VFT_GetVersion();
    }

    public int ICE_VFT_Init() {
        Slog.i(TAG, "ICE_VFT_Init enter!!!");
        return ICE_VFI_Engine.getICE_VFT_IEngine().ICE_VFT_Init();
    }

    public int ICE_VFT_Process(ICE_VF_Frame iFrame, List <ICE_VF_Face> iFaceList) {

        return ICE_VFI_Engine.getICE_VFT_IEngine().ICE_VFT_Process(iFrame, iFaceList);
    }

    public int ICE_VFT_Process(ICE_VF_Frame iFrame, List <ICE_VF_Face> iFaceList, Bitmap imageData) {
        return ICE_VFT_porting.getInstance().ICE_VFT_Process(iFrame, iFaceList, imageData);
    }

    /**
     * Tracking parameters use the same ICE_VF_DetectParam type as detection parameters.
     */
    public int ICE_VFT_SetTrackParam(ICE_VF_DetectParam param) {
        Slog.i(TAG, "ICE_VFT_SetTrackParam enter!!!");
        return ICE_VFT_porting.getInstance().ICE_VFT_SetTrackParam(param);
    }

    public int ICE_VFT_Release(){
        Slog.i(TAG, "ICE_VFT_Release enter!!!");
        return ICE_VFI_Engine.getICE_VFT_IEngine().ICE_VFT_Release();
    }

    public String ICE_VFD_GetVersion() {
        Slog.i(TAG, "ICE_VFD_GetVersion enter!!!");
        return ICE_VFI_Engine.getICE_VFD_IEngine().ICE_VFD_GetVersion();
    }

    public int ICE_VFD_Init() {
        Slog.i(TAG, "ICE_VFD_Init enter!!!");
        return ICE_VFI_Engine.getICE_VFD_IEngine().ICE_VFD_Init();
    }

    public int ICE_VFD_Process(ICE_VF_Frame iFrame, List <ICE_VF_Face> iFaceList) {
        iFrame.getData();
        return ICE_VFI_Engine.getICE_VFD_IEngine().ICE_VFD_Process(iFrame, iFaceList);
    }

    public int ICE_VFD_Process(ICE_VF_Frame iFrame, List <ICE_VF_Face> iFaceList, Bitmap imageData) {
        return ICE_VFD_porting.getInstance().ICE_VFD_Process(iFrame, iFaceList, imageData);
    }

    public int ICE_VFD_Release() {
        Slog.i(TAG, "ICE_VFD_Release enter!!!");
        return ICE_VFI_Engine.getICE_VFD_IEngine().ICE_VFD_Release();
    }
    

    /**
     * Uses the same wrapping as ICE_VFR_GetFeaturePicture, then runs the engine's detector on the
     * new frame.
     */
    public int ICE_VFD_ProcessPicture(ICE_VF_Picture iPicture, List <ICE_VF_Face> iFaceList) {
        ICE_VF_Frame iFrame = new ICE_VF_Frame(iPicture.getData(), iPicture.getWidth(), iPicture.getHeight());
        iFrame.getData();
        return ICE_VFI_Engine.getICE_VFD_IEngine().ICE_VFD_Process(iFrame, iFaceList);
    }
    

    public int ICE_VFD_SetDetectParam(ICE_VF_DetectParam param) {
        Slog.i(TAG, "ICE_VFD_SetDetectParam enter!!!");
        return ICE_VFD_porting.getInstance().ICE_VFD_SetDetectParam(param);
    }

    /**
     * Each Auth variant hands the string and Context to its own porting singleton; IandosManager
     * calls only this VFD one.
     */
    public int ICE_VFD_Auth(String authoStr, Context context) {
        return ICE_VFD_porting.getInstance().ICE_VFD_Auth(authoStr, context);
    }

    public int ICE_VFT_Auth(String authoStr, Context context) {
        return ICE_VFT_porting.getInstance().ICE_VFT_Auth(authoStr, context);
    }

    public int ICE_VFR_Auth(String authoStr, Context context) {
        return ICE_VFR_porting.getInstance().ICE_VFR_Auth(authoStr, context);
    }

    /**
     * Decodes level bitwise. In the low byte, the lowest set bit among bits 0-5 picks the detector
     * level, with bit i giving level i + 1. The second byte does the same for the recognizer. A
     * byte with none of those bits set keeps the default 5.
     */
    public int ICE_AlgoJNI_LogControl(int level) {
        Slog.i(TAG, "ICE_AlgoJNI_LogControl enter!!!" + "...level = " + level);

        // defaults, used when no bit is set
        int vfdLevel = 0x05;
        int vfrLevel = 0x05;

        // low byte: detector/tracker level, lowest set bit wins
        int i = 0;
        for(i = 0; i < CURRENT_LEVEL_COUNT; i ++) {
            int bit = ((level >> i) & 0x01);
            if(bit == 0x01) {
                vfdLevel = i + 1;
                break;
            }
        }

        // second byte: recognizer level
        level >>= 8;

        // Example: 0x0204 has bit 2 set in the low byte, so the detector gets 3; after the shift,
        // 0x02 has bit 1 set, so the recognizer gets 2. 0x00, which IandosManager's constructor
        // passes, leaves both at 5.
        for(i = 0; i < CURRENT_LEVEL_COUNT; i ++) {
            int bit = ((level >> i) & 0x01);
            if(bit == 0x01) {
                vfrLevel = i + 1;
                break;
            }
        }

        Slog.i(TAG, "ICE_AlgoJNI_LogControl enter!!!..." +  "vfdLevel = " + vfdLevel + ", vfrLevel = " + vfrLevel);

        int retVfd = ICE_VFD_porting.getInstance().ICE_VFD_SetLogLevel(vfdLevel);

        // The tracker always gets the detector's level, and its return value is not part of the
        // result.
        ICE_VFT_porting.getInstance().ICE_VFT_SetLogLevel(vfdLevel);

        int retVfr = ICE_VFR_porting.getInstance().ICE_VFR_SetLogLevel(vfrLevel);

        // Packs the two results as (retVfd << 1) | retVfr; for example, retVfd 1 and retVfr 0 give
        // 2.
        return (retVfd << 1) | retVfr;
    }

}
