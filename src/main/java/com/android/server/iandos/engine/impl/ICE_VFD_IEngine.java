/*
 * Sets the detection life cycle: Init, then Process on each frame to fill the caller's face list,
 * then Release, each returning an int status.
 */
package com.android.server.iandos.engine.impl;

import android.iandos.ICE_VF_Face;
import android.iandos.ICE_VF_Frame;

import java.util.List;

/**
 * Face detection engine.
 */
public interface ICE_VFD_IEngine {
    String ICE_VFD_GetVersion();

    int ICE_VFD_Init();

    int ICE_VFD_Process(ICE_VF_Frame iFrame, List<ICE_VF_Face> iFaceList);

    int ICE_VFD_Release();
}
