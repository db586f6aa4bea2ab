/*
 * Declares the Java side of a native library: it loads the library when the class initializes,
 * offers mode constants, and exposes native methods that take a long handle plus Java arrays,
 * along with a static Context holder for other code.
 */
package com.dorbetec.android.vocodec;

import android.content.Context;

public class voCodec {

    public static final int VOCODEC_MODE_3200 = 0;
    public static final int VOCODEC_MODE_2400 = 1;
    public static final int VOCODEC_MODE_1600 = 2;
    public static final int VOCODEC_MODE_1400 = 3;
    public static final int VOCODEC_MODE_1300 = 4;
    public static final int VOCODEC_MODE_1200 = 5;
    public static final int VOCODEC_MODE_700C = 8;
    public static final int VOCODEC_MODE_450 = 10;
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        voCodec.context = context;
    }



    static {
        // This runs once at class initialization, so every native method below is bound before its
        // first use; if the library cannot be loaded, class initialization fails.
        System.loadLibrary("vocodec");

    }

    public static native long create(int mode);
    public static native int destroy(long handle);
    public static native long encode(byte[] voc, long handle, short[] snd, byte[] bits);
    public static native long decode(byte[] voc, long handle, short[] snd, byte[] bits);

    public static native int getBitsSize(long handle);
    public static native int getSamplesPerFrame(long handle);
    public static native long getidserial(byte[] id);

}
