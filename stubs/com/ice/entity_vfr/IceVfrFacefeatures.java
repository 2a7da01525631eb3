package com.ice.entity_vfr;

/**
 * Stand-in for the vendor's native face SDK, which can't be had here: a face feature vector.
 */
public class IceVfrFacefeatures {
    private float[] pFeature;
    private int s32FeatureSize;

    public float[] getPFeature() {
        return pFeature;
    }

    public void setPFeature(float[] pFeature) {
        this.pFeature = pFeature;
    }

    public void setS32FeatureSize(int s32FeatureSize) {
        this.s32FeatureSize = s32FeatureSize;
    }
}
