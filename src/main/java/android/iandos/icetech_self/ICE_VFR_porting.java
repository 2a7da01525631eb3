/*
 * Wraps the native IceVfrEngine face-recognition library behind ICE_VFR_IEngine, keeping one
 * shared native handle in a lazily created singleton. Callers run ICE_VFR_Init first, which
 * creates the handle and loads the models. After that they extract feature vectors from a frame or
 * bitmap into an ICE_VF_Face and compare pairs of vectors into a one-element confidence array.
 * ICE_VFR_Release frees the native side and zeroes the handle, so a later Init starts afresh.
 * Methods return 0 on success and non-zero codes on failure, translating the native OK status.
 */
package android.iandos.icetech_self;

import android.content.Context;
import android.graphics.Bitmap;
import android.iandos.ICE_VF_Face;
import android.iandos.ICE_VF_Frame;
import android.iandos.IandosUtils;
import android.util.Log;

import com.android.server.iandos.engine.impl.ICE_VFR_IEngine;
import com.ice.entity_vfr.IceImages;
import com.ice.entity_vfr.IceRects;
import com.ice.entity_vfr.IceVfrFacefeatures;
import com.ice.entity_vfr.IceVfrParamInits;
import com.ice.entity_vfr.IceVfrParamProcs;
import com.ice.entity_vfr.IceVfrResults;
import com.ice.iceface.IceVfrEngine;

public class ICE_VFR_porting implements ICE_VFR_IEngine {
	private static final String TAG = "ICE_VFR_porting";
	private static final int ICE_STATUS_ERR = 0;
	private static final int ICE_STATUS_OK = 1;
	private static final int ICE_STATUS_SKIP = 2;
	/**
	 * Native engine handle; 0 means none has been created yet or it was released, which both Init
	 * and Release test.
	 */
	private long lVfrHandle = 0;
	private static ICE_VFR_porting mVfrInstance = null;

	private ICE_VFR_porting() {
	}

	/**
	 * Created on the first call and reused afterwards, so every caller shares the same native
	 * handle.
	 */
	public static ICE_VFR_porting getInstance() {
		if (mVfrInstance == null) {
			mVfrInstance = new ICE_VFR_porting();
		}
		return mVfrInstance;
	}

	/**
	 * Returns the native auth status unchanged; only the choice of log line depends on its value.
	 */
	public int ICE_VFR_Auth(String authoStr, Context context) {
		int ret = IceVfrEngine.IceVfrAuth(authoStr, context);
		if (ret != ICE_STATUS_ERR) {
			Log.e(TAG, "ERROR!!!! IceVfrEngine.ICE_VFR_Auth authority error in NATIVE CODE!and ret = " + ret);
		} else {
			Log.i(TAG, "IceVfrEngine.ICE_VFR_Auth authority ret = " + ret);
		}
		return ret;
	}

	@Override
	public String ICE_VFR_GetVersion() {
		// The returned bytes are decoded with the platform default charset.
		byte[] version = IceVfrEngine.IceVfrGetversion(lVfrHandle);
		String strVer = new String(version);
		Log.i(TAG, "ICE_VFR_GetVersion and strVer = " + strVer);
		return strVer;
	}

	@Override
	public int ICE_VFR_Init() {
		// An existing handle is reused, so repeated Init calls only re-run the model setup below.
		if (0 == lVfrHandle) {
			lVfrHandle = IceVfrEngine.IceVfrCreate();
			Log.i(TAG, "IceVfrCreate and handle = " + lVfrHandle);
		}
		if (0 == lVfrHandle) {
			Log.e(TAG, "ERROR!!!! GOT NULL HANDLE FROM NATIVE CODE!");
			return 1;
		}
		Log.i(TAG, "ICE_VFR_Init and handle = " + lVfrHandle);

		String path = "/system/bin";
		Log.i(TAG, "ICE_VFR_Init and path= " + path);
		char[] model_path = path.toCharArray();

		// Models are loaded from the fixed path passed as a char array; any native status other
		// than ICE_STATUS_OK maps to 1, success to 0.
		IceVfrParamInits m_vfrInit = new IceVfrParamInits();
		m_vfrInit.setPsModelPath(model_path);
		int init = IceVfrEngine.IceVfrInit(lVfrHandle, m_vfrInit);
		Log.i(TAG, "ICE_VFR_Init and init= " + init);
		if (init != ICE_STATUS_OK) {
			return 1;
		}
		return 0;
	}

