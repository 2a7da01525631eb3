package com.ice.entity_vfr;

/**
 * Stand-in for the vendor's native face SDK, which can't be had here: a frame whose first width *
 * height bytes are its luminance.
 */
public class IceImages {
    private int s32Width;
    private int s32Height;
    private byte[] pu8Data0;

    public int getS32Width() {
        return s32Width;
    }

    public void setS32Width(int s32Width) {
        this.s32Width = s32Width;
    }

    public int getS32Height() {
        return s32Height;
    }

    public void setS32Height(int s32Height) {
        this.s32Height = s32Height;
    }

    public byte[] getPu8Data0() {
        return pu8Data0;
    }

    public void setPu8Data0(byte[] pu8Data0) {
        this.pu8Data0 = pu8Data0;
    }
}
