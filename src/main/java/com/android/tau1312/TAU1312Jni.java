/*
 * Declares native calls into the TAU1312Jni library, which is loaded when the class initializes,
 * for powering a device on and off and for opening, reading, writing and closing a serial port;
 * each call returns an int.
 */
package com.android.tau1312;

public class TAU1312Jni {
    static {
        System.loadLibrary("TAU1312Jni");
    }

    /**
     * 上电
     */
    public static native int powerOn();

    /**
     * 下电
     */
    public static native int powerOff();

    /**
     * 打开串口
     */
    public static native int openUart(int devIndex);

    /**
     * 关闭串口
     */
    public static native int closeUart();

    /**
     * 串口读
     */
    public static native int readUart(byte[] recv_data);

    /**
     * 发送串口
     */
    public static native int sendUart(byte[] send_data);
}
