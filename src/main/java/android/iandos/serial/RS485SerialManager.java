/*
 * Wraps the platform SerialManager service to open the first listed serial port, wait for one
 * incoming chunk, write strings and close the port. The constructor must run before any static
 * method, because it sets the static service and the two 1024-byte buffers that those methods
 * share. openSerial then stores the opened port in a static field that sendMsg, writeMsg and colse
 * all use, so every caller shares one port.
 */
package android.iandos.serial;

import android.content.Context;
import android.hardware.SerialManager;
import android.hardware.SerialPort;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class RS485SerialManager {
	private static final String TAG = "SerialManager";

	private final Context mContext;
	private static SerialManager mSerialManager;

	private static SerialPort mSerialPort;
	private static ByteBuffer mInputBuffer;
	private static ByteBuffer mOutputBuffer;

	public RS485SerialManager(Context context) {
		mContext = context;
		mSerialManager = (SerialManager) context.getSystemService(Context.SERIAL_SERVICE);

		mInputBuffer = ByteBuffer.allocate(1024);
		mOutputBuffer = ByteBuffer.allocate(1024);
	}

	public static void openSerial(int baudRate) {
		final String[] ports = mSerialManager.getSerialPorts();
		if (ports != null && ports.length > 0) {
			try {
				// A zero or negative rate falls back to 9600.
				if(baudRate <= 0)
					baudRate = 9600;
				// Only ports[0] is tried; when the list is null or empty, nothing is opened and
				// mSerialPort keeps its earlier value.
				mSerialPort = mSerialManager.openSerialPort(ports[0], baudRate);
				if (mSerialPort != null) {
					new Thread().start();
				}
			} catch (IOException e) {
				Log.e(TAG, "open failed", e);
			}
		}
	}

	public static String sendMsg() {
		String output = "";
		Log.d(TAG, "run");

		int ret = 0;
		final byte[] buffer = new byte[1024];
		// A read returning 0 repeats the loop; the first read that returns bytes ends it, and an
		// IOException ends it with "" as the result.
		while (ret >= 0) {
			try {
				Log.d(TAG, "calling read");
				mInputBuffer.clear();
				ret = mSerialPort.read(mInputBuffer);
				Log.d(TAG, "read returned " + ret);
				mInputBuffer.get(buffer, 0, ret);
			} catch (IOException e) {
				Log.e(TAG, "read failed", e);
				break;
			}
			if (ret > 0) {
				// Decodes only that one read's bytes, using the platform default charset.
				output = new String(buffer, 0, ret);
				Log.d(TAG, "chat: " + output);
				break;
			}
		}
		return output;
	}

	public static void writeMsg(String msg) {
		if (null == mSerialPort)
			return;
		try {
			Log.d(TAG, "write: " + msg);
			byte[] buffer = msg.getBytes();
			mOutputBuffer.clear();
			mOutputBuffer.put(buffer);
			// Passing buffer.length writes just the bytes put above. A message over 1024 encoded
			// bytes makes put throw BufferOverflowException, which is not caught here.
			mSerialPort.write(mOutputBuffer, buffer.length);
		} catch (IOException e) {
			Log.e(TAG, "write failed", e);
		}
	}

	public static void colse() {
		if (mSerialPort != null) {
			try {
				mSerialPort.close();
			} catch (IOException e) {
			}
			// The field is cleared even if close threw, so a later writeMsg returns without doing
			// anything.
			mSerialPort = null;
		}
	}

}
