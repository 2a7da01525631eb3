/*
 * Declares the calls that reach the terminal's hardware service over Binder, and each one may
 * throw RemoteException when the remote side fails. Every method returns a boolean or an int
 * level. Incoming Wiegand data is delivered through a registered IIWiegandDataArrivedListener,
 * since no method here returns received card data.
 */
package android.iandos;

/**
 * Binder interface of the terminal's hardware service: door and LED relays, PIR, Wiegand lines and
 * backlight.
 */
public interface IIandosService extends android.os.IInterface {
    /**
     * Takes a process id, so the check is made for one caller process.
     */
    public boolean ICE_CheckWiegandDataArrivedListener(int pid) throws android.os.RemoteException;

    public boolean ICE_RegisterWiegandDataArrivedListener(android.iandos.IIWiegandDataArrivedListener listener) throws android.os.RemoteException;

    public boolean ICE_DoorSwitch(boolean statusPending, boolean reverseFlag) throws android.os.RemoteException;

    public boolean ICE_LEDSwitch(boolean statusPending, boolean reverseFlag) throws android.os.RemoteException;

    public boolean ICE_LEDSetBrightness(int level) throws android.os.RemoteException;

    public int ICE_GetPirLevel() throws android.os.RemoteException;

    /**
     * The data goes as a char array together with a type number; the manager's WIEGAND_TYPE_26
     * constant is one such type.
     */
    public boolean ICE_SendWiegandData(char[] data, int type) throws android.os.RemoteException;

    public int ICE_GetWiegand0Level() throws android.os.RemoteException;

    public int ICE_GetWiegand1Level() throws android.os.RemoteException;

    public boolean ICE_SetWiegand0Level(int level) throws android.os.RemoteException;

    public boolean ICE_SetWiegand1Level(int level) throws android.os.RemoteException;

    public boolean ICE_ShutDownBackLight(boolean mode) throws android.os.RemoteException;
}
