/*
 * Declares static native entry points whose code lives in the two libraries loaded by the static
 * block. Those libraries load when the class initializes, so none of these methods can run before
 * that succeeds.
 */
package com.example.xsapp;

public class JniUtils {
    /**
     * 初始化SDK
     */
    public static native int QX_supl_sdk_initialize(String mark, String id, String orderMark, String orderCode, int gpsLocation, int netLocation, int aGPSLocation, int scrm, int uartLocation, long realTime);

    /**
     * 获取星历数据
     */
    public static native int QX_supl_sdk_get_peph_data();


    /**
     * 获取SDK版本信息
     */
    public static native String QX_supl_sdk_get_version();

    /**
     * 释放SDK资源
     */
    public static native int QX_supl_sdk_release();

    /**
     * 设置日志回调函数
     */
    public static native int QX_supl_sdk_set_log_callback();


    public static native String CallData();

    static {
        // qxinertial is loaded before native-lib. If either library is missing, class
        // initialization throws UnsatisfiedLinkError.
        System.loadLibrary("qxinertial");
        System.loadLibrary("native-lib");
    }
}
