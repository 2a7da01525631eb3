/*
 * Wraps the native IceVfdEngine face detector and tracker behind ICE_VFT_IEngine, using one shared
 * native handle in a lazily created singleton. The expected order is ICE_VFT_Init to create the
 * handle, then ICE_VFT_SetTrackParam to configure the engine. SetTrackParam also remembers the
 * liveness, evaluation, tracking, attribute and sensitivity flags. ICE_VFT_Process then runs per
 * frame or bitmap, copying those remembered flags into every native call and turning each detected
 * target into an ICE_VF_Face appended to the caller's list. ICE_VFT_Release frees the native side
 * and resets the handle; methods return 0 on success and 1 on failure.
 */
package android.iandos.icetech_self;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.iandos.ICE_VF_DetectParam;
import android.iandos.ICE_VF_Face;
import android.iandos.ICE_VF_Frame;
import android.util.Log;

import com.android.server.iandos.engine.impl.ICE_VFT_IEngine;
import com.ice.entity_vfd.IceFacedetRegions;
import com.ice.entity_vfd.IceRects;
import com.ice.entity_vfd.IceVfdFacedetParamInits;
import com.ice.entity_vfd.IceVfdFacedetParamProcs;
import com.ice.entity_vfd.IceVfdResults;
import com.ice.entity_vfd.IceYUV422pImages;
import com.ice.iceface.IceVfdEngine;

import java.util.List;

public class ICE_VFT_porting implements ICE_VFT_IEngine {
	private static final String TAG = "ICE_VFT_porting";
	private static final int ICE_STATUS_ERR = 0;
	private static final int ICE_STATUS_OK = 1;
	private static final int ICE_STATUS_SKIP = 2;
	private long lVftHandle = 0;
	/**
	 * These flags are captured by ICE_VFT_SetTrackParam and reused by every ICE_VFT_Process call;
	 * they stay 0 until a parameter set has been applied.
	 */
	private int detLiveness = 0;
	private int evalFace = 0;
	private int tracking = 0;
	private int attribute = 0;
	private int sensitive = 0;
	private static ICE_VFT_porting mVftInstance = null;
	/**
	 * Compared against android.util.Log levels: the default 5 (WARN) is above DEBUG (3), so the
	 * per-frame parameter log stays off until ICE_VFT_SetLogLevel passes 3 or lower.
	 */
	private int iVftLogLevel = 5;

	private ICE_VFT_porting() {
	}

	public static ICE_VFT_porting getInstance() {
		if (mVftInstance == null) {
			mVftInstance = new ICE_VFT_porting();
		}
		return mVftInstance;
	}

	/**
	 * Returns the native auth status as is.
	 */
	public int ICE_VFT_Auth(String authoStr, Context context) {
		int ret = IceVfdEngine.IceVfdAuth(authoStr, context);
		if (ret != ICE_STATUS_ERR) {
			Log.e(TAG, "ERROR!!!! IceVfdEngine.ICE_VFT_Auth authority error in NATIVE CODE!and ret = " + ret);
		}
		return ret;
	}

	@Override
	public String ICE_VFT_GetVersion() {
		byte[] version = IceVfdEngine.IceVfdGetversion(lVftHandle);
		String strVer = new String(version);
		Log.i(TAG, "ICE_VFT_GetVersion and strVer = " + strVer);
		return strVer;
	}

	@Override
	public int ICE_VFT_Init() {
		// Unlike the recognition wrapper, Init only creates the handle; the native engine is
		// configured later by ICE_VFT_SetTrackParam.
		if (0 == lVftHandle) {
			lVftHandle = IceVfdEngine.IceVfdCreate();
			Log.i(TAG, "IceVftCreate and handle = " + lVftHandle);
		}
		if (0 == lVftHandle) {
			Log.e(TAG, "ERROR!!!! GOT NULL HANDLE FROM NATIVE CODE!");
			return 1;
		}
		Log.i(TAG, "ICE_VFT_Init and handle = " + lVftHandle);
		return 0;
	}

