/*
 * Both feature calls turn the image into luminance through IceVfdEngine.luma, then sample the box
 * from proc, clipped to the frame. They return null for an unknown handle or an empty box, and the
 * array they return is also stored in the IceVfrFacefeatures passed in. Comparison is a dot
 * product over 512 values that ignores the handle and the result holder.
 */
package com.ice.iceface;

import android.content.Context;
import android.graphics.Bitmap;
import android.iandos.icetech_self.BitAnswerEnum;

import com.ice.entity_vfr.IceImages;
import com.ice.entity_vfr.IceRects;
import com.ice.entity_vfr.IceVfrFacefeatures;
import com.ice.entity_vfr.IceVfrParamInits;
import com.ice.entity_vfr.IceVfrParamProcs;
import com.ice.entity_vfr.IceVfrResults;

/**
 * Stand-in for the vendor's native face recognizer, which can't be had here: plain Java written
 * from its callers, not the vendor's code. A feature is 512 luminance samples taken on a 32 x 16
 * grid over the face box, L2-normalised, so a face compared with itself scores 1 and with another
 * picture less. The licence check always refuses.
 */
public class IceVfrEngine {
    private static final int FEATURE_SIZE = 512;
    private static final String VERSION = "IceVfr stand-in 1.0";
    private static final Handles handles = new Handles();

    public static int IceVfrAuth(String authoStr, Context context) {
        return BitAnswerEnum.BIT_ERR_LICENSE_NOT_FOUND;
    }

    public static byte[] IceVfrGetversion(long handle) {
        return VERSION.getBytes();
    }

    public static long IceVfrCreate() {
        return handles.create();
    }

    public static int IceVfrInit(long handle, IceVfrParamInits init) {
        return handles.contains(handle) ? 1 : 0;
    }

    public static int IceAutoRelease() {
        return 1;
    }

    public static int IceVfrRelease(long handle) {
        return handles.release(handle);
    }

    public static int setLogLevel(int level) {
        return level >= 1 && level <= 6 ? 1 : 0;
    }

    public static float[] IceVfrGetFeature(long handle, IceImages image, IceVfrParamProcs proc,
            IceVfrFacefeatures feature) {
        int width = image.getS32Width();
        int height = image.getS32Height();
        return feature(handle, IceVfdEngine.luma(image.getPu8Data0(), width * height), width, height,
                proc.getStRect(), feature);
    }

    public static float[] IceVfrGetFeatureBtm(long handle, Bitmap image, IceVfrParamProcs proc,
            IceVfrFacefeatures feature) {
        return feature(handle, IceVfdEngine.luma(image), image.getWidth(), image.getHeight(),
                proc.getStRect(), feature);
    }

    public static float IceVfrFaceCompareEx(long handle, float[] feature1, float[] feature2) {
        float dot = 0f;
        for (int i = 0; i < FEATURE_SIZE; i++) {
            dot += feature1[i] * feature2[i];
        }
        return dot;
    }

    public static float IceVfrFaceCompare(long handle, IceVfrFacefeatures feature1,
            IceVfrFacefeatures feature2, IceVfrResults result) {
        return IceVfrFaceCompareEx(handle, feature1.getPFeature(), feature2.getPFeature());
    }

    private static synchronized float[] feature(long handle, int[] luma, int width, int height,
            IceRects rect, IceVfrFacefeatures out) {
        int left = Math.max(0, rect.getLeft());
        int top = Math.max(0, rect.getTop());
        int boxWidth = Math.min(width, rect.getRight()) - left;
        int boxHeight = Math.min(height, rect.getBottom()) - top;
        if (!handles.contains(handle) || boxWidth <= 0 || boxHeight <= 0) {
            return null;
        }
        float[] f = new float[FEATURE_SIZE];
        double norm = 0;
        for (int k = 0; k < FEATURE_SIZE; k++) {
            int x = left + (k % 32) * boxWidth / 32;
            int y = top + (k / 32) * boxHeight / 16;
            // One is added so that a black box still has a direction.
            f[k] = luma[y * width + x] + 1;
            norm += f[k] * f[k];
        }
        for (int k = 0; k < FEATURE_SIZE; k++) {
            f[k] /= (float) Math.sqrt(norm);
        }
        out.setPFeature(f);
        out.setS32FeatureSize(FEATURE_SIZE);
        return f;
    }
}
