package com.eldevio.repository.tools;

import com.eldevio.repository.protcals.protocal_BDHZ;

import java.math.BigInteger;
import java.nio.charset.Charset;

/**
 * 北斗语句的校验与十六进制转换工具。语句格式："$" + 语句体 + "*" + 两位校验 + CRLF，
 * 校验为语句体（GBK 字节）逐字节异或。
 */
public class BDMethod {
    private static final Charset GBK = Charset.forName("gbk");

    // 前 len 个字节的异或
    public static byte CheckByte(byte[] bytes, int len) {
        return (byte) Integer.parseInt(protocal_BDHZ.checkXor(castBytesToHexString(subBytes(bytes, 0, len))), 16);
    }

    // 一个字节转两位大写十六进制
    public static String castByteToHexString(byte b) {
        return protocal_BDHZ.integerToHexString(b & 0xFF);
    }

    // 校验 "$...*hh"：'$' 与最后一个 '*' 之间的语句体异或等于 '*' 后两位
    public static boolean CheckCKS(String frame) {
        if (frame == null) return false;
        int start = frame.indexOf('$');
        int star = frame.lastIndexOf('*');
        if (start < 0 || star <= start || star + 3 > frame.length()) return false;
        byte[] body = frame.substring(start + 1, star).getBytes(GBK);
        return castByteToHexString(CheckByte(body, body.length)).equalsIgnoreCase(frame.substring(star + 1, star + 3));
    }

    // 十六进制转十进制字符串（无符号，任意长度）
    public static String castHexStringToDcmString(String hex) {
        return new BigInteger(hex, 16).toString();
    }

    // 十六进制（GBK 字节）转汉字
    public static String castHexStringToHanziString(String hex) {
        return new String(castHexStringToBytes(hex), GBK);
    }

    // 整数转 num 位大写十六进制，不足补 0，超出取低位
    public static String castIntToHexStringByNum(int value, int num) {
        StringBuilder hex = new StringBuilder(protocal_BDHZ.integerToHexString(value));
        while (hex.length() < num) hex.insert(0, '0');
        return hex.substring(hex.length() - num);
    }

    public static byte[] castHexStringToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String castBytesToHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(castByteToHexString(b));
        }
        return hex.toString();
    }

    public static byte[] conArrayOfBytes(byte[] a, byte[] b) {
        byte[] all = new byte[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    public static byte[] subBytes(byte[] bytes, int off, int len) {
        byte[] sub = new byte[len];
        System.arraycopy(bytes, off, sub, 0, len);
        return sub;
    }
}