	/**
	 * Needs a handle from ICE_VFT_Init, since lVftHandle is passed to IceVfdInit, and must run
	 * before ICE_VFT_Process for the stored flags to take effect.
	 */
	public int ICE_VFT_SetTrackParam(ICE_VF_DetectParam param) {
		Log.i(TAG, "Lena ICE_VFT_SetTrackParam and param = " + param.toString());

		IceVfdFacedetParamInits m_VftParam = new IceVfdFacedetParamInits();
		int width = param.getWidth();
		int height = param.getHeight();
		// The fields are overwritten before the detection type is checked, so an unsupported type
		// still changes what later Process calls send.
		detLiveness = param.getDetLiveness();
		evalFace = param.getEvalFace();
		tracking = param.getTracking();
		attribute = param.getAttribute();
		sensitive = param.getSensitive();

		// A fixed threshold, structure size and empty detection region are sent alongside the
		// caller's size and flags.
		m_VftParam.setFThre(0.9f);
		m_VftParam.setU32Width(width);
		m_VftParam.setU32Height(height);
		m_VftParam.setU32DetLiveness(detLiveness);
		m_VftParam.setU32Tracking(tracking);
		m_VftParam.setStDetRegion(new IceFacedetRegions());
		m_VftParam.setU32StructSize(1500);
		m_VftParam.setU32Sensitive(sensitive);
		m_VftParam.setU32EvalFace(param.getEvalFace());
		m_VftParam.setU32Attribute(attribute);

		// detection type 0 is video tracking, 1 is single picture
		if (param.getDetType() == 0) {
			// Video mode also sets a track length of 8; picture mode leaves that field at the
			// object's default.
			m_VftParam.setS32MaxTrackLen(8);
			m_VftParam.setU32Pattern(0);
		} else if (param.getDetType() == 1) {
			m_VftParam.setU32Pattern(1);
		} else {
			Log.e(TAG, "ERROR!!! ICE_VFT_SetDetectPicType can not support type param.getDetType()");
			return 1;
		}

		Log.i(TAG, "ICE_VFT_SetTrackParam and handle = " + lVftHandle + ", and ICE_PICTURE = " + param.getDetType());
		// Any native status other than ICE_STATUS_OK is reported as 1.
		int ret = IceVfdEngine.IceVfdInit(lVftHandle, m_VftParam);
		if (ret != ICE_STATUS_OK) {
			Log.e(TAG, "ERROR!!! ICE_VFT_SetDetectPicType failed in NATIVE CODE");
			return 1;
		}
		return 0;
	}

	@Override
	public int ICE_VFT_Process(ICE_VF_Frame iFrame, List<ICE_VF_Face> iFaceList) {
		int width = iFrame.getWidth();
		int height = iFrame.getHeight();

		int ret = ICE_STATUS_OK;
		if (ret == ICE_STATUS_OK) {
			IceVfdFacedetParamProcs m_VftProc = new IceVfdFacedetParamProcs();
			// Per-call parameters are rebuilt from the stored flags on every frame, with minimum
			// and maximum size both 0 and the same 0.9 threshold used at init.
			m_VftProc.setU32SizeMax(0);
			m_VftProc.setU32SizeMin(0);
			m_VftProc.setU32Tracking(tracking);
			m_VftProc.setU32DetLiveness(detLiveness);
			m_VftProc.set32EvalFace(evalFace);
			m_VftProc.setFThre(0.9f);
			m_VftProc.setU32Attribute(attribute);
			m_VftProc.setU32Sensitive(sensitive);

			IceYUV422pImages m_Image = new IceYUV422pImages();
			m_Image.setS32Width(width);
			m_Image.setS32Height(height);
			// The frame bytes go into the Y-plane field of the YUV422p image.
			m_Image.setPu8YData(iFrame.getData());

			if (iVftLogLevel <= Log.DEBUG) {
				Log.i(TAG, "Lena ICE_VFT_Process and procPara = " + m_VftProc.toString()
						+ ", IceYUV422pImages: {width = " + width + ", height = " + height + "}");
			}
			// A null result from the native call is the only path to the error return; zero
			// targets return 0 and leave the list untouched.
			IceVfdResults vft_RS = IceVfdEngine.process(lVftHandle, m_Image, m_VftProc);
			if (vft_RS != null) {
				int num = vft_RS.getS32Num();
				if (num < 1) {
					return 0;
				} else {
					// Results are appended rather than replacing existing entries, so callers
					// wanting only this frame's faces must clear the list first. Each target's
					// rectangle corners become an android Rect, and its ID, age, glasses, gender
					// and scores are copied onto a new ICE_VF_Face.
					for (int i = 0; i < num; i++) {
						IceRects my_rect = vft_RS.getAstTargets()[i].getStRect();
						Rect dstRect = new Rect(
								my_rect.getS16Left(),
								my_rect.getS16Top(),
								my_rect.getS16Right(),
								my_rect.getS16Bottom());
						ICE_VF_Face face = new ICE_VF_Face(dstRect);
						face.setU32FaceID(vft_RS.getAstTargets()[i].getU32ID());
						face.seteFaceAge(vft_RS.getAstTargets()[i].getEFaceAge());
						face.seteFaceGlasses(vft_RS.getAstTargets()[i].getEFaceClasses());
						face.seteFaceGender(vft_RS.getAstTargets()[i].getEFaceGender());
						face.setfLiveScore(vft_RS.getAstTargets()[i].getFLiveScore());
						face.setfQualScore(vft_RS.getAstTargets()[i].getFQualScore());
						face.setfTypeScore(vft_RS.getAstTargets()[i].getFTypeScore());
						iFaceList.add(face);
					}
					return 0;
				}
			}
		}
		Log.e(TAG, "ERROR!!!! ICE_VFT_Process.process return null in NATIVE CODE!");
		return 1;
	}

