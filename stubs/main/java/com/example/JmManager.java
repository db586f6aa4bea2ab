// Stand-in for the maker's message cipher (com.example.JmManager), which can't be had: it does NOT encrypt.
// It keeps only the framing the callers rely on: ciphertext = 0xDD marker + the plaintext bytes.
package com.example;

public class JmManager {
    private static final byte MARK = (byte) 0xDD;

    public byte[] getcipherText(byte[] plain) {
        byte[] out = new byte[plain.length + 1];
        out[0] = MARK;
        System.arraycopy(plain, 0, out, 1, plain.length);
        return out;
    }

    // Returns null when the input doesn't carry the 0xDD marker.
    public byte[] getplainText(byte[] cipher) {
        if (cipher == null || cipher.length == 0 || cipher[0] != MARK) return null;
        byte[] out = new byte[cipher.length - 1];
        System.arraycopy(cipher, 1, out, 0, out.length);
        return out;
    }
}
