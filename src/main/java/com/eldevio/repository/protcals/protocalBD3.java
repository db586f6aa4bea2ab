/*
 * Builds outgoing text sentences and recognizes the headers of incoming ones for a serial-style
 * protocol. Each gen_ method joins a sentence tag and its fields with commas. It computes a check
 * byte over that body with BDMethod.CheckByte, then frames it as "$" + body + "*" + hex check byte
 * + CRLF. Some generators encode the body as GBK before checksumming, while others use the
 * platform default charset. The is…Head methods compare the first bytes of a received buffer with
 * a "$"-prefixed tag, and every member is static with no shared state.
 */
package com.eldevio.repository.protcals;

import android.util.Log;

import com.eldevio.repository.tools.BDMethod;
import com.example.JmManager;
import com.example.Util;

import java.io.UnsupportedEncodingException;

/**
 * Stateless holder of static builders and matchers, so callers use it without creating instances.
 */
public class protocalBD3 {
	/**
	 * Fields are appended in parameter order, so gen_ccass(1,2,3,4,5) yields the body
	 * "CCASS,1,2,3,4,5" before framing.
	 */
	public static String gen_ccass(int S, int SN, int TD,int FL, int BE) {
		String tmp = "CCASS,"+S+","+SN+","+TD+","+FL+","+BE;
		
		// Uses the platform default charset; the check byte covers only the body, because it is
		// computed before "$" and "*" are added.
		byte[] tmp_bytes = tmp.getBytes();
		// Framing order matters: the checksum must be taken over the unframed body, then the hex
		// check byte and CRLF terminator are appended.
		tmp = "$" + tmp + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		
		return tmp;
	}

	/**
	 * Field order in the sentence follows the parameter list, so TD comes before SN here.
	 */
	public static String gen_ccbem(int TD, int SN ,int MC, int MA) {
		String tmp ="CCBEM,"+TD+","+SN+","+MC+","+MA;
		
		byte[] tmp_bytes = tmp.getBytes();
		tmp = "$"+tmp+"*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		
		return tmp;
	}
	
	/**
	 * The body is the tag CCDTQ followed by the single field S.
	 */
	public static String gen_cddtq(int S) {
		String tmp = "CCDTQ,"+S;
		
		byte[] tmp_bytes = tmp.getBytes();
		tmp = "$"+tmp + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		return tmp;
	}
	
	/**
	 * String fields are concatenated verbatim, so a comma inside UIK becomes an extra field
	 * separator and a null UIK appears as the text "null".
	 */
	public static String gen_ccecu(String UIK, int UCN) {
		
		String tmp = "CCECU,"+UIK+","+UCN;
		
		byte[] tmp_bytes = tmp.getBytes();
		tmp = "$"+tmp+"*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		return tmp;
	}
	
