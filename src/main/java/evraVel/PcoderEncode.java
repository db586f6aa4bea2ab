/*
 * Keeps one shared Context in a static field with a getter and setter, and declares native encoder
 * entry points from the same pcoder-jni library.
 */
package evraVel;

import android.content.Context;

public class PcoderEncode {
	public static Context context;
	
	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		PcoderEncode.context = context;
	}
	
	static {
		System.loadLibrary("pcoder-jni");
	}
	
	public static native long getidserial(byte[] imei);
	
	public static native int createEncoderByteArray(byte[] key, byte[] mssv, byte[] szInputFile, int max_frame, int _fps, int width);

}
