/*
 * Checks IandosManager against a service object whose recorded state can be read back, and against
 * a proxy whose every call throws RemoteException. Each test gets a new manager from setUp, calls
 * its ICE_ methods, then asserts both the returned value and what reached the service. Card-number
 * packing, listener delivery and reboot broadcasts are traced through concrete values.
 */
package android.iandos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.iandos.standin.IandosServiceStandIn;
import android.os.RemoteException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IandosManagerTest {
    private Application app;
    private IandosServiceStandIn hardware;
    private IandosManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        hardware = new IandosServiceStandIn();
        // Handing hardware to the manager lets each test read back, through its getters, what the
        // ICE_ calls forwarded and push card reads in the other direction.
        manager = new IandosManager(app, hardware);
    }

    @Test
    public void doorLedAndBacklightSwitchTheHardware() {
        assertTrue(manager.ICE_DoorSwitch(true, false));
        assertTrue(manager.ICE_LEDSwitch(true, true));
        assertTrue(manager.ICE_ShutDownBackLight(true));
        // Each switch call carries two flags that are stored separately: the door is open but not
        // reversed, and the LED is on and reversed.
        assertTrue(hardware.isDoorOpen());
        assertFalse(hardware.isDoorReversed());
        assertTrue(hardware.isLedOn());
        assertTrue(hardware.isLedReversed());
        assertTrue(hardware.isBackLightOff());
    }

    @Test
    public void brightnessOutsideOneToNineIsRefusedBeforeTheService() {
        assertTrue(manager.ICE_LEDSetBrightness(9));
        assertFalse(manager.ICE_LEDSetBrightness(0));
        assertFalse(manager.ICE_LEDSetBrightness(10));
        // Still 9, so the calls with 0 and 10 were refused without reaching the service.
        assertEquals(9, hardware.getBrightness());
        assertTrue(manager.ICE_LEDSetBrightness(1));
        assertEquals(1, hardware.getBrightness());
    }

    @Test
    public void levelsAreReadAndSet() {
        hardware.setPirLevel(1);
        assertEquals(1, manager.ICE_GetPirLevel());
        assertTrue(manager.ICE_SetWiegand0Level(1));
        assertTrue(manager.ICE_SetWiegand1Level(0));
        assertEquals(1, manager.ICE_GetWiegand0Level());
        assertEquals(0, manager.ICE_GetWiegand1Level());
    }

    @Test
    public void cardNumbersArePackedBigEndian() {
        // Decimal card text is packed as big-endian bytes: 1004660 is 0x0F5474, three bytes for
        // WIEGAND_TYPE_26, and 305419896 is 0x12345678, four bytes for WIEGAND_TYPE_34; the char[]
        // form is forwarded as given.
        assertTrue(manager.ICE_SendWiegandData("1004660", IandosManager.WIEGAND_TYPE_26));
        assertTrue(manager.ICE_SendWiegandData("305419896", IandosManager.WIEGAND_TYPE_34));
        assertTrue(manager.ICE_SendWiegandData(new char[] {1, 2}, IandosManager.WIEGAND_TYPE_26));
        List<char[]> frames = hardware.getSentFrames();
        assertArrayEquals(new char[] {0x0F, 0x54, 0x74}, frames.get(0));
        assertArrayEquals(new char[] {0x12, 0x34, 0x56, 0x78}, frames.get(1));
        assertArrayEquals(new char[] {1, 2}, frames.get(2));
    }

    @Test
    public void badCardNumbersAndTypesAreRefusedWithoutACall() {
        // The raw number 26 is refused as a type, so callers must pass the WIEGAND_TYPE_
        // constants; negative, non-decimal and null card text is refused too.
        assertFalse(manager.ICE_SendWiegandData("1004660", 26));
        assertFalse(manager.ICE_SendWiegandData("-1", IandosManager.WIEGAND_TYPE_26));
        assertFalse(manager.ICE_SendWiegandData("12ab", IandosManager.WIEGAND_TYPE_34));
        assertFalse(manager.ICE_SendWiegandData((String) null, IandosManager.WIEGAND_TYPE_34));
        assertTrue(hardware.getSentFrames().isEmpty());
    }

    @Test
    public void cardReadsReachTheAddedListenersConverted() throws RemoteException {
        List<long[]> heard = new ArrayList<long[]>();
        IandosManager.WiegandDataListener listener = (type, wgId) -> heard.add(new long[] {type, wgId});
        assertTrue(manager.ICE_AddWiegandDataListener(listener));
        // The second add still returns true, yet heard grows by only one entry per read, so a
        // listener added twice hears each read once.
        assertTrue(manager.ICE_AddWiegandDataListener(listener));

        // 0x0A1234 is 660020 as a plain number, but the listener gets 1004660, so type 26 reads
        // are converted before delivery; the 34-bit value passes unchanged and type 32 is not
        // delivered.
        hardware.cardRead(26, 0x0A1234);
        hardware.cardRead(34, 4000000000L);
        hardware.cardRead(32, 1);
        assertEquals(2, heard.size());
        assertArrayEquals(new long[] {IandosManager.WIEGAND_TYPE_26, 1004660}, heard.get(0));
        assertArrayEquals(new long[] {IandosManager.WIEGAND_TYPE_34, 4000000000L}, heard.get(1));

        // One removal stops delivery even after two adds.
        assertTrue(manager.ICE_RemoveWiegandDataListener(listener));
        hardware.cardRead(26, 5);
        assertEquals(2, heard.size());
    }

    @Test
    public void rebootIsRequestedByBroadcast() {
        assertTrue(manager.ICE_Reboot("update"));
        assertTrue(manager.ICE_Reboot(null));
        List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
        // The last intent belongs to the null-reason call, which arrives as an empty reason extra,
        // and the one before it to "update".
        Intent last = sent.get(sent.size() - 1);
        assertEquals("ice_tech_iandos", last.getAction());
        assertEquals("reboot", last.getStringExtra("ice_case"));
        assertEquals("", last.getStringExtra("reason"));
        assertEquals("update", sent.get(sent.size() - 2).getStringExtra("reason"));
    }

    @Test
    public void aFailingServiceGives255OrFalse() {
        // Every method of this proxy throws RemoteException, so the assertions below check the
        // manager's fallback: 255 from each level getter and false from each command.
        IIandosService failing = (IIandosService) Proxy.newProxyInstance(
                IIandosService.class.getClassLoader(), new Class<?>[] {IIandosService.class},
                (proxy, method, args) -> {
                    throw new RemoteException();
                });
        IandosManager broken = new IandosManager(app, failing);
        assertEquals(255, broken.ICE_GetPirLevel());
        assertEquals(255, broken.ICE_GetWiegand0Level());
        assertEquals(255, broken.ICE_GetWiegand1Level());
        assertFalse(broken.ICE_DoorSwitch(true, false));
        assertFalse(broken.ICE_LEDSwitch(true, false));
        assertFalse(broken.ICE_LEDSetBrightness(5));
        assertFalse(broken.ICE_SetWiegand0Level(1));
        assertFalse(broken.ICE_SetWiegand1Level(1));
        assertFalse(broken.ICE_ShutDownBackLight(true));
        assertFalse(broken.ICE_SendWiegandData("1", IandosManager.WIEGAND_TYPE_26));
    }
}