	public static String gen_ccepq(String UIK, int TC, int TL, int MD, int LVN, int LN, int BT, int ET, int TS, String LDB, String LLS) {
		String tmp = null;
		tmp = "CCEPQ,"+UIK+","+TC+","+TL+","+MD+","+LVN+","+LN+","+BT+","+ET+","+TS+","+LDB+","+LLS;

		byte[] tmp_bytes = new byte[0];
		try {
			// GBK bytes are checksummed so that non-ASCII text in the string fields is counted as
			// a GBK receiver would see it. If GBK is unsupported, tmp_bytes stays an empty array
			// and the check byte is computed over no bytes.
			tmp_bytes = tmp.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		tmp = "$" + tmp + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		return tmp;
	}
	
	public static String gen_ccgbq(int TP, String FC, int TN, String CON,String UC) {
		
		String tmp = "CCGBQ,"+TP+","+FC+","+TN+","+CON+","+UC;
		
		byte[] tmp_bytes = new byte[0];

		try {
			tmp_bytes = tmp.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		tmp = "$"+tmp+"*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		return tmp;
	}
	
	/**
	 * The tag uses "--" in place of a talker prefix, matching what isBDHead_BDGXP looks for in
	 * received data.
	 */
	public static String gen_ccgxp(int S, String ST) {
		String tmp = "--GXP,"+S+","+ST;
		
		byte[] tmp_bytes = tmp.getBytes();
		tmp = "$"+tmp+"*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		return tmp;
	}
	
	public static String gen_ccicr(int S, String TY) {
		
		String tmp = "CCICR,"+S+","+TY;
		
		byte[] tmp_bytes = tmp.getBytes();
		tmp = "$"+tmp+"*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		return tmp;
	}

	public static String gen_cclzp(int G, int S, String ST) {
		// Same "--" prefixed form as gen_ccgxp, matching isBDHead_BDLZP.
		String tmp = "--LZP,"+G+","+S+","+ST;
		
		byte[] tmp_bytes = tmp.getBytes();
		tmp = "$"+tmp+"*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		return tmp;
	}

	/**
	 * Eleven fields are appended in parameter order after the CCMSQ tag, with the body checksummed
	 * as GBK.
	 */
	public static String gen_ccmsq(int LVN, int TP, int GTL, String GTS, String GTE, String O, int N1, String A1, int N2, String A2, int N3) 
	{
		String tmp = "CCMSQ,"+LVN+","+TP+","+GTL+","+GTS+","+GTE+","+O+","+N1+","+A1+","+N2+","+A2+","+N3;
		
		byte[] tmp_bytes = new byte[0];
		try 
		{
			tmp_bytes = tmp.getBytes("gbk");
		} catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		tmp = "$"+tmp+"*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		
		return tmp;
	}
	
	
	public static String gen_ccqrq(String QRC, int SN, int DS) 
	{
		String tmp = null;
		tmp = "CCQRQ,"+QRC+","+SN+","+DS;
		
		byte[] tmp_bytes = new byte[0];
		try 
		{

			tmp_bytes = tmp.getBytes("gbk");
		} catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		tmp = "$"+tmp+"*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		return tmp;
	}

	public static String gen_ccofq(int TP, int GS) {
		String tmp = "CCOFQ,"+TP+","+GS;
		
		byte[] tmp_bytes = tmp.getBytes();
		tmp = "$"+tmp+"*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		return tmp;
	}
	
	public static String gen_ccsnp(int FC, String O) {
		// The "--SNP" tag matches the prefix tested by isBDHead_BDSNP.
		String tmp = "--SNP,"+FC+","+O;
		
		byte[] tmp_bytes = tmp.getBytes();
		tmp = "$"+tmp+"*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		return tmp;
	}
	
	/**
	 * Thirteen fields are appended in parameter order, so a comma inside any string argument
	 * shifts every later field.
	 */
	public static String gen_cctbq(String CC, int ST, int CT, int BT, int ET, String FL,String N,String A1,String A2, String A3,int SD,String A4,int RN) {
		String tmp = "CCTBQ,"+CC+","+ST+","+CT+","+BT+","+ET+","+FL+","+N+","+A1+","+A2+","+A3+","+SD+","+A4+","+RN;
		
		byte[] tmp_bytes = new byte[0];
		try {
			tmp_bytes = tmp.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		tmp = "$" + tmp + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		return tmp;
	}
	
	public static String gen_cctcq(String CC,int ST, int CT, int SD,String BL,int RN) {
		// A mode value of 3 is written on the wire as 2; only the encoding of BL below differs.
		// For example, SD=3 puts ",2" in the fifth field.
		String tmp = "CCTCQ," + CC + "," + ST + "," + CT + "," + (SD == 3 ? 2 : SD);
		
		// For SD other than 3, BL is sent as given. For SD 3, BL is GBK-encoded, prefixed with the
		// byte 0xA4 and hex-encoded. For example, gen_cctcq("1",0,1,3,"ab",5) gives
		// "CCTCQ,1,0,1,2," + hex of {0xA4,'a','b'} + ",5".
		if(SD != 3){
			tmp = tmp + "," + BL + "," + RN;
		}else{
			// If GBK encoding fails, the array stays empty and only the 0xA4 prefix byte is
			// hex-encoded.
			byte[] tmp_bytes1 = new byte[0];
			try {
				tmp_bytes1 = BL.getBytes("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			tmp = tmp + "," + BDMethod.castBytesToHexString(BDMethod.conArrayOfBytes(new byte[]{(byte)0xA4},tmp_bytes1)) + "," + RN;
		}
		
		byte[] tmp_bytes = new byte[0];
		try {
			// The whole body is re-encoded as GBK for the checksum, which matters when BL is sent
			// raw and contains non-ASCII text.
			tmp_bytes = tmp.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		tmp = "$" + tmp + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		// The logged string includes the trailing CRLF.
		Log.d("gen_cctcq ", "result = " + tmp);
		
		return tmp;
	}
	/**
	 * Mirrors gen_cctcq with tag CCTCS, and appends FL after RN in both branches.
	 */
	public static String gen_xscctcq(String CC,int ST, int CT, int SD,String BL,int RN,  String FL) {
		String tmp = "CCTCS," + CC + "," + ST + "," + CT + "," + (SD == 3 ? 2 : SD);
		
		if(SD != 3){
			tmp = tmp + "," + BL + "," + RN + "," + FL;
		}else{
			byte[] tmp_bytes1 = new byte[0];
			try {
				tmp_bytes1 = BL.getBytes("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			tmp = tmp + "," + BDMethod.castBytesToHexString(BDMethod.conArrayOfBytes(new byte[]{(byte)0xA4},tmp_bytes1)) + "," + RN+ "," + FL;
		}
		
		byte[] tmp_bytes = new byte[0];
		try {
			tmp_bytes = tmp.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		tmp = "$" + tmp + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		Log.d("gen_cctcq ", "result = " + tmp);
		
		return tmp;
	}
	
	public static String gen_cctcqbyjm(String CC,int ST, int CT, int SD,String BL,int RN) {
		// A new JmManager is created on each call, and getcipherText transforms the payload bytes
		// before they are hex-encoded with Util.getHexString.
		JmManager temp_jm = new JmManager();
		String tmp = "CCTCQ," + CC + "," + ST + "," + CT + "," + (SD == 3 ? 2 : SD);
		String fl = null;
		
		if(SD != 3){
			// In this branch BL must be a hex string, because it is parsed with
			// Util.hexStringToBytes before being passed to getcipherText.
			fl = Util.getHexString(temp_jm.getcipherText(Util.hexStringToBytes(BL)));
			tmp = tmp + "," + fl + "," + RN;
		}else{
			try {
				byte[] tmp_bytes1 = new byte[0];
				tmp_bytes1 = BL.getBytes("gbk");
				// For mode 3, the 0xA4-prefixed GBK bytes of BL are passed to getcipherText
				// instead of the raw text.
				fl = Util.getHexString(temp_jm.getcipherText(BDMethod.conArrayOfBytes(new byte[]{(byte)0xA4},tmp_bytes1))) ;
				tmp = tmp + "," + fl + "," + RN;
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				
				// On encoding failure the payload field is written empty, so the sentence still
				// carries the same number of fields.
				tmp = tmp + "," + "" + "," + RN;
			}
		}
		
		byte[] tmp_bytes = new byte[0];
		try {
			tmp_bytes = tmp.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		tmp = "$" + tmp + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
		Log.d("gen_cctcq", "resultjm1`1 = " + tmp);
		
		return tmp;
	}
	
	/**
	 * Passes only when the buffer holds more than six bytes, even though six are compared, so a
	 * bare six-byte "$BDACK" returns false. The short-circuit && keeps the index checks from
	 * running out of bounds on short input, but a null array throws.
	 */
	public static boolean isBDHead_BDACK(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'A' && aa[4] == 'C' && aa[5] == 'K');
	}
	
	/**
	 * Seven bytes are compared, so a seven-byte buffer is the shortest that can match.
	 */
	public static boolean isQXHead_Rev(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'Q' && aa[2] == 'X' && aa[3] == 'L' && aa[4] == 'M' && aa[5] == 'S' && aa[6] == 'G');
	}

	/**
	 * Five bytes are compared, yet the guard still requires at least seven bytes.
	 */
	public static boolean isBDHead_DWZT(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'D' && aa[2] == 'W' && aa[3] == 'Z' && aa[4] == 'T');
	}

	/**
	 * Eight bytes are compared, so the guard requires more than seven.
	 */
	public static boolean isBDHead_CNO(byte[] aa) {
		return aa.length > 7 && (aa[0] == 0x24 && aa[1] == 'Q' && aa[2] == 'X' && aa[3] == 'L' && aa[4] == 'B' && aa[5] == 'C' && aa[6] == 'N' && aa[7] == 'Q');
	}

	public static boolean isBDHead_BDCOV(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'C' && aa[4] == 'O' && aa[5] == 'V');
	}

	public static boolean isBDHead_BDDTI(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'D' && aa[4] == 'T' && aa[5] == 'I');
	}

	public static boolean isBDHead_BDEPI(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'E' && aa[4] == 'P' && aa[5] == 'I');
	}

	public static boolean isBDHead_BDFKI(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'F' && aa[4] == 'K' && aa[5] == 'I');
	}

	public static boolean isBDHead_BDFKR(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'F' && aa[4] == 'K' && aa[5] == 'R');
	}
	
	/**
	 * Five bytes are compared, and the buffer must hold at least five bytes.
	 */
	public static boolean isBDHead_XLXX(byte[] aa) {
		return aa.length > 4 && (aa[0] == 0x24 && aa[1] == 'X' && aa[2] == 'L' && aa[3] == 'X' && aa[4] == 'X');
	}

	public static boolean isBDHead_BDGBI(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'G' && aa[4] == 'B' && aa[5] == 'I');
	}

	/**
	 * Matches the "$--GXP" prefix produced by gen_ccgxp.
	 */
	public static boolean isBDHead_BDGXP(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == '-' && aa[2] == '-' && aa[3] == 'G' && aa[4] == 'X' && aa[5] == 'P');
	}
	
