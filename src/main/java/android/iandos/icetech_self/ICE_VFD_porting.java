/*
 * Wraps the native face-detection engine in IceVfdEngine behind ICE_VFD_IEngine. One shared
 * instance keeps the native handle and the detection flags. The expected order is Init to create
 * the handle, then SetDetectParam to store the flags and initialize the engine. Process can then
 * run any number of times, appending one ICE_VF_Face per detected target to the caller's list, and
 * Release comes last. Init, SetDetectParam, Process and Release return 0 for success and 1 for
 * failure. Auth and SetLogLevel pass the native result through.
 */
package android.iandos.icetech_self;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.iandos.ICE_VF_DetectParam;
import android.iandos.ICE_VF_Face;
import android.iandos.ICE_VF_Frame;
import android.util.Log;

import com.android.server.iandos.engine.impl.ICE_VFD_IEngine;
import com.ice.entity_vfd.IceFacedetRegions;
import com.ice.entity_vfd.IceRects;
import com.ice.entity_vfd.IceVfdFacedetParamInits;
import com.ice.entity_vfd.IceVfdFacedetParamProcs;
import com.ice.entity_vfd.IceVfdResults;
import com.ice.entity_vfd.IceYUV422pImages;
import com.ice.iceface.IceVfdEngine;

import java.util.List;

public class ICE_VFD_porting implements ICE_VFD_IEngine
{
    private static final String TAG = "ICE_VFD_porting";
    /**
     * These are the statuses returned by native init and release. Only ICE_STATUS_OK (1) counts as
     * success, so both ERR and SKIP lead to a return of 1.
     */
    private static final int ICE_STATUS_ERR = 0;
    private static final int ICE_STATUS_OK = 1;
    private static final int ICE_STATUS_SKIP = 2;

    /**
     * This is the native engine handle. It is 0 before creation and after a successful release,
     * and Init tests it to decide whether to create one.
     */
    private long lVfdHandle = 0;
    /**
     * These detection flags are copied by SetDetectParam and reused by every Process call; they
     * start at 0.
     */
    private int detLiveness = 0;
    private int evalFace = 0;
    private int tracking = 0;
    private int attribute = 0;
    private int sensitive = 0;
    
    private static ICE_VFD_porting mVfdInstance = null;
    
    /**
     * Process logs its parameters only when this level is at most Log.DEBUG (3). With the default
     * of 5 that log stays off until SetLogLevel passes 3 or less.
     */
    private int iVfdLogLevel = 5;
    
    private ICE_VFD_porting()
    {
        
    }
    
    /**
     * Creates the instance on the first call; all later callers share the same handle and flags.
     */
    public static ICE_VFD_porting getInstance()
    {
        if (null == mVfdInstance) {
            mVfdInstance	= new ICE_VFD_porting();
        }
        return mVfdInstance;
    }
    
    public int ICE_VFD_Auth(String authoStr, Context context)
    {
        
    	// The native result is returned unchanged. Here 0 means success, unlike IceVfdInit and
    	// IceVfdRelease, where success is ICE_STATUS_OK (1).
    	int ret = IceVfdEngine.IceVfdAuth(authoStr, context);
    	if(ret != 0){
    	  Log.e(TAG, "ERROR!!!! IceVfdEngine.ICE_VFD_Auth authority error in NATIVE CODE!" + "and ret = " + ret);
    	}
        return ret;
    }
    
    /**
     * 获取ICE人脸检测版本号
     */
    @Override
    public String ICE_VFD_GetVersion()
    {
        byte[] version = IceVfdEngine.IceVfdGetversion(lVfdHandle);
        String strVer = new String(version);
        Log.i(TAG, "ICE_VFD_GetVersion" + " and strVer = " + strVer);
        return strVer;
    }
    
    /**
     * Init ICE Create handle.
     * @return 0 on success, 1 if the native code returned no handle.
     */
    @Override
    public int ICE_VFD_Init() 
    {
        // An existing handle is kept and 0 is returned, so repeated Init calls create only one
        // engine. A failed create leaves the handle at 0, so the next call retries.
        if ((0 == lVfdHandle)) {
            lVfdHandle = IceVfdEngine.IceVfdCreate();
            Log.i(TAG, "IceVfdCreate" + " and handle = " + lVfdHandle);
        	if (0 == lVfdHandle ) {
 	          Log.e(TAG, "ERROR!!!! GOT NULL HANDLE FROM NATIVE CODE!");  
        	   return 1;
        	}
        }
        Log.i(TAG, "ICE_VFD_Init" + " and handle = " + lVfdHandle);
        return 0;
    }

