/*
 * The setters only store the per-frame settings, and both IceVfdEngine.process overloads ignore
 * this object.
 */
package com.ice.entity_vfd;

/**
 * Stand-in for the vendor's native face SDK, which can't be had here: detector settings given with
 * each frame.
 */
public class IceVfdFacedetParamProcs {
    private int u32SizeMax;
    private int u32SizeMin;
    private int u32Tracking;
    private int u32DetLiveness;
    private int s32EvalFace;
    private float fThre;
    private int u32Attribute;
    private int u32Sensitive;

    public void setU32SizeMax(int u32SizeMax) {
        this.u32SizeMax = u32SizeMax;
    }

    public void setU32SizeMin(int u32SizeMin) {
        this.u32SizeMin = u32SizeMin;
    }

    public void setU32Tracking(int u32Tracking) {
        this.u32Tracking = u32Tracking;
    }

    public void setU32DetLiveness(int u32DetLiveness) {
        this.u32DetLiveness = u32DetLiveness;
    }

    public void set32EvalFace(int s32EvalFace) {
        this.s32EvalFace = s32EvalFace;
    }

    public void setFThre(float fThre) {
        this.fThre = fThre;
    }

    public void setU32Attribute(int u32Attribute) {
        this.u32Attribute = u32Attribute;
    }

    public void setU32Sensitive(int u32Sensitive) {
        this.u32Sensitive = u32Sensitive;
    }
}