	@Override
	public int ICE_VFR_GetFeature(ICE_VF_Frame iFrame, ICE_VF_Face iFace) {
		// The face rectangle must already be set, for instance by detection; its four corners are
		// copied into the native rect type.
		IceRects m_Rects = new IceRects(
				iFace.getRect().left,
				iFace.getRect().top,
				iFace.getRect().right,
				iFace.getRect().bottom);
		IceImages m_Images = new IceImages();
		IceVfrParamProcs m_VfrProc = new IceVfrParamProcs();
		IceVfrFacefeatures m_VfrFacefeature = new IceVfrFacefeatures();

		m_Images.setS32Width(iFrame.getWidth());
		m_Images.setS32Height(iFrame.getHeight());
		// Raw frame bytes are passed as plane 0 together with the frame's width and height.
		m_Images.setPu8Data0(iFrame.getData());

		m_VfrProc.setS32DetImgMode(0);
		m_VfrProc.setS32UseFaceLandMark(1);
		m_VfrProc.setStRect(m_Rects);

		// A null array means native extraction failed; the face is then left unchanged and the
		// fixed code 81921 is returned.
		float[] ret = IceVfrEngine.IceVfrGetFeature(lVfrHandle, m_Images, m_VfrProc, m_VfrFacefeature);
		if (ret == null) {
			Log.e(TAG, "ERROR!!!! IceVfrEngine.IceVfrGetFeature  error in NATIVE CODE!" + "and ret = null");
			return 81921;
		}

		iFace.setFeaturef(ret);
		return 0;
	}

	/**
	 * Same flow as the frame overload, but the Bitmap goes straight to the native side, so no
	 * width, height or bytes are read from iFrame.
	 */
	public int ICE_VFR_GetFeature(ICE_VF_Frame iFrame, ICE_VF_Face iFace, Bitmap imageData) {
		IceRects m_Rects = new IceRects(
				iFace.getRect().left,
				iFace.getRect().top,
				iFace.getRect().right,
				iFace.getRect().bottom);
		IceVfrParamProcs m_VfrProc = new IceVfrParamProcs();
		IceVfrFacefeatures m_VfrFacefeature = new IceVfrFacefeatures();

		m_VfrProc.setS32DetImgMode(0);
		m_VfrProc.setS32UseFaceLandMark(1);
		m_VfrProc.setStRect(m_Rects);

		float[] ret = IceVfrEngine
				.IceVfrGetFeatureBtm(lVfrHandle, imageData, m_VfrProc, m_VfrFacefeature);
		if (ret == null) {
			Log.e(TAG, "ERROR!!!! IceVfrEngine.IceVfrGetFeature  error in NATIVE CODE!" + "and ret = null");
			return 81921;
		}

		iFace.setFeaturef(ret);
		return 0;
	}

	@Override
	public int ICE_VFR_FaceCompare(ICE_VF_Face iFace1, ICE_VF_Face iFace2, float[] confidence) {
		// Delegates to the local dot-product overload below; that always returns 0, so this method
		// does too.
		ICE_VFR_FaceCompare(iFace1.getFeature(), iFace2.getFeature(), confidence);
		return 0;
	}

	public int ICE_VFR_FaceCompareEx(float[] feature1, float[] feature2, float[] confidence) {
		confidence[0] = IceVfrEngine.IceVfrFaceCompareEx(lVfrHandle, feature1, feature2);
		return 0;
	}

	/**
	 * Sums feature1[i]*feature2[i] over the first 512 entries, so both arrays need at least 512
	 * elements. For unit-length vectors this is the cosine similarity: identical vectors give 1.0,
	 * orthogonal ones give 0.0.
	 */
	public int ICE_VFR_FaceCompare(float[] feature1, float[] feature2, float[] confidence) {
		float fcos_dist = 0.0f;
		for (int i = 0; i < 512; i++) {
			fcos_dist += feature1[i] * feature2[i];
		}
		confidence[0] = fcos_dist;
		return 0;
	}

	@Override
	public int ICE_VFR_FaceCompare(byte[] feature1, byte[] feature2, float[] confidence) {
		IceVfrFacefeatures h_Feature1 = new IceVfrFacefeatures();
		IceVfrFacefeatures h_Feature2 = new IceVfrFacefeatures();
		IceVfrResults h_ReturnRS = new IceVfrResults();

		// Both byte arrays are converted to float vectors and declared as 512 entries each before
		// the native comparison fills confidence[0].
		h_Feature1.setPFeature(IandosUtils.byte2float(feature1));
		h_Feature1.setS32FeatureSize(512);
		h_Feature2.setPFeature(IandosUtils.byte2float(feature2));
		h_Feature2.setS32FeatureSize(512);

		confidence[0] = IceVfrEngine.IceVfrFaceCompare(lVfrHandle, h_Feature1, h_Feature2, h_ReturnRS);
		return 0;
	}

	public int ICE_VFR_SetLogLevel(int logLevel) {
		return IceVfrEngine.setLogLevel(logLevel);
	}

	@Override
	public int ICE_VFR_Release() {
		// IceAutoRelease runs before the handle is freed; on native failure the handle is kept, so
		// Release can be retried.
		IceVfrEngine.IceAutoRelease();
		int ret = IceVfrEngine.IceVfrRelease(lVfrHandle);
		if (ret == ICE_STATUS_OK) {
			lVfrHandle = 0;
			return 0;
		}
		Log.e(TAG, "ICE_VFR_Release ERROR!!! and handle = " + lVfrHandle);
		return 1;
	}
}
