/*
 * Splits a voice data byte array into a list of hex-string packets whose size is bounded by
 * packLen. The first packet starts with an object header (HEAD_OBJ, OBJ_FLAG, the name length and
 * name bytes, the total data length). Each packet then carries HEAD, the low 16 bits of the static
 * id, a length field and its slice of data.
 */
package com.solroria.models;

import android.util.Log;

import com.eldevio.repository.tools.BDMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Bd3VoiceData {
	public static final int HEAD_OBJ = 0x12;
	public static final int HEAD = 0x13;
	public static final int OBJ_FLAG = 0x05;
	/**
	 * Used in the first packet both as a length (byte count) and as bytes from getBytes() with the
	 * platform default charset.
	 */
	private String fileNmae = "";
	private byte[] fileData = null;
	// 音频包大小
	int packLen = 1700;
	int voicespeed;
	int voicelen;
	/**
	 * Static, so every instance shares it and each constructor call overwrites it; packets use
	 * only its low 16 bits.
	 */
	public static int id; // 音频包id

	public Bd3VoiceData(String FileName, int VoiceSpeed, int VoiceLen,
			byte[] data, int PackLen) {
		fileNmae = FileName;
		fileData = data;
		packLen = PackLen;
		voicespeed = VoiceSpeed;
		voicelen = VoiceLen;
		Date now = new Date();
		id = (int) now.getTime();
    }

	/**
	 * Leaves packLen at its default of 1700; the byte VoiceSpeed is sign-extended here but masked
	 * back to one byte when written.
	 */
	public Bd3VoiceData(String FileName,byte[] data,byte VoiceSpeed,int VoiceLen) {
		fileNmae = FileName;
		fileData = data;
		voicespeed = VoiceSpeed;
		voicelen = VoiceLen;
		Date now = new Date();
		id = (int) now.getTime();
	}

	/**
	 * Returns null for null data and an empty list for a zero-length array, because the loop body
	 * never runs.
	 */
	public List<String> getDataList() {
		if (fileData == null) {
			return null;
		}
		List<String> datalistHex = new ArrayList<String>();

		String hexString = "";
		for (int i = 0; i < fileData.length;) {
			hexString = "";
			if (i == 0) {
				hexString += BDMethod.castIntToHexStringByNum(HEAD_OBJ, 2);
				hexString += BDMethod.castIntToHexStringByNum(OBJ_FLAG, 2);
				hexString += BDMethod.castIntToHexStringByNum(fileNmae.getBytes().length, 2);
				hexString += BDMethod.castBytesToHexString(fileNmae.getBytes());
				hexString += BDMethod.castIntToHexStringByNum(fileData.length, 4);
			}

			int len = fileData.length - i;
			Log.i("getDataList", "packlen->" + packLen + " i->" + i
					+ " fileData.length->" + fileData.length + " len->" + len);
			// The cap subtracts only bytes already in hexString: with a 4-byte name the first
			// packet's object header is 1+1+1+4+2 = 9 bytes, leaving 1691 data bytes of 1700;
			// later packets start empty and take up to 1700.
			if (len > packLen - hexString.length() / 2) {
				len = packLen - hexString.length() / 2;
			}

			hexString += BDMethod.castIntToHexStringByNum(HEAD, 2);
			hexString += BDMethod.castIntToHexStringByNum(id & 0xFFFF, 4);
			if (i == 0) {
				// The +3 counts the one-byte voicespeed and two-byte voicelen fields that come
				// before the data in the first packet.
				hexString += BDMethod.castIntToHexStringByNum((len + 3) & 0xFFFF, 4);
				hexString += BDMethod.castIntToHexStringByNum(voicespeed & 0xFF, 2);
				hexString += BDMethod.castIntToHexStringByNum(voicelen & 0xFFFF, 4);
			} else {
				hexString += BDMethod.castIntToHexStringByNum(len & 0xFFFF, 4);
			}

			hexString+=BDMethod.castBytesToHexString(BDMethod.subBytes(fileData, i, len));

			i += len;
			datalistHex.add(hexString);
			Log.i("getDataList", "i:" + i + " len:" + len);
		}

		return datalistHex;
	}

}
