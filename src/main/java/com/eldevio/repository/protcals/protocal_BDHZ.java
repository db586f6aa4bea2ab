/*
 * Builds the comma-separated text commands sent to a device and recognises the start of the
 * messages it sends back, using only static methods and no shared state. Each gen_ method joins a
 * command name and its arguments into a body, encodes that body (GBK in most methods, the platform
 * default charset in gen_set), and passes the bytes through BDMethod.CheckByte and
 * BDMethod.castByteToHexString. It returns "$" + body + "*" + that hex + CRLF. The isHead_ methods
 * take raw received bytes and report whether they begin with a fixed byte prefix, so a caller can
 * pick a handler before parsing further. asciiToHex, checkXor and integerToHexString are hex
 * helpers; gen_pzmb relies on asciiToHex.
 */
package com.eldevio.repository.protcals;

import com.eldevio.repository.tools.BDMethod;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Has no fields and only static members, so it is used through the class name without an instance.
 */
public class protocal_BDHZ {
	// 配置文件SET
	public static String gen_set(String func, String value) {
		// The third and last fields are fixed at 1 and 0; for example gen_set("A", "B") builds the
		// body "BDHZ,SET,1,A,B,0".
		String intString = "BDHZ,SET," + 1 + "," + func + "," + value + "," + 0;
		// Unlike the other generators, this uses the platform default charset, so non-ASCII values
		// may give different bytes, and so a different check value, on different platforms.
		byte[] tempbBuff = intString.getBytes();
		// The check value is computed over the body only; the leading "$", the "*" and the CRLF
		// are added around it afterwards.
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	public static boolean isHead_BDHZ(byte[] bytes) {
		// The length guard keeps every index read in range, but it demands at least seven bytes
		// although only five are compared, so a five- or six-byte buffer with this prefix returns
		// false. A null array throws NullPointerException. The other isHead_ methods below follow
		// the same pattern.
		return bytes.length > 6 && bytes[0] == 0x24 && bytes[1] == 0x42 && bytes[2] == 0x44 && bytes[3] == 0x48 && bytes[4] == 0x5A;
	}

	/*
	01 终端在指定号码存储位置上存储联系人
	02 终端按指定的联系人定位信息查找地址簿中所有联系人
	03 终端查询指定号码存储位置上联系人存储情况
	04 终端查询后n个联系人信息(后一联系人比前一个联系人的号码要大)
	05 终端查询前n个联系人信息(后一联系人比前一个联系人的号码要小)
	06 终端在指定号码存储位置上删除联系人
	07 清除地址簿中所有联系人(request or not)
	08 终端查询指定名称和号码存储位置上联系人存储情况
	 */
	// 操作联系人
	public static String gen_cxlxr(int medth, int NumberofContacts, String ContactName, int medth2, String ContactNumber,
			int personID, String Reserve) {
		// Method 0 sends a fixed all-zero sentence and ignores every other argument.
		if (medth == 0) {
			byte[] tempbBuff = new byte[0];
			// If the runtime lacks GBK, the stack trace is printed and the empty array is kept.
			// The check value is then computed over zero bytes while the returned sentence still
			// carries the full body. Every later try block in this class behaves the same way.
			try {
				tempbBuff = "CXLXR,0,0,0,0,0,0,0".getBytes("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return "$CXLXR,0,0,0,0,0,0,0*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
		} else {
			// String arguments are inserted unescaped: a null becomes the text "null", and a comma
			// inside ContactName or ContactNumber shifts every later field.
			String intString = "CXLXR," + medth + "," + NumberofContacts + "," + ContactName + "," + medth2 + ","
					+ ContactNumber + "," + personID + "," + Reserve;
			byte[] tempbBuff = new byte[0];
			try {
				tempbBuff = intString.getBytes("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
		}
	}
	/*
	01 终端响应父机对某个号码方式发起的请求
	02 终端响应父机请求，发起呼叫某个联系人
	 */
	// 响应拔打电话方式
	public static String gen_cxxlh(int nStatus) {
		// The trailing comma leaves an empty last field; for example nStatus 2 gives the body
		// "CXXLH,2,".
		String intString = "CXXLH," + nStatus + ",";
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}
	/*
    0 标记一个点
    1 标记一个点，相同名称直接覆盖
    2 标记一个点，相同名称不直接覆盖,而是起另外一个名称存储，名称添加当前时间
    3 标记多个点，用连号命名
    4 清除所有标记点
	 */
	// 标注地标点
	public static String gen_pzmb(int method, int PromptVoices, String GeographicalName) {
		// Method 0 sends a fixed sentence and ignores PromptVoices and GeographicalName.
		if (method == 0) {
			byte[] tempbBuff = new byte[0];
			try {
				tempbBuff = "PZMB,0,0,0".getBytes("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return "$PZMB,0,0,0*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
		} else {
			// The name is sent as hex digits, so its commas or non-ASCII characters cannot disturb
			// the body. For example method 1, PromptVoices 0 and name "AB" give "PZMB,1,0,4142".
			String a = asciiToHex(GeographicalName);
			String intString = "PZMB," + method + "," + PromptVoices + "," + a;
			byte[] tempbBuff = new byte[0];
			try {
				tempbBuff = intString.getBytes("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
		}
	}
	/*
   将字符串按GB2312编码后再转为十六进制。
   @param str 要转换的字符串。
   @return 字符串的十六进制表示。
	 */
	public static String asciiToHex (String str) {
		// Characters GB2312 cannot represent are replaced by the charset's replacement byte rather
		// than raising an error; a null str throws NullPointerException.
		byte[] bytes = str.getBytes(Charset.forName("GB2312"));
		StringBuilder buff = new StringBuilder();
		for (byte aByte : bytes) {
			// Formatting a byte with %02X prints its unsigned value in two digits, so the byte -1
			// becomes "FF". The result is always twice as many characters as there are encoded
			// bytes.
			buff.append(String.format("%02X", aByte));
		}
		return buff.toString();
	}

	// 心率监测数据采集频率
	public static String gen_xlcx(long PacketHoldTime) {
		// The long is written in decimal, with a leading "-" if negative; for example 30 gives
		// "XLCX,30".
		String intString = "XLCX," + PacketHoldTime;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	// 用户填报
	/*
    01 要添加tag项,如果原来的tag已经存在，则替换；
    02要删除tag项目；

    tag为2字节的字符串，例如移动警局tag项目为"CJ".
    value的长度最大为768字节字符串。
	 */
	public static String gen_yhtb(String UserInfomation) {
		// UserInfomation is appended as is; its length and any commas or "*" inside it are not
		// checked here.
		String intString = "YHTB," + UserInfomation;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	// 反向探报
	public static String gen_fxtb(long ReportCycle) {
		// As with gen_xlcx, the long becomes a single decimal field after the command name.
		String intString = "FXTB," + ReportCycle;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}
	/*
   通讯录内容
    如果成功的存入联系人，终端响应"$WDTB,1,0*hh"，其中hh为校验
    如果存储失败，终端响应 "$WDTB,1,1*hh"
	 */
	// 操纵指定的通讯录
	public static String gen_wdtb(int method, String ContactContent) {
		if (method == 0) {
			byte[] tempbBuff = new byte[0];
			try {
				tempbBuff = "WDTB,0,00".getBytes("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return "$WDTB,0,00*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
		} else {
			String intString = "WDTB," + method + "," + ContactContent;
			byte[] tempbBuff = new byte[0];
			try {
				tempbBuff = intString.getBytes("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
		}
	}

	// 音频开关机设定：（请求后，成功与失败均向主机回复询问）
	/*
    01 开机（成功：$AUCM,1,0*hh<CR><LF> ，失败$AUCM,1,1 或都没有）
    02 关机（成功：$AUCM,1,0*hh<CR><LF> ，失败$AUCM,1,1 或都没有）
	 */
	public static String gen_aucm(int OnoroFF) {
		// The second field is always 0 and the argument becomes the third; for example gen_aucm(1)
		// gives "AUCM,0,1".
		String intString = "AUCM,0," + OnoroFF;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}
	/*
     03 飞行数据
    04 北斗数据
    05 导航数据
	 */
	// 导出轨迹文件
	public static String gen_flysj(int method, int l, int d, String cfflyname, String szflyname) {
		String intString = "";
		// Method 1 selects RDSJ and 2 selects RNSJ; any other value, including 0 and negatives,
		// selects FLYSJ. All three names take the same four fields in the same order.
		if (method == 1) intString = "RDSJ," + l + "," + d + "," + cfflyname + "," + szflyname ;
		else if (method == 2) intString = "RNSJ," + l + "," + d + "," + cfflyname + "," + szflyname ;
		else intString = "FLYSJ," + l + "," + d + "," + cfflyname + "," + szflyname ;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	// 通话限制启禁夜间通话
	/*
    01 启用通话限制
    02 禁用通话限制
	 */
	public static String gen_xlxz(int nMode, int nPersonID, String strLimitIn, String strLimitOut, String strReserve) {
		String intString = "";
		// All five values are joined unchecked, so an empty string leaves an empty field between
		// commas.
		intString = "XLXZ," + nMode + "," + nPersonID + "," + strLimitIn + "," + strLimitOut + "," + strReserve ;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	// 信息填报日志查询
	public static String gen_ycrz(int method, String DataPacketID) {
		// Method 0 sends the fixed body "YCRZ,0,00" and ignores DataPacketID.
		if (method == 0) {
			byte[] tempbBuff = new byte[0];
			try {
				tempbBuff = "YCRZ,0,00".getBytes("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return "$YCRZ,0,00*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
		} else {
			String intString = "YCRZ," + method + "," + DataPacketID;
			byte[] tempbBuff = new byte[0];
			try {
				tempbBuff = intString.getBytes("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
		}
	}

	//高度高程拟合信号强度查询
	public static String gen_fkiqr(String str) {
		// str follows a single comma, so a caller can pass several fields at once by embedding
		// commas in it.
		String intString = "FKIQR," + str;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	//	推算首页
	public static String gen_tbwz(String szPosData, double dHeight,String szPosData2, double dHeight2) {
		// The output order is height, position, height, position, unlike the parameter order.
		// Doubles use Double.toString, so 12 becomes "12.0" and values of 10^7 or more use
		// exponent form such as "1.0E7".
		String intString = "TBWZ," + dHeight + "," + szPosData + "," + dHeight2 + "," + szPosData2;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	//开关sos
	public static String gen_opnsos(String szNumber, boolean bOpen, String szCompanyNumber) {
		int bOpen_i = 0;
		// The boolean becomes 1 or 0; the third and fifth fields are fixed at 1 and 60.
		if (bOpen) bOpen_i = 1;
		else bOpen_i = 0;
		// For example gen_opnsos("110", true, "120") builds "BDHZ,SOS,1,1,60,110,120".
		String intString = "BDHZ,SOS,1," + bOpen_i + ",60," + szNumber + "," + szCompanyNumber;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	//	请示好友的位置
	public static String gen_fcxwz(int nStatus, int nFriendID1,int nFriendID2) {
		// The status and both IDs are written in decimal, in argument order, with no range checks.
		String intString = "FCXWZ," + nStatus + "," + nFriendID1 + "," + nFriendID2;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	//通讯好友
	public static String gen_ccwah(int Call_Status, int nStartHour, int nStartMinute,
								   int nEndHour, int nEndMinute, String szDescribe) {
		// Times are written without zero padding or range checks, so a start of 9:05 appears as
		// the fields "9,5".
		String intString = "CCWAH," + Call_Status + "," + nStartHour + "," + nStartMinute + ","
				+ nEndHour + "," + nEndMinute + "," + szDescribe;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}
	//	应用标记
	/*
	type : 0 : 发布标记
		1 ： 暂停标记
		2 ： 继续标记
		3 ： 撤回标记
	id ：应用标记编号1
	bmid ：底图编号MAPID
	jwd ：json数据
	 */
	public static String gen_fcxbj(int type, int id, int bmid, String jwd) {
		// jwd is appended raw, so commas inside the JSON text also read as field separators in the
		// body.
		String intString = "FCXBJ," + type + "," + id + "," + bmid + "," + jwd;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	/**
	 * 进行异或运算
	 *
	 * @param allMsg 要异或的字符串
	 * @return 结果的String型数据
	 */
	public static String checkXor(String allMsg) {
		int result = 0;

		// Reads the input two characters at a time as one hex byte. An odd length makes the last
		// substring throw StringIndexOutOfBoundsException, a non-hex pair throws
		// NumberFormatException, and an empty string yields "00".
		for (int i = 0; i < allMsg.length(); i += 2) {
			int temp = Integer.parseInt(allMsg.substring(i, i + 2), 16);
			// For example "4142" gives 0x41 ^ 0x42 = 0x03, returned as "03".
			result = result ^ temp;
		}

		return integerToHexString(result);
	}

	/**
	 * 转16进制数所用
	 *
	 * @param result 需要转换的整型
	 * @return 转换后的16进制字符串
	 */
	public static String integerToHexString(int result) {
		// A negative int prints as eight digits of two's complement; for example -1 gives
		// "ffffffff" and then "FFFFFFFF".
		String str = Integer.toHexString(result);
		// Pads to an even digit count: 3 becomes "03", 0x100 becomes "0100" and 0 becomes "00".
		if (str.length() % 2 != 0) {
			str = "0" + str;
		}
		return str.toUpperCase();
	}

	// 消息删除
	/*
	 * flag = 0 删除所有信息，
	 * flag = 1 删除指定ID的信息
	 * flag = 2 删除接收的信息
	 * flag = 3 删除已发的信息
	 */
	public static String gen_fcxms(int flag, int MsgID) {
		// MsgID is written for every flag, including flags that do not name a single message.
		String intString = "FCXMS," + flag + "," + MsgID;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	// 消息单路发送
	public static String gen_fcxdl(int UserID) {
		// The last field is always the literal "00"; for example UserID 5 gives "FCXDL,5,00".
		String intString = "FCXDL," + UserID + ",00";
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	// 跟踪探报
	public static String gen_yztb(int TracePublicInternet) {
		// The int is written as the only field after the command name.
		String intString = "YZTB," + TracePublicInternet;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	// 定位准备
	public static String gen_fcxtx(int nPassagewayID, int lUserID){
		// Both ints are written in decimal, in argument order.
		String intString = "FCXTX," + nPassagewayID + "," + lUserID;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	// 密码设置
	public static String gen_fcxpw(int nMode, int nData){
		// This overload sends two fields; the compiler picks it or the three-argument version by
		// argument count.
		String intString = "FCXPW," + nMode + "," + nData;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	// 密码设置
	public static String gen_fcxpw(int nMode, int nData, int lUserID){
		// This version is the same as the two-argument one with lUserID appended as a fourth
		// field.
		String intString = "FCXPW," + nMode + "," + nData + "," + lUserID;
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}

	// 指令调试
	public static String gen_fcxbb(){
		// Takes no input; the body is fixed, yet the check value is still computed on every call.
		String intString = "FCXBB,0,00";
		byte[] tempbBuff = new byte[0];
		try {
			tempbBuff = intString.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "$" + intString + "*" + BDMethod.castByteToHexString(BDMethod.CheckByte(tempbBuff, tempbBuff.length)) + "\r\n";
	}


////////////////////////////////////////////////////////////////////////

	public static boolean isHead_DWZXX(byte[] bytes) {
		// This and the next five methods compare six bytes, so the guard also requires at least
		// one byte after the prefix.
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x44 && bytes[2] == 0x57 && bytes[3] == 0x5A && bytes[4] == 0x58 && bytes[5] == 0x58);
	}

	public static boolean isHead_DBJXX(byte[] bytes) {
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x44 && bytes[2] == 0x42 && bytes[3] == 0x4A && bytes[4] == 0x58 && bytes[5] == 0x58);
	}

	public static boolean isHead_DMSXX(byte[] bytes) {
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x44 && bytes[2] == 0x4D && bytes[3] == 0x53 && bytes[4] == 0x58 && bytes[5] == 0x58);
	}

	public static boolean isHead_DDLXX(byte[] bytes) {
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x44 && bytes[2] == 0x44 && bytes[3] == 0x4C && bytes[4] == 0x58 && bytes[5] == 0x58);
	}

	public static boolean isHead_DPWXX(byte[] bytes) {
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x44 && bytes[2] == 0x50 && bytes[3] == 0x57 && bytes[4] == 0x58 && bytes[5] == 0x58);
	}

	public static boolean isHead_DBBXX(byte[] bytes) {
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x44 && bytes[2] == 0x42 && bytes[3] == 0x42 && bytes[4] == 0x58 && bytes[5] == 0x58);
	}
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public static boolean isHead_BDWAX(byte[] bytes) {
		return bytes.length > 6 && bytes[0] == 0x24 && bytes[1] == 0x42 && bytes[2] == 0x44 && bytes[3] == 0x57 && bytes[4] == 0x41 && bytes[5] == 0x58;
	}

	public static boolean isHead_BDDLYRN(byte[] bytes) {
		return bytes.length > 6 && bytes[0] == 0x24 && bytes[1] == 0x44 && bytes[2] == 0x4C && bytes[3] == 0x59 && bytes[4] == 0x52 && bytes[5] == 0x4E;
	}

	public static boolean isHead_BDNRC(byte[] bytes) {
		return bytes.length > 6 && bytes[0] == 0x24 && bytes[1] == 0x42 && bytes[2] == 0x44 && bytes[3] == 0x4E && bytes[4] == 0x52 && bytes[5] == 0x43;
	}

	public static boolean isHead_LXRXX(byte[] bytes) {
		return bytes.length > 6 && bytes[0] == 0x24 && bytes[1] == 0x4C && bytes[2] == 0x58 && bytes[3] == 0x52 && bytes[4] == 0x58 && bytes[5] == 0x58;
	}

	public static boolean isHead_MBXX(byte[] bytes) {
		// Only five bytes are compared here, yet at least seven must be present.
		return bytes.length > 6 && bytes[0] == 0x24 && bytes[1] == 0x4D && bytes[2] == 0x42 && bytes[3] == 0x58 && bytes[4] == 0x58;
	}

	public static boolean isHead_FXTB(byte[] bytes) {
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x46 && bytes[2] == 0x58 && bytes[3] == 0x54 && bytes[4] == 0x42);
	}

	public static boolean isHead_WDXX(byte[] bytes) {
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x57 && bytes[2] == 0x44 && bytes[3] == 0x58 && bytes[4] == 0x58);
	}

	// 音频开关机设定回应
	public static boolean isHead_AUEC(byte[] bytes) {
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x41 && bytes[2] == 0x55 && bytes[3] == 0x45 && bytes[4] == 0x43);
	}

	// 导出轨迹文件
	public static boolean isHead_BDSJX(byte[] bytes) {
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x42 && bytes[2] == 0x44 && bytes[3] == 0x53 && bytes[4] == 0x4A && bytes[5] == 0x58);
	}

	// 导出轨迹文件
	public static boolean isHead_RDSJX(byte[] bytes) {
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x52 && bytes[2] == 0x44 && bytes[3] == 0x53 && bytes[4] == 0x4A && bytes[5] == 0x58);
	}

	// 导出轨迹文件
	public static boolean isHead_RNSJX(byte[] bytes) {
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x52 && bytes[2] == 0x4E && bytes[3] == 0x53 && bytes[4] == 0x4A && bytes[5] == 0x58);
	}

	// 通讯录存储成功与否
	public static boolean isHead_XLFK(byte[] bytes) {
		// Uses a length above 4 instead of 6, so a buffer of exactly five matching bytes passes,
		// unlike the other checks.
		return bytes.length > 4 && (bytes[0] == 0x24 && bytes[1] == 0x58 && bytes[2] == 0x4C && bytes[3] == 0x46 && bytes[4] == 0x4B);
	}

	//日志查询回复
	public static boolean isHead_YCXX(byte[] bytes) {
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x59 && bytes[2] == 0x43 && bytes[3] == 0x58 && bytes[4] == 0x58);
	}

	// 终端状态回复信息
	public static boolean isHead_SBZT(byte[] bytes) {
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x53 && bytes[2] == 0x42 && bytes[3] == 0x5A && bytes[4] == 0x54);
	}

	// 终端响应父机对某个号码方式发起的请求
	public static boolean isHead_CXXLH(byte[] bytes) {
		return bytes.length > 6 && (bytes[0] == 0x24 && bytes[1] == 0x43 && bytes[2] == 0x58 && bytes[3] == 0x58 && bytes[4] == 0x4C && bytes[5] == 0x48);
	}

	public static String gen_dljc() {
		// Unlike the other generators, the characters after "*" are a literal, not computed
		// through BDMethod.CheckByte, so changing the text before "*" does not update them.
		return ("$BDHZ,DLJC,1*24" + "\r\n");
	}

	public static String gen_ztjc() {
		// Like gen_dljc, this returns a fixed literal; only the command name and the two
		// characters after "*" differ.
		return ("$BDHZ,ZTJC,1*22" + "\r\n");
	}
}
