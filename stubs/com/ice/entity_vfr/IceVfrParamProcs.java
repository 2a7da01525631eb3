package com.ice.entity_vfr;

/**
 * Stand-in for the vendor's native face SDK, which can't be had here: recognizer settings given
 * with each feature request.
 */
public class IceVfrParamProcs {
    private int s32DetImgMode;
    private int s32UseFaceLandMark;
    private IceRects stRect;

    public void setS32DetImgMode(int s32DetImgMode) {
        this.s32DetImgMode = s32DetImgMode;
    }

    public void setS32UseFaceLandMark(int s32UseFaceLandMark) {
        this.s32UseFaceLandMark = s32UseFaceLandMark;
    }

    public IceRects getStRect() {
        return stRect;
    }

    public void setStRect(IceRects stRect) {
        this.stRect = stRect;
    }
}
