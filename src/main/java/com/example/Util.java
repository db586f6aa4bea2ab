package com.example;

import com.eldevio.repository.tools.BDMethod;

/**
 * 十六进制与字节数组互转，与 BDMethod 同一实现。
 */
public class Util {
    public static byte[] hexStringToBytes(String hex) {
        return BDMethod.castHexStringToBytes(hex);
    }

    public static String getHexString(byte[] bytes) {
        return BDMethod.castBytesToHexString(bytes);
    }
}
