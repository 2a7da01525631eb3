package android.iandos.standin;

import android.iandos.IIWiegandDataArrivedListener;
import android.iandos.IIandosService;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the terminal's hardware service (system server, GPIO relays, Wiegand lines, PIR),
 * a device that can't be had here. It keeps what is set and answers it, keeps the Wiegand frames
 * sent to it, remembers the registered listeners by process id, and hands a card read given to
 * cardRead to each of them through the listener's binder.
 */
public class IandosServiceStandIn extends Binder implements IIandosService {
    private final Map<Integer, IBinder> listeners = new LinkedHashMap<Integer, IBinder>();
    private final List<char[]> sentFrames = new ArrayList<char[]>();
    private boolean doorOpen;
    private boolean doorReversed;
    private boolean ledOn;
    private boolean ledReversed;
    private boolean backLightOff;
    private int brightness;
    private int pirLevel;
    private int wiegand0Level;
    private int wiegand1Level;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public synchronized boolean ICE_CheckWiegandDataArrivedListener(int pid) {
        return listeners.containsKey(pid);
    }

    @Override
    public synchronized boolean ICE_RegisterWiegandDataArrivedListener(IIWiegandDataArrivedListener listener) {
        listeners.put(Binder.getCallingPid(), listener.asBinder());
        return true;
    }

    /** A card read on the Wiegand input: bits is the bit count, rawId the number as read. */
    public void cardRead(int bits, long rawId) throws RemoteException {
        List<IBinder> binders;
        synchronized (this) {
            binders = new ArrayList<IBinder>(listeners.values());
        }
        for (IBinder binder : binders) {
            IIWiegandDataArrivedListener.Stub.asInterface(binder).onWiegandDataArrived(bits, rawId);
        }
    }

    @Override
    public synchronized boolean ICE_DoorSwitch(boolean statusPending, boolean reverseFlag) {
        doorOpen = statusPending;
        doorReversed = reverseFlag;
        return true;
    }

    @Override
    public synchronized boolean ICE_LEDSwitch(boolean statusPending, boolean reverseFlag) {
        ledOn = statusPending;
        ledReversed = reverseFlag;
        return true;
    }

    @Override
    public synchronized boolean ICE_LEDSetBrightness(int level) {
        brightness = level;
        return true;
    }

    @Override
    public synchronized int ICE_GetPirLevel() {
        return pirLevel;
    }

    @Override
    public synchronized boolean ICE_SendWiegandData(char[] data, int type) {
        sentFrames.add(data.clone());
        return true;
    }

    @Override
    public synchronized int ICE_GetWiegand0Level() {
        return wiegand0Level;
    }

    @Override
    public synchronized int ICE_GetWiegand1Level() {
        return wiegand1Level;
    }

    @Override
    public synchronized boolean ICE_SetWiegand0Level(int level) {
        wiegand0Level = level;
        return true;
    }

    @Override
    public synchronized boolean ICE_SetWiegand1Level(int level) {
        wiegand1Level = level;
        return true;
    }

    @Override
    public synchronized boolean ICE_ShutDownBackLight(boolean mode) {
        backLightOff = mode;
        return true;
    }

    /** The PIR sensor's level, as the hardware would report it. */
    public synchronized void setPirLevel(int level) {
        pirLevel = level;
    }

    public synchronized List<char[]> getSentFrames() {
        return new ArrayList<char[]>(sentFrames);
    }

    public synchronized boolean isDoorOpen() {
        return doorOpen;
    }

    public synchronized boolean isDoorReversed() {
        return doorReversed;
    }

    public synchronized boolean isLedOn() {
        return ledOn;
    }

    public synchronized boolean isLedReversed() {
        return ledReversed;
    }

    public synchronized int getBrightness() {
        return brightness;
    }

    public synchronized boolean isBackLightOff() {
        return backLightOff;
    }
}
