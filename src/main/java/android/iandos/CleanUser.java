/*
 * Wipes device state: it deletes files under fixed sdcard directories, clears database tables,
 * clears an app's user data through ActivityManager, kills a package's background processes, and
 * reboots through the system service fetched as "iandos". The constructor fills the static context
 * and database helper that the static methods read, so a CleanUser must be built before any of
 * them is called. Most of the work runs on new threads and nothing waits for them, so callers
 * learn nothing about completion or failure.
 */
package android.iandos;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.iandos.sql.SqliteOperational;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

public class CleanUser {

	private ClearUserDataObserver mClearDataObserver;
	private ClearCacheObserver mClearCacheObserver;
	private IandosManager idManager;
	/**
	 * Static, so the context and database helper from the most recently constructed instance serve
	 * every static call.
	 */
	private static SqliteOperational sqliteOperational;
	private static Context mContext;
	public static String TAG = "CleanUser";

	public CleanUser(Context context) {
		mContext = context;
		sqliteOperational = new SqliteOperational(context);
		idManager = (IandosManager) context.getSystemService("iandos");
	}

	/**
	 * A missing directory is created and left empty. Otherwise only its direct entries are
	 * deleted, and File.delete does not remove non-empty subdirectories. A path that can't be
	 * listed is left as it is.
	 */
	private static void deleteFiles(String path) {
		File f = new File(path);
		if (!f.exists()) {
			f.mkdir();
		} else {
			File[] files = f.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				files[i].delete();

			}

		}

	}

	/**
	 * Starts five threads at once: four clear one directory each and one clears the tables. It
	 * returns without waiting, the threads finish in no fixed order, and failed deletions are not
	 * reported.
	 */
	public static void cleanSdcardcache() {
		new Thread() {
			public void run() {
				deleteFiles("/mnt/sdcard/VisitRecord");
				super.run();
			}
		}.start();
		new Thread() {
			public void run() {
				deleteFiles("/mnt/sdcard/OriginalRecord");
			}
		}.start();
		new Thread() {
			public void run() {
				deleteFiles("/mnt/sdcard/FaceImg");
			}
		}.start();
		new Thread() {
			public void run() {
				deleteFiles("/mnt/sdcard/Android/data");
			}
		}.start();
		new Thread() {
			public void run() {
				try {
					Log.d("clean table start", "start========>");
					sqliteOperational.ice_IANDOS_DELETE_TABLE();
				} catch (Exception ex) {
					Log.d("clean table error", ex.toString());
				}
			}
		}.start();
	}

	/**
	 * Looks up clearApplicationUserData(String, IPackageDataObserver) by reflection on the runtime
	 * class of the ActivityManager. A true result only means the call returned without throwing,
	 * because the observer ignores the completion result.
	 */
	public static boolean cleanUserdataApp(final String packageName) {
		ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		try {
			Class amClass = Class.forName(am.getClass().getName());
			Method clearApp = amClass.getMethod("clearApplicationUserData", String.class, IPackageDataObserver.class);
			clearApp.invoke(am, packageName, new IPackageDataObserver() {
				public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {

				}

				@Override
				public IBinder asBinder() {
					return null;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Only asks ActivityManager to kill the package's background processes, and swallows any
	 * exception.
	 */
	public static void restartUserPackage(String packageName) {
		try {
			ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
			activityManager.killBackgroundProcesses(packageName);
			Log.d("restartUserPackage", packageName);
		} catch (Exception e) {
		}
	}

	/**
	 * 清理指定应用的用户数据，随后重启设备
	 * 
	 * @param packageName
	 *            要清理的应用包名
	 */
	public void initiateClearUserData(String packageName) {
		Log.i(TAG, "Clearing user data for package : " + packageName);
		if (mClearDataObserver == null || mClearCacheObserver == null) {
			mClearDataObserver = new ClearUserDataObserver();
			mClearCacheObserver = new ClearCacheObserver();

		}
		// Only the data observer is passed here, and the reboot below does not wait for its
		// callback.
		ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		am.clearApplicationUserData(packageName, mClearDataObserver);

		try {
			rebootDevice();

		} catch (Exception ex) {
		}

	}

	class ClearUserDataObserver extends IPackageDataObserver.Stub {
		public void onRemoveCompleted(final String packageName, final boolean succeeded) {
		}
	}

	class ClearCacheObserver extends IPackageDataObserver.Stub {
		public void onRemoveCompleted(final String packageName, final boolean succeeded) {
		}
	}

	/**
	 * The thread sleeps five seconds before asking the manager to reboot, which gives a preceding
	 * clear request that long to finish. Failures are swallowed.
	 */
	public void rebootDevice() {
		new Thread() {
			public void run() {
				try {
					this.sleep(5000);
					idManager.ICE_Reboot("reboot");
				} catch (Exception e) {
				}
			}
		}.start();
	}

}