	public int ICE_VFT_Process(ICE_VF_Frame iFrame, List<ICE_VF_Face> iFaceList, Bitmap imageData) {
		int width = iFrame.getWidth();
		int height = iFrame.getHeight();

		// The Bitmap overload sets only size, tracking, liveness and evaluation on the per-call
		// parameters, not threshold, attribute or sensitivity, and hands the bitmap straight to
		// the native process call.
		IceVfdFacedetParamProcs m_VftProc = new IceVfdFacedetParamProcs();
		m_VftProc.setU32SizeMax(0);
		m_VftProc.setU32SizeMin(0);
		m_VftProc.setU32Tracking(tracking);
		m_VftProc.setU32DetLiveness(detLiveness);
		m_VftProc.set32EvalFace(evalFace);

		if (iVftLogLevel <= Log.DEBUG) {
			Log.i(TAG, "Lena ICE_VFT_Process Bitmap and procPara = " + m_VftProc.toString());
		}
		IceVfdResults vft_RS = IceVfdEngine.process(lVftHandle, imageData, m_VftProc);

		if (vft_RS != null) {
			int num = vft_RS.getS32Num();
			if (num < 1) {
				return 0;
			} else {
				// Same conversion as the frame overload; the new faces join whatever the list
				// already holds.
				for (int i = 0; i < num; i++) {
					IceRects my_rect = vft_RS.getAstTargets()[i].getStRect();
					Rect dstRect = new Rect(
							my_rect.getS16Left(),
							my_rect.getS16Top(),
							my_rect.getS16Right(),
							my_rect.getS16Bottom());
					ICE_VF_Face face = new ICE_VF_Face(dstRect);
					face.setU32FaceID(vft_RS.getAstTargets()[i].getU32ID());
					face.seteFaceAge(vft_RS.getAstTargets()[i].getEFaceAge());
					face.seteFaceGlasses(vft_RS.getAstTargets()[i].getEFaceClasses());
					face.seteFaceGender(vft_RS.getAstTargets()[i].getEFaceGender());
					face.setfLiveScore(vft_RS.getAstTargets()[i].getFLiveScore());
					face.setfQualScore(vft_RS.getAstTargets()[i].getFQualScore());
					face.setfTypeScore(vft_RS.getAstTargets()[i].getFTypeScore());
					iFaceList.add(face);
				}
				return 0;
			}
		}
		Log.e(TAG, "ERROR!!!! ICE_VFT_Process.process return null in NATIVE CODE!");
		return 1;
	}

	public int ICE_VFT_SetLogLevel(int logLevel) {
		// The level is stored locally to gate the debug logging in Process and also forwarded to
		// the native engine, whose status is returned.
		iVftLogLevel = logLevel;
		return IceVfdEngine.setLogLevel(logLevel);
	}

	@Override
	public int ICE_VFT_Release() {
		// On native failure the handle is kept and 1 is returned, so Release can be tried again.
		IceVfdEngine.IceAutoRelease();
		int ret = IceVfdEngine.IceVfdRelease(lVftHandle);
		if (ret == ICE_STATUS_OK) {
			lVftHandle = 0;
			return 0;
		}
		Log.i(TAG, "ICE_VFT_Release and handle = " + lVftHandle);
		return 1;
	}
}
