package com.eldevio.repository.protcals;

import com.eldevio.repository.tools.BDMethod;
import com.example.JmManager;
import com.example.Util;

import java.io.UnsupportedEncodingException;

/**
 * 北斗 2.1 协议：CC 开头的输入语句生成，BD/GP/GL/GN 输出语句的电文头判断。
 * 语句格式同 protocalBD3："$" + 语句体 + "*" + 语句体 GBK 字节的异或 + CRLF。
 */
public class protocal2_1 {

	private static String frame(String tmp) {
		byte[] tmp_bytes = new byte[0];
		try {
			tmp_bytes = tmp.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + tmp + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tmp_bytes, tmp_bytes.length)) + "\r\n";
	}

	// 输出控制：语句名留空，模式 1 关闭指定/2 打开指定/3 关闭全部/4 打开全部，频度
	public static String gen_ccrmo(int mode, int freq) {
		return frame("CCRMO,," + mode + "," + freq);
	}

	// IC 检测：指令类型（0 本机），下属用户帧号
	public static String gen_ccica(int type, int frameNum) {
		return frame("CCICA," + type + "," + String.format("%02d", frameNum));
	}

	// 通信申请：收信地址，通信类别，传输方式（0 汉字，1 代码，2 混发），电文
	// 混发时电文为 0xA4 加 GBK 字节的十六进制
	public static String gen_cctxa(String addr, int mode, int type, String data) {
		String tmp = "CCTXA," + addr + "," + mode + "," + type;
		if (type != 2) {
			tmp = tmp + "," + data;
		} else {
			byte[] tmp_bytes1 = new byte[0];
			try {
				tmp_bytes1 = data.getBytes("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			tmp = tmp + "," + BDMethod.castBytesToHexString(BDMethod.conArrayOfBytes(new byte[]{(byte) 0xA4}, tmp_bytes1));
		}
		return frame(tmp);
	}

	// 加密通信申请：电文按 protocalBD3.gen_cctcqbyjm 加密（密文以 0xDD 开头），混发时加密 0xA4 加 GBK 字节，
	// 其他传输方式的电文为十六进制
	public static String gen_cctxabyjm(String addr, int mode, int type, String data) {
		JmManager temp_jm = new JmManager();
		String tmp = "CCTXA," + addr + "," + mode + "," + type;
		if (type != 2) {
			tmp = tmp + "," + Util.getHexString(temp_jm.getcipherText(Util.hexStringToBytes(data)));
		} else {
			byte[] tmp_bytes1 = new byte[0];
			try {
				tmp_bytes1 = data.getBytes("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			tmp = tmp + "," + Util.getHexString(temp_jm.getcipherText(BDMethod.conArrayOfBytes(new byte[]{(byte) 0xA4}, tmp_bytes1)));
		}
		return frame(tmp);
	}

	// 定位申请：用户地址，定位类型，测高方式，高程指示，高程数据，其后三个数值与入站频度按参数顺序
	public static String gen_ccdwa(String addr, String typeA, int typeB, String typeC, String typeD,
								   double lon, double lat, double alt, int circle) {
		return frame("CCDWA," + addr + "," + typeA + "," + typeB + "," + typeC + "," + typeD + ","
				+ lon + "," + lat + "," + alt + "," + circle);
	}

	// 关闭 / 打开 RMC 定位输出
	public static String gen_clogps() {
		return frame("CCRMO,RMC,1,0");
	}

	public static String gen_opngps() {
		return frame("CCRMO,RMC,2,1");
	}

	public static String gen_ccwba(String a, String b, String c, String d) {
		return frame("CCWBA," + a + "," + b + "," + c + "," + d);
	}

	public static String gen_ccwaa(String a, String b, String c, String d, String e,
								   String f, String g, String h, String i, String j) {
		return frame("CCWAA," + a + "," + b + "," + c + "," + d + "," + e + "," + f + "," + g + "," + h + "," + i + "," + j);
	}

	public static String gen_ccpwd(String oldPwd, String newPwd) {
		return frame("CCPWD," + oldPwd + "," + newPwd);
	}

	public static String gen_cczdc(String addr) {
		return frame("CCZDC," + addr);
	}

	/**
	 * 电文头判断，与 protocalBD3 相同：比较 "$" 与语句名的前几个字节。
	 */
	public static boolean isBDHead_BDICI(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'I' && aa[4] == 'C' && aa[5] == 'I');
	}

	public static boolean isBDHead_BDBSI(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'B' && aa[4] == 'S' && aa[5] == 'I');
	}

	public static boolean isBDHead_BDTXR(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'T' && aa[4] == 'X' && aa[5] == 'R');
	}

	public static boolean isBDHead_BDFKI(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'F' && aa[4] == 'K' && aa[5] == 'I');
	}

	public static boolean isBDHead_BDDWR(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'D' && aa[4] == 'W' && aa[5] == 'R');
	}

	// 任意发送方（BD、GP、GN...）的 RMC
	public static boolean isHead_RMC(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[3] == 'R' && aa[4] == 'M' && aa[5] == 'C');
	}

	public static boolean isHead_BDGGA(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'B' && aa[2] == 'D' && aa[3] == 'G' && aa[4] == 'G' && aa[5] == 'A');
	}

	public static boolean isHead_GPGGA(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'G' && aa[2] == 'P' && aa[3] == 'G' && aa[4] == 'G' && aa[5] == 'A');
	}

	public static boolean isHead_GLGGA(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'G' && aa[2] == 'L' && aa[3] == 'G' && aa[4] == 'G' && aa[5] == 'A');
	}

	public static boolean isHead_GNGGA(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[1] == 'G' && aa[2] == 'N' && aa[3] == 'G' && aa[4] == 'G' && aa[5] == 'A');
	}

	// 任意发送方的 WAA
	public static boolean isHead_WAA(byte[] aa) {
		return aa.length > 6 && (aa[0] == 0x24 && aa[3] == 'W' && aa[4] == 'A' && aa[5] == 'A');
	}
}