    /**
     * Init ICE Detect Parameter.
     * @param param detect arguments.
     * @return 0 on success, 1 on failure.
     */
    public int ICE_VFD_SetDetectParam(ICE_VF_DetectParam param) 
    {
    	Log.i(TAG, "Marlo ICE_VFD_SetDetectParam" +" and param = " + param.toString());
    	IceVfdFacedetParamInits initPara = new IceVfdFacedetParamInits();
    	int width = param.getWidth();
    	int height = param.getHeight();
    	// The flags are stored before the detection type is checked. Even a call that returns 1
    	// for an unsupported type changes what later Process calls send.
    	detLiveness = param.getDetLiveness();
    	evalFace = param.getEvalFace();
    	tracking = param.getTracking();
    	attribute = param.getAttribute();
    	sensitive = param.getSensitive();
    	
    	initPara.setFThre(0.9f);
    	initPara.setU32Width(width);
    	initPara.setU32Height(height);
    	initPara.setU32DetLiveness(detLiveness);
    	initPara.setU32Tracking(tracking);
    	initPara.setStDetRegion(new IceFacedetRegions());
    	initPara.setU32StructSize(1500);
    	initPara.setU32Sensitive(sensitive);
    	initPara.setU32EvalFace(param.getEvalFace());
    	initPara.setU32Attribute(attribute);
    	// Type 0 selects video mode with a track length of 8, and type 1 selects picture mode. Any
    	// other value returns 1 before the native engine is initialized.
    	if(param.getDetType()==0){
    		//detect in video
    		initPara.setS32MaxTrackLen(8);
    		initPara.setU32Pattern(0);
    	}else if(param.getDetType()==1){
    		//detect in picture
    		initPara.setU32Pattern(1);
    	}else{
    		Log.e(TAG, "ERROR!!! ICE_VFD_SetDetectPicType can not support type "+ param.getDetType());
        	return 1;
    	}
    	Log.i(TAG, "ICE_VFD_SetDetectParam" +" and handle = " + lVfdHandle + ", and ICE_PICTURE = " + param.getDetType());
    	// Uses the current handle, so Init must have run first. ICE_STATUS_OK maps to 0; every
    	// other native status maps to 1.
    	int ret = IceVfdEngine.IceVfdInit(lVfdHandle,initPara);
    	if(ret == ICE_STATUS_OK){
    	   return 0;
    	}else{
    	   Log.e(TAG, "ERROR!!! ICE_VFD_SetDetectPicType failed in NATIVE CODE");
    	   return 1;
    	}
    }
    
    @Override
    public int ICE_VFD_Process(ICE_VF_Frame iFrame, List<ICE_VF_Face> iFaceList) 
    {
    	int width = iFrame.getWidth();
    	int height = iFrame.getHeight();
    	int ret = 1;
    	if(ret != 1){
    	  Log.e(TAG, "ERROR!!!! IceVfdEngine.IceVfdInit error in NATIVE CODE!");
    	  return 1;
    	}
    	IceVfdFacedetParamProcs procPara = new IceVfdFacedetParamProcs();
    	// The remaining fields come from the last SetDetectParam call, and the threshold matches
    	// the 0.9 used at init.
    	procPara.setU32SizeMax(0);
    	procPara.setU32SizeMin(0);
    	procPara.setU32Tracking(tracking);
    	procPara.setU32DetLiveness(detLiveness);
    	procPara.set32EvalFace(evalFace);
    	procPara.setFThre(0.9f);
    	procPara.setU32Attribute(attribute);
    	procPara.setU32Sensitive(sensitive);
        IceYUV422pImages yuvImage = new IceYUV422pImages();
        yuvImage.setS32Width(width);
        yuvImage.setS32Height(height);
        // The whole frame buffer is handed over as the Y data, together with the frame's width and
        // height.
        yuvImage.setPu8YData(iFrame.getData());

        if(iVfdLogLevel <= Log.DEBUG){
          Log.i(TAG, "Marlo ICE_VFD_Process" +" and procPara = "+procPara.toString() + ", IceYUV422pImages: {width = " + width + ", height = " + height+"}");
        }
        IceVfdResults vfdResult = IceVfdEngine.process(lVfdHandle, yuvImage, procPara);
        if(vfdResult != null){
          int num = vfdResult.getS32Num();
  		  // Finding no targets counts as success: 0 is returned and the caller's list is left
  		  // untouched.
  		  if(num < 1){
        	Log.i(TAG, "IceVfdEngine.process detect non face in this picture!");
        	return 0;
  		  }
  		  // For each target, the short left, top, right and bottom become an android Rect, and the
  		  // ID, age, glasses, gender and three scores are copied. Faces are appended, so the
  		  // caller must clear the list between frames to keep only the latest results.
  		  for(int i = 0; i < num; i++){
            IceRects myRect = vfdResult.getAstTargets()[i].getStRect();
            Rect dstRect = new Rect(myRect.getS16Left(), myRect.getS16Top(), myRect.getS16Right(), myRect.getS16Bottom());
            ICE_VF_Face face = new ICE_VF_Face(dstRect);
        	face.setU32FaceID(vfdResult.getAstTargets()[i].getU32ID());
        	face.seteFaceAge(vfdResult.getAstTargets()[i].getEFaceAge());
        	face.seteFaceGlasses(vfdResult.getAstTargets()[i].getEFaceClasses());
        	face.seteFaceGender(vfdResult.getAstTargets()[i].getEFaceGender());
        	face.setfLiveScore(vfdResult.getAstTargets()[i].getFLiveScore());
        	face.setfQualScore(vfdResult.getAstTargets()[i].getFQualScore());
        	face.setfTypeScore(vfdResult.getAstTargets()[i].getFTypeScore());
        	iFaceList.add(face);
  		  }
  		  return 0;
        }else{
          Log.e(TAG, "ERROR!!!! ICE_VFD_Process.process return null in NATIVE CODE!");
   	      return 1;
        }
    }
    
