/*
 * Exposes device hardware requests to callers: door and LED switches, LED brightness, PIR and
 * Wiegand line levels, backlight and Wiegand output go across binder to IIandosService, and a
 * reboot request goes out as a broadcast Intent. Face-algorithm calls (VFD, VFT, VFR) instead run
 * in-process through the TestIandos singleton and never touch the service. Construction sets the
 * algorithm log levels and subscribes a binder callback. Wiegand reads from the service are then
 * normalized and passed to every WiegandDataListener added through ICE_AddWiegandDataListener.
 * Each service wrapper catches RemoteException, logs it and returns false, or 255 for level reads,
 * instead of throwing.
 */
package android.iandos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Slog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IandosManager {

    /**
     * Used by ICE_Reboot to send its broadcast and handed to TestIandos by ICE_VFD_Auth.
     */
    Context mContext = null;
    /**
     * Binder proxy behind every hardware call; the constructor calls registerCallback on it at
     * once, so it must be non-null when the manager is built.
     */
    IIandosService mService;

    private static final String TAG = "IandosManager";

    /**
     * Binder stub the service calls back when Wiegand data is read; it converts the raw bit count
     * into this class's WIEGAND_TYPE_* code and forwards the id to the registered listeners.
     */
    private final class WiegandDataArrivedListener extends IIWiegandDataArrivedListener.Stub {
        @Override
        public void onWiegandDataArrived(int type, long wgId) throws RemoteException {
            Slog.i(TAG, "mWiegandDataListeners.size = " + mWiegandDataListeners.size()
                    + ", onWiegandDataArrived type = "  + type + ", wgId = " + wgId);
            // A 26-bit id is rewritten in decimal: bits 16-23 are scaled by 100000 and the low 16
            // bits are added. For example, raw 0x0A1234 gives 10 * 100000 + 4660 = 1004660. A
            // 34-bit id passes through unchanged.
            if (type == 26) {
                type = WIEGAND_TYPE_26;
                wgId = (((wgId >> 16) & 0xFF) * 100000) + (wgId & 0xFFFF);
            } else if (type == 34) {
                type = WIEGAND_TYPE_34;
            } else {
                // Any other bit count is logged and dropped, so listeners only ever receive
                // WIEGAND_TYPE_26 or WIEGAND_TYPE_34.
                Slog.e(TAG, "onWiegandDataArrived ERROR, cannot support this type[" + type + "]");
                return;
            }
            // The copy-on-write list iterates over a snapshot. A listener added or removed during
            // dispatch, even from another thread, causes no ConcurrentModificationException and
            // counts from the next arrival.
            for (WiegandDataListener listener : mWiegandDataListeners) {
                listener.onWiegandDataArrived(type, wgId);
            }
        }
    }
    /**
     * Created at most once; while it is set, registerCallback creates and registers no further
     * stub.
     */
    private WiegandDataArrivedListener mWiegandDataArrivedListener;

    /**
     * Registers the stub only when the service's check for this process id returns false and this
     * manager holds no stub yet. Returns true when a listener already exists or the service
     * accepted the new one. A SecurityException is logged but still reported as true, and a
     * RemoteException gives false. The constructor ignores the result.
     */
    private boolean registerCallback() {
        boolean isOpen = false;
        int pid = android.os.Process.myPid();
        try {
            isOpen = mService.ICE_CheckWiegandDataArrivedListener(pid);
        } catch (RemoteException e) {
            Slog.e(TAG, "ICE_CheckWiegandDataArrivedListener error!");
            return false;
        }
        if (!isOpen && mWiegandDataArrivedListener == null) {
            mWiegandDataArrivedListener = new WiegandDataArrivedListener();
            try {
                return mService.ICE_RegisterWiegandDataArrivedListener(mWiegandDataArrivedListener);
            } catch (SecurityException e) {
                Slog.e(TAG, "ICE_RegisterWiegandDataArrivedListener SecurityException!");
                return true;
            } catch (RemoteException e) {
                Slog.e(TAG, "ICE_RegisterWiegandDataArrivedListener error!");
                return false;
            }
        }
        return true;
    }

    /**
     * Order of side effects: ICE_AlgoJNI_LogControl(0x00) sets no bit, so every algorithm module
     * gets the default log level 5, and then registerCallback subscribes to Wiegand data.
     */
    public IandosManager(Context context, IIandosService service) {
        mContext = context;
        mService = service;
        ICE_AlgoJNI_LogControl(0x00);
        registerCallback();
    }

    /**
     * Does not use the service: it broadcasts an Intent with action ice_tech_iandos and extras
     * ice_case=reboot and reason. A null reason is sent as an empty string. It returns true once
     * sendBroadcast returns, whether or not any receiver acted on it.
     */
    public boolean ICE_Reboot(String reason) {
        Slog.i(TAG, "ICE_Reboot reason = " + reason);
        Intent intent = new Intent();
        intent.setAction("ice_tech_iandos");
        intent.putExtra("ice_case", "reboot");
        if (reason == null) {
            intent.putExtra("reason", "");
        } else {
            intent.putExtra("reason", reason);
        }
        mContext.sendBroadcast(intent);
        return true;
    }

    /**
     * Both flags are passed to the service unchanged; false only on RemoteException.
     */
    public boolean ICE_DoorSwitch(boolean statusPending, boolean reverseFlag) {
        Slog.i(TAG, "ICE_DoorSwitch statusPending = " + statusPending + ", reverseFlag = " + reverseFlag);
        try {
            return mService.ICE_DoorSwitch(statusPending, reverseFlag);
        } catch (RemoteException e) {
            Slog.e(TAG, "ICE_DoorSwitch error!");
            return false;
        }
    }

    /**
     * Same pass-through as ICE_DoorSwitch, aimed at the LED service call.
     */
    public boolean ICE_LEDSwitch(boolean statusPending, boolean reverseFlag) {
        Slog.i(TAG, "ICE_LEDSwitch statusPending = " + statusPending + ", reverseFlag = " + reverseFlag);
        try {
            return mService.ICE_LEDSwitch(statusPending, reverseFlag);
        } catch (RemoteException e) {
            Slog.e(TAG, "ICE_DoorSwitch error!");
            return false;
        }
    }

    /**
     * Only levels 1 to 9 inclusive reach the service; 0 or 10 return false locally without a
     * remote call.
     */
    public boolean ICE_LEDSetBrightness(int level) {
        Slog.i(TAG, "ICE_LEDSetBrightness level = " + level);
        if (level <1 || level> 9) {
            Slog.e(TAG, "ICE_LEDSetBrightness level error, it must one of 1 to 9!!!");
            return false;
        }

        try {
            return mService.ICE_LEDSetBrightness(level);
        } catch (RemoteException e) {
            Slog.e(TAG, "ICE_LEDSetBrightness error!");
            return false;
        }
    }

    /**
     * 255 is returned when the remote call fails, the same value the Wiegand level getters use.
     */
    public int ICE_GetPirLevel() {
        try {
            return mService.ICE_GetPirLevel();
        } catch (RemoteException e) {
            Slog.e(TAG, "ICE_GetPirLevel error!");
            return 255;
        }
    }

    /**
     * Sends already-packed bytes; unlike the String overload, it checks neither length nor type
     * here.
     */
    public boolean ICE_SendWiegandData(char[] data, int type) {
        try {
            return mService.ICE_SendWiegandData(data, type);
        } catch (RemoteException e) {
            Slog.e(TAG, "ICE_SendWiegandData error!");
            return false;
        }
    }

    /**
     * Converts a decimal string to the fixed-width byte array the char[] overload sends: 3 bytes
     * for WIEGAND_TYPE_26 and 4 for WIEGAND_TYPE_34. Any other type, a non-numeric string or a
     * negative number returns false without calling the service.
     */
    public boolean ICE_SendWiegandData(String data, int type) {
        char dstNum[] = null;
        if (type == WIEGAND_TYPE_26) {
            dstNum = new char[3];
        } else if (type == WIEGAND_TYPE_34) {
            dstNum = new char[4];
        } else {
            Slog.e(TAG, "Can not support this wiegand type of " + type);
            return false;
        }
        try {
            long myNum = Long.parseLong(data);
            if (myNum < 0) {
                Slog.e(TAG, "Number less than zero!!!");
                return false;
            }
            for (int i = 0; i < dstNum.length; i++) {
                dstNum[i] = 0x0;
            }
            // Fill big-endian: lowest byte goes into the last slot
            int remaining = dstNum.length;
            char val = (char) (myNum & 0xFF);
            int value_bits = 0;
            // Trace for "1004660" with type 26: the value is 0x0F5474, so slot 2 gets 0x74, slot 1
            // gets 0x54 (shift 8) and slot 0 gets 0x0F (shift 16). Bytes above the array width are
            // never stored, so a type-26 number over 0xFFFFFF keeps only its low 24 bits.
            while(remaining > 0){
                dstNum[remaining-1] = val;
                remaining--;
                value_bits = (dstNum.length - remaining ) * 8;
                val = (char) ((myNum >> value_bits) & 0xFF);
            }
        } catch (NumberFormatException e) {
            Slog.e(TAG, "NumberFormatException e = " + e);
            return false;
        } catch(Exception e) {
            Slog.e(TAG, "Exception e = " + e);
            return false;
        }

        return ICE_SendWiegandData(dstNum, type);
    }

    /**
     * 255 on RemoteException, as in ICE_GetPirLevel and ICE_GetWiegand1Level.
     */
    public int ICE_GetWiegand0Level() {
        try {
            return mService.ICE_GetWiegand0Level();
        } catch (RemoteException e) {
            Slog.e(TAG, "ICE_GetWiegand0Level error!");
            return 255;
        }
    }

    public int ICE_GetWiegand1Level() {
        try {
            return mService.ICE_GetWiegand1Level();
        } catch (RemoteException e) {
            Slog.e(TAG, "ICE_GetWiegand1Level error!");
            return 255;
        }
    }

    /**
     * level goes to the service without any range check here, as in ICE_SetWiegand1Level.
     */
    public boolean ICE_SetWiegand0Level(int level) {
        try {
            return mService.ICE_SetWiegand0Level(level);
        } catch (RemoteException e) {
            Slog.e(TAG, "ICE_SetWiegand0Level error!");
            return false;
        }
    }

    public boolean ICE_SetWiegand1Level(int level) {
        try {
            return mService.ICE_SetWiegand1Level(level);
        } catch (RemoteException e) {
            Slog.e(TAG, "ICE_SetWiegand1Level error!");
            return false;
        }
    }

    public boolean ICE_ShutDownBackLight(boolean mode) {
        try {
            return mService.ICE_ShutDownBackLight(mode);
        } catch (RemoteException e) {
            Slog.e(TAG, "ICE_ShutDownBackLight error!");
            return false;
        }
    }

    /**
     * Holds the TestIandos singleton. Each algorithm method below reassigns it before use, so no
     * method depends on another having set it first.
     */
    TestIandos tIandos = null;

    public String read(int maxLength) {
        tIandos =  TestIandos.getTestIandosInstance();
        return "xxx";
    }

    /**
     * From here on, each VFR, VFT and VFD method fetches the singleton and delegates with the same
     * arguments in the caller's process.
     */
    public String ICE_VFR_GetVersion() {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFR_GetVersion();
    }

    public int ICE_VFR_Init() {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFR_Init();
    }

    public int ICE_VFR_GetFeature(ICE_VF_Frame iFrame, ICE_VF_Face iFace) {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFR_GetFeature(iFrame, iFace);
    }

    public int ICE_VFR_GetFeature(ICE_VF_Frame iFrame, ICE_VF_Face iFace, Bitmap imageData) {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFR_GetFeature(iFrame, iFace, imageData);
    }

    public int ICE_VFR_FaceCompareEx(ICE_VF_Face iFace1, ICE_VF_Face iFace2, float[] score) {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFR_FaceCompareEx(iFace1, iFace2, score);
    }

    public int ICE_VFR_FaceCompare(byte[] feature1, byte[] feature2, float[] score) {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFR_FaceCompare(feature1, feature2, score);
    }

    public int ICE_VFR_FaceCompare(float[] feature1, float[] feature2, float[] score) {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFR_FaceCompare(feature1, feature2, score);
    }

    public int ICE_VFR_FaceCompareEx(float[] feature1, float[] feature2, float[] score) {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFR_FaceCompareEx(feature1, feature2, score);
    }

    public int ICE_VFR_Release() {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFR_Release();
    }

    public String ICE_VFT_GetVersion() {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFT_GetVersion();
    }

    public int ICE_VFT_Init() {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFT_Init();
    }

    public int ICE_VFT_Process(ICE_VF_Frame iFrame, List <ICE_VF_Face> iFaceList) {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFT_Process(iFrame, iFaceList);
    }

    public int ICE_VFT_Process(ICE_VF_Frame iFrame, List <ICE_VF_Face> iFaceList, Bitmap imageData) {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFT_Process(iFrame, iFaceList, imageData);
    }

    public int ICE_VFT_SetTrackParam(ICE_VF_DetectParam param) {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFT_SetTrackParam(param);
    }

    public int ICE_VFT_Release() {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFT_Release();
    }

    public String ICE_VFD_GetVersion() {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFD_GetVersion();
    }

    public int ICE_VFD_Init() {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFD_Init();
    }

    public int ICE_VFD_Process(ICE_VF_Frame iFrame, List <ICE_VF_Face> iFaceList, Bitmap imageData) {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFD_Process(iFrame, iFaceList, imageData);
    }

    public int ICE_VFD_Process(ICE_VF_Frame iFrame, List <ICE_VF_Face> iFaceList) {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFD_Process(iFrame, iFaceList);
    }

    public int ICE_VFD_Release() {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFD_Release();
    }

    public int ICE_VFD_SetDetectParam(ICE_VF_DetectParam param) {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFD_SetDetectParam(param);
    }

    /**
     * The only algorithm call that adds mContext, which TestIandos passes on with the string.
     */
    public int ICE_VFD_Auth(String authoStr) {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_VFD_Auth(authoStr, mContext);
    }

    /**
     * Also called by the constructor with 0x00; TestIandos decodes the bits of level into separate
     * per-module levels.
     */
    public int ICE_AlgoJNI_LogControl(int level) {
        tIandos =  TestIandos.getTestIandosInstance();
        return tIandos.ICE_AlgoJNI_LogControl(level);
    }

	/**
	 * Codes delivered to WiegandDataListener and accepted by ICE_SendWiegandData; the binder
	 * callback maps the service's raw 26 and 34 onto them.
	 */
	public static final int WIEGAND_TYPE_26 = 3;
	public static final int WIEGAND_TYPE_34 = 4;

    /**
     * Copy-on-write, so the binder callback can iterate while other threads add or remove
     * listeners.
     */
    private final CopyOnWriteArrayList<WiegandDataListener> mWiegandDataListeners = new CopyOnWriteArrayList<WiegandDataListener>();
    public interface WiegandDataListener {
        void onWiegandDataArrived(int type, long wgId);
    }
    /**
     * Adding a listener that is already present changes nothing and reports true, so each listener
     * is called once per read.
     */
    public boolean ICE_AddWiegandDataListener(WiegandDataListener listener){
        if(mWiegandDataListeners.contains(listener)){
            return true;
        }
        return mWiegandDataListeners.add(listener);
    }
    /**
     * Removing an absent listener also reports true; when the listener is present, the list's own
     * remove result is returned.
     */
    public boolean ICE_RemoveWiegandDataListener(WiegandDataListener listener){
        if(mWiegandDataListeners.contains(listener)){
            return mWiegandDataListeners.remove(listener);
        }
        return true;
    }
}
