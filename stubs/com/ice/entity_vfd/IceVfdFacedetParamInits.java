/*
 * Only stores the detector's settings: every field has a setter and none has a getter, so nothing
 * can read them back, and IceVfdEngine.IceVfdInit ignores the object it is given.
 */
package com.ice.entity_vfd;

/**
 * Stand-in for the vendor's native face SDK, which can't be had here: detector settings given at
 * init.
 */
public class IceVfdFacedetParamInits {
    private float fThre;
    private int u32Width;
    private int u32Height;
    private int u32DetLiveness;
    private int u32Tracking;
    private IceFacedetRegions stDetRegion;
    private int u32StructSize;
    private int u32Sensitive;
    private int u32EvalFace;
    private int u32Attribute;
    private int s32MaxTrackLen;
    private int u32Pattern;

    public void setFThre(float fThre) {
        this.fThre = fThre;
    }

    public void setU32Width(int u32Width) {
        this.u32Width = u32Width;
    }

    public void setU32Height(int u32Height) {
        this.u32Height = u32Height;
    }

    public void setU32DetLiveness(int u32DetLiveness) {
        this.u32DetLiveness = u32DetLiveness;
    }

    public void setU32Tracking(int u32Tracking) {
        this.u32Tracking = u32Tracking;
    }

    public void setStDetRegion(IceFacedetRegions stDetRegion) {
        this.stDetRegion = stDetRegion;
    }

    public void setU32StructSize(int u32StructSize) {
        this.u32StructSize = u32StructSize;
    }

    public void setU32Sensitive(int u32Sensitive) {
        this.u32Sensitive = u32Sensitive;
    }

    public void setU32EvalFace(int u32EvalFace) {
        this.u32EvalFace = u32EvalFace;
    }

    public void setU32Attribute(int u32Attribute) {
        this.u32Attribute = u32Attribute;
    }

    public void setS32MaxTrackLen(int s32MaxTrackLen) {
        this.s32MaxTrackLen = s32MaxTrackLen;
    }

    public void setU32Pattern(int u32Pattern) {
        this.u32Pattern = u32Pattern;
    }
}