    /**
     * Follows the same flow and result handling as the frame overload, but the Bitmap is what goes
     * to native detection. This overload is not part of the interface, so callers need the
     * concrete class.
     */
    public int ICE_VFD_Process(ICE_VF_Frame iFrame, List<ICE_VF_Face> iFaceList, Bitmap imageData) 
    {
    	iFrame.getWidth();
    	iFrame.getHeight();
    	IceVfdFacedetParamProcs procPara = new IceVfdFacedetParamProcs();
    	procPara.setU32SizeMax(0);
    	procPara.setU32SizeMin(0);
    	procPara.setU32Tracking(tracking);
    	procPara.setU32DetLiveness(detLiveness);
    	procPara.set32EvalFace(evalFace);
        if(iVfdLogLevel <= Log.DEBUG){
          Log.i(TAG, "Marlo ICE_VFD_Process Bitmap" +" and procPara = "+procPara.toString());
        }
        IceVfdResults vfdResult = IceVfdEngine.process(lVfdHandle, imageData, procPara);
        if(vfdResult != null){
          int num = vfdResult.getS32Num();	  
  		  if(num < 1){
        	Log.i(TAG, "IceVfdEngine.process detect non face in this picture!");
        	return 0;
  		  }
  		  for(int i = 0; i < num; i++){
            IceRects myRect = vfdResult.getAstTargets()[i].getStRect();
            Rect dstRect = new Rect(myRect.getS16Left(), myRect.getS16Top(), myRect.getS16Right(), myRect.getS16Bottom());
            ICE_VF_Face face = new ICE_VF_Face(dstRect);
        	face.setU32FaceID(vfdResult.getAstTargets()[i].getU32ID());
        	face.seteFaceAge(vfdResult.getAstTargets()[i].getEFaceAge());
        	face.seteFaceGlasses(vfdResult.getAstTargets()[i].getEFaceClasses());
        	face.seteFaceGender(vfdResult.getAstTargets()[i].getEFaceGender());
        	face.setfLiveScore(vfdResult.getAstTargets()[i].getFLiveScore());
        	face.setfQualScore(vfdResult.getAstTargets()[i].getFQualScore());
        	face.setfTypeScore(vfdResult.getAstTargets()[i].getFTypeScore());
        	iFaceList.add(face);
  		  }
   	      return 0;
        }else{
          Log.e(TAG, "ERROR!!!! ICE_VFD_Process.process return null in NATIVE CODE!");
   	      return 1;
        }
    }
    
    public int ICE_VFD_SetLogLevel(int level)
    {
        iVfdLogLevel = level;
        // The level is kept for the Process log check and also forwarded to native code, whose
        // result is returned.
        return IceVfdEngine.setLogLevel(level);
    }

    @Override
    public int ICE_VFD_Release() 
	{
    	// Only IceVfdRelease decides the return value.
    	IceVfdEngine.IceAutoRelease();
    	// The handle is cleared only when native release reports ICE_STATUS_OK. On failure it is
    	// kept, and a later Init reuses it instead of creating a new engine. The detection flags
    	// are never reset.
    	int ret =  IceVfdEngine.IceVfdRelease(lVfdHandle);
    	if(ret == ICE_STATUS_OK){
    	  lVfdHandle = 0;
    	  return 0;
    	}else{
    	  Log.i(TAG, "ICE_VFD_Release" + " and handle = " + lVfdHandle);
    	  return 1;
    	}
	}


}
