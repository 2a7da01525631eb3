package com.android.server.iandos.engine.impl;

import android.iandos.icetech_self.ICE_VFD_porting;
import android.iandos.icetech_self.ICE_VFR_porting;
import android.iandos.icetech_self.ICE_VFT_porting;

/**
 * Hands out the engines. They are the porting singletons, so every caller works on the same
 * native handles as TestIandos's direct porting calls.
 */
public class ICE_VFI_Engine {

    public static ICE_VFD_IEngine getICE_VFD_IEngine() {
        return ICE_VFD_porting.getInstance();
    }

    public static ICE_VFT_IEngine getICE_VFT_IEngine() {
        return ICE_VFT_porting.getInstance();
    }

    public static ICE_VFR_IEngine getICE_VFR_IEngine() {
        return ICE_VFR_porting.getInstance();
    }
}
