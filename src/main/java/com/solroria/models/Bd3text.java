/*
 * Packs a text message into a hex string: the HEAD byte, the GBK byte length as a four-digit
 * field, then the GBK bytes in hex.
 */
package com.solroria.models;

import com.eldevio.repository.tools.BDMethod;

import java.io.UnsupportedEncodingException;

public class Bd3text {
	public static final byte HEAD = 0x05;
	public String Content = "";

	public Bd3text(String content) {
		Content = content;
	}

	public String getPackdata() {

		String hexString = "";
		hexString = BDMethod.castIntToHexStringByNum(HEAD, 2);
        try {
            // If GBK is unsupported, the exception is printed and only the HEAD field is returned.
            hexString += BDMethod.castIntToHexStringByNum(Content.getBytes("gbk").length, 4);
            hexString += BDMethod.castBytesToHexString(Content.getBytes("gbk"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return hexString;

	}

}