	public static boolean isBDHead_BDIBD(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'I' && aa[4] == 'B' && aa[5] == 'D');
	}

	public static boolean isBDHead_BDICG(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'I' && aa[4] == 'C' && aa[5] == 'G');
	}

	public static boolean isBDHead_BDICP(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'I' && aa[4] == 'C' && aa[5] == 'P');
	}

	public static boolean isBDHead_BDICW(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'I' && aa[4] == 'C' && aa[5] == 'W');
	}

	public static boolean isBDHead_BDICZ(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'I' && aa[4] == 'C' && aa[5] == 'Z');
	}

	/**
	 * Matches the "$--LZP" prefix produced by gen_cclzp.
	 */
	public static boolean isBDHead_BDLZP(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == '-' && aa[2] == '-' && aa[3] == 'L' && aa[4] == 'Z' && aa[5] == 'P');
	}

	public static boolean isBDHead_BDMCH(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'M' && aa[4] == 'C' && aa[5] == 'H');
	}

	public static boolean isBDHead_BDOBD(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'O' && aa[4] == 'B' && aa[5] == 'D');
	}

	public static boolean isBDHead_BDPWI(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'P' && aa[4] == 'W' && aa[5] == 'I');
	}

	public static boolean isBDHead_BDQRI(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'Q' && aa[4] == 'R' && aa[5] == 'I');
	}

	/**
	 * Matches the "$--SNP" prefix produced by gen_ccsnp.
	 */
	public static boolean isBDHead_BDSNP(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == '-' && aa[2] == '-' && aa[3] == 'S' && aa[4] == 'N' && aa[5] == 'P');
	}

	public static boolean isBDHead_BDTCI(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'T' && aa[4] == 'C' && aa[5] == 'I');
	}

	/**
	 * Like the other BD matchers, it compares six bytes and requires at least seven.
	 */
	public static boolean isBDHead_BDQPI(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'Q' && aa[4] == 'P' && aa[5] == 'I');
	}

	
}
