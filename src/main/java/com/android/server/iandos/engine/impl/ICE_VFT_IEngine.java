/*
 * Sets the tracking life cycle: Init, then Process on each frame to fill the caller's face list,
 * then Release, each returning an int status.
 */
package com.android.server.iandos.engine.impl;

import android.iandos.ICE_VF_Face;
import android.iandos.ICE_VF_Frame;

import java.util.List;

/**
 * Face tracking engine.
 */
public interface ICE_VFT_IEngine {
    String ICE_VFT_GetVersion();

    int ICE_VFT_Init();

    int ICE_VFT_Process(ICE_VF_Frame iFrame, List<ICE_VF_Face> iFaceList);

    int ICE_VFT_Release();
}
