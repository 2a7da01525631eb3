/*
 * Sets the recognition calls: GetFeature fills a face's feature from a frame, and FaceCompare
 * scores two faces or two raw feature byte arrays into the confidence array.
 */
package com.android.server.iandos.engine.impl;

import android.iandos.ICE_VF_Face;
import android.iandos.ICE_VF_Frame;

/**
 * Face recognition engine.
 */
public interface ICE_VFR_IEngine {
    String ICE_VFR_GetVersion();

    int ICE_VFR_Init();

    int ICE_VFR_GetFeature(ICE_VF_Frame iFrame, ICE_VF_Face iFace);

    int ICE_VFR_FaceCompare(ICE_VF_Face iFace1, ICE_VF_Face iFace2, float[] confidence);

    int ICE_VFR_FaceCompare(byte[] feature1, byte[] feature2, float[] confidence);

    int ICE_VFR_Release();
}
