/*
 * Holds the app ID and the three SDK keys as fixed strings, each marked beside it with its use.
 */
package android.iandos;

public class Constant {

	public static final String APPID = "YOUR_APP_ID";// 虹软AppId

	public static final String T_SDKKEY = "YOUR_TRACKING_SDK_KEY";// 虹软SDKKey
																							// 人脸追踪
	public static final String D_SDKKEY = "YOUR_DETECTION_SDK_KEY";// 虹软SDKKey
																							// 人脸检测
	public static final String R_SDKKEY = "YOUR_RECOGNITION_SDK_KEY";// 虹软SDKKey
																							// 人脸识别
}
