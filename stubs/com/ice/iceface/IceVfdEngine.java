package com.ice.iceface;

import android.content.Context;
import android.graphics.Bitmap;
import android.iandos.icetech_self.BitAnswerEnum;

import com.ice.entity_vfd.IceRects;
import com.ice.entity_vfd.IceVfdFacedetParamInits;
import com.ice.entity_vfd.IceVfdFacedetParamProcs;
import com.ice.entity_vfd.IceVfdResults;
import com.ice.entity_vfd.IceVfdTarget;
import com.ice.entity_vfd.IceYUV422pImages;

/**
 * Stand-in for the vendor's native face detector, which can't be had here: plain Java written
 * from its callers, not the vendor's code. A face is the box around the pixels brighter than
 * BRIGHT; with no such pixel there is no face. The licence check always refuses.
 */
public class IceVfdEngine {
    static final int BRIGHT = 128;
    private static final String VERSION = "IceVfd stand-in 1.0";
    private static final Handles handles = new Handles();
    private static int nextFaceId = 1;

    public static int IceVfdAuth(String authoStr, Context context) {
        return BitAnswerEnum.BIT_ERR_LICENSE_NOT_FOUND;
    }

    public static byte[] IceVfdGetversion(long handle) {
        return VERSION.getBytes();
    }

    public static long IceVfdCreate() {
        return handles.create();
    }

    public static int IceVfdInit(long handle, IceVfdFacedetParamInits init) {
        return handles.contains(handle) ? 1 : 0;
    }

    public static int IceAutoRelease() {
        return 1;
    }

    public static int IceVfdRelease(long handle) {
        return handles.release(handle);
    }

    public static int setLogLevel(int level) {
        return level >= 1 && level <= 6 ? 1 : 0;
    }

    public static IceVfdResults process(long handle, IceYUV422pImages image, IceVfdFacedetParamProcs proc) {
        int width = image.getS32Width();
        int height = image.getS32Height();
        return detect(handle, luma(image.getPu8YData(), width * height), width, height);
    }

    public static IceVfdResults process(long handle, Bitmap image, IceVfdFacedetParamProcs proc) {
        return detect(handle, luma(image), image.getWidth(), image.getHeight());
    }

    /** The first count bytes of a frame, each a luminance 0 to 255. */
    static int[] luma(byte[] y, int count) {
        int[] luma = new int[count];
        for (int i = 0; i < count; i++) {
            luma[i] = y[i] & 0xFF;
        }
        return luma;
    }

    /** Luminance 0 to 255 of each pixel, row by row. */
    static int[] luma(Bitmap image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (299 * ((p >> 16) & 0xFF) + 587 * ((p >> 8) & 0xFF) + 114 * (p & 0xFF)) / 1000;
        }
        return pixels;
    }

    private static synchronized IceVfdResults detect(long handle, int[] luma, int width, int height) {
        if (!handles.contains(handle)) {
            return null;
        }
        int left = width, top = height, right = -1, bottom = -1, bright = 0;
        long sum = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int l = luma[y * width + x];
                if (l > BRIGHT) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                    bright++;
                    sum += l;
                }
            }
        }
        if (bright == 0) {
            return new IceVfdResults(new IceVfdTarget[0]);
        }
        // Attributes of the stand-in's own making: the share of bright pixels in the box is the
        // type score, their mean brightness the quality, and dark pixels inside the box are glasses.
        int area = (right - left + 1) * (bottom - top + 1);
        int mean = (int) (sum / bright);
        IceVfdTarget target = new IceVfdTarget();
        target.setStRect(new IceRects(left, top, right + 1, bottom + 1));
        target.setU32ID(nextFaceId++);
        target.setEFaceAge(18 + mean % 50);
        target.setEFaceGender(mean % 2);
        target.setEFaceClasses(bright < area ? 1 : 0);
        target.setFTypeScore((float) bright / area);
        target.setFQualScore(mean / 255f);
        target.setFLiveScore(1f);
        return new IceVfdResults(new IceVfdTarget[] {target});
    }
}
