/*
 * Static helpers that validate and normalize strings, convert and format timestamps for display,
 * translate message codes to text, convert between full-width and half-width characters, write
 * numbers up to four digits in Chinese, convert between hex, binary and raw bytes, build an MD5
 * request signature and convert degree-minute-second coordinates. They also size Android UI
 * pieces: a custom toast, a bottom number-pad dialog, downscaled bitmaps and dp/px values. The
 * class keeps no state of its own; some methods read the XsSingle singleton, SharedPreferences or
 * the LitePal database. Several build on each other: GetTimeToAllTime uses GetTimeforYearZero and
 * getZeroClockTimestamp, GetSign uses Md5_encrypt, intToChinese uses getChinese and
 * getUnitChinese, and byte4ToFloat uses byte4ToInt.
 */
package Utils;

import CustomView.NumberKeyboardListener;

import DataBase.QXCode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.qxwz.xsapp.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import org.litepal.LitePal;

/**
 * @content 工具类
 */
public class XsUtils {

    /**
     * 是否是数字
     *
     * @param str
     * @return true or false
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        // Accepts an optional leading minus, one or more digits and an optional fraction with at
        // least one digit. "-3.5" passes, while "1.", ".5", "+1", "1e3" and "" fail, because
        // matches() needs the whole string to fit.
        Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
        return pattern.matcher(str).matches();
    }

    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return
     */
    public static String emptyString(String str) {
        // Null, empty and whitespace-only input all map to "". Any other string comes back
        // unchanged and untrimmed, so " a " keeps its spaces.
        if (str == null) {
            return "";
        } else if (str.length() == 0) {
            return "";
        } else if (str.trim().equals("")) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * This int overload has no empty case; it only converts the number to decimal text, e.g. -7
     * gives "-7".
     */
    public static String emptyString(int value) {
        return String.valueOf(value);
    }

    /**
     * 星历：FS 终端未持有、已过期或将过期时提示下载；勾选“七天内不再提示”后七天内不提示
     */
    public static boolean isXLPromptDue(Context context) {
        // All three conditions must hold: the device type is FS, the out-of-time flag is set or
        // the state is non-zero, and the current time is past the epoch-millisecond value stored
        // under SelectSevenDays. The "0" prefix makes an empty stored value parse as 0, and
        // non-numeric stored text throws NumberFormatException.
        return XsSingle.getInstance().getDeviceType() == XsSingle.FS
                && (XsSingle.getInstance().isXLOutTimeFlag() || XsSingle.getInstance().getXLState() != 0)
                && System.currentTimeMillis() > Long.parseLong("0" + SharedPreferencesUtil.getString(context, SharedPreferencesUtil.SelectSevenDays));
    }

    /**
     * 秒时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String getTimeFromSecond(long second) {
        // Scales seconds to milliseconds and reuses GetTime, so the result is in the device time
        // zone.
        return GetTime(second * 1000);
    }

    /**
     * 从 current 到 end（秒）的剩余时间："天,小时"，整天时只有"天"；已到期为 ""
     */
    public static String getTimeFromSecond(long end, long current) {
        long left = end - current;
        // A deadline at or before current gives "" rather than a negative count.
        if (left <= 0) return "";
        // Counts whole days and the remaining whole hours, dropping leftover minutes and seconds.
        // Left 90000 gives days 1, hours 1 and "1,1"; left 86400 gives "1"; left 3600 gives "0,1".
        long days = left / 86400;
        long hours = left % 86400 / 3600;
        return hours == 0 ? String.valueOf(days) : days + "," + hours;
    }

    /**
     * ISO 8601 时间（带时区）转本地 yyyy.MM.dd；无法解析时为 ""
     */
    public static String convertAndFormatDateiso(String iso) {
        // The input must carry an offset. The instant is moved into the device zone before
        // formatting, so the printed day can differ from the day written in the string. Null or
        // unparseable input throws inside the try and yields "".
        try {
            return ZonedDateTime.parse(iso, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                    .withZoneSameInstant(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取设备序列号后4位
     *
     * @param serialNumber
     * @return
     */
    public static String subString(String serialNumber) {
        // Null or empty input gives "". Strings of four characters or fewer come back whole, e.g.
        // "ABC" stays "ABC", and "XS123456" becomes "3456".
        if (serialNumber == null || serialNumber.equals("")) {
            return "";
        } else {
            return serialNumber.length() > 4 ? serialNumber.substring(serialNumber.length() - 4) : serialNumber;
        }
    }

    /**
     * 判断是否是字母和数字
     *
     * @param string
     * @return
     */
    public static boolean isAlphaNumeric(String string) {
        // Only ASCII letters and digits match. The + makes the empty string fail, and null throws
        // NullPointerException.
        return string.matches("[a-zA-Z0-9]+");
    }

    /**
     * 获取两个日期之间的日期相差天数
     */
    public static long getDays(long stateDateTime, long endDateTime) {
        Date date1 = new Date(stateDateTime);
        Date date2 = new Date(endDateTime);
        // Integer division truncates before the absolute value is taken, so 1.5 days in either
        // direction gives 1.
        long timeDiff = date2.getTime() - date1.getTime();
        return Math.abs(timeDiff / (1000 * 60 * 60 * 24));  //其中1000的含义是毫秒要转成秒
    }

    /**
     * 获取指定日期的零点时间戳
     */
    public static long getZeroClockTimestamp(long currentTimeMillis) {
        // Finds local midnight from the zone's raw offset, without any daylight-saving adjustment.
        // Adding the offset gives local wall-clock millis, the remainder modulo one day is the
        // time since local midnight, and subtracting it lands on midnight. With offset +8h, 02:00
        // UTC is 10:00 local, the remainder is 10h, and the result is 16:00 UTC of the day before,
        // which is local midnight.
        return currentTimeMillis - (currentTimeMillis + TimeZone.getDefault().getRawOffset()) %
                (1000 * 3600 * 24);
    }

    /**
     * 获取7天后的时间戳
     */
    public static long get7DaysAfterTimestamp() {
        long seconds;
        Calendar calendar = Calendar.getInstance();
        // Adds seven calendar days in the default time zone and carries into the next year where
        // needed. Across a daylight-saving change the gap is therefore not exactly 7*86400
        // seconds. Dividing by 1000 truncates to whole seconds.
        calendar.add(Calendar.DAY_OF_YEAR, 7);
        seconds = calendar.getTimeInMillis() / 1000;
        return seconds;
    }

    /**
     * 获取7天后的时间毫秒数
     */
    public static long get7DaysAfterTimestampmills() {
        long seconds;
        Calendar calendar = Calendar.getInstance();
        // Uses the same seven-calendar-day step as get7DaysAfterTimestamp but returns
        // milliseconds, with no division.
        calendar.add(Calendar.DAY_OF_YEAR, 7);
        seconds = calendar.getTimeInMillis(); //转换为毫秒
        return seconds;
    }

    /**
     * 获取当天最后时刻的时间戳毫秒数
     */
    public static long LastTimeStamp() {
        long seconds;
        Calendar calendar = Calendar.getInstance();
        // Keeps today's date in the default time zone and sets the last millisecond of the day,
        // one millisecond before the next local midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        seconds = calendar.getTimeInMillis(); //转换为毫秒
        return seconds;
    }

    /**
     * 获取当前登录用户签名
     */
    public static String GetSign() {
        StringBuilder builder = new StringBuilder();
        // The signed text is user id, bdcard, current epoch milliseconds and a fixed suffix,
        // joined by underscores. Calls in different milliseconds give different digests. A null
        // getter value is appended as the text "null".
        builder.append(XsSingle.getInstance().getUserid()).append("_").append(XsSingle.getInstance().getBdcard())
                .append("_").append(String.valueOf(System.currentTimeMillis())).append("_").append("YOUR_SIGN_SALT");

        // The digest can be null when Md5_encrypt fails. The log line handles that case, and the
        // null is returned to the caller.
        String arr = Md5_encrypt(builder.toString());
        ConseLog.getInstance().error("Sign-value-Md5==", arr == null ? "null" : arr);
        return arr;
    }

    /**
     * 获取当前的秒时间戳
     */
    public static long GetSeconds() {
        // Truncates to whole seconds since the epoch.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 获取UUID唯一识别码
     */
    public static String GetUUID() {
        // Takes a random UUID and removes its four dashes, leaving 32 hexadecimal characters.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        return uuid;
    }

    /**
     * 验证手机：11位且以1开头
     */
    public static boolean yanZh_dianH_shouJ(String code) {
        // Only length and leading character are checked, so "1abcdefghij" passes; null throws
        // NullPointerException.
        return code.length() == 11 && code.startsWith("1");
    }

    /**
     * 大小写字母以及数字
     * 判断是否16进制字符串
     */
    public static boolean isHex(String str) {
        // The anchors and matches() require every character to be a hex digit, and the + makes the
        // empty string fail. Odd lengths pass here, but hexToAscii throws on them.
        return str.matches("^[0-9a-fA-F]+$");
    }

    /**
     * 消息码对应文字内容
     */
    public static String CodeToContent(String code) {
        String text = "";
        // The database takes priority: the first stored QXCode row for this code supplies the
        // text, even for the built-in numbers below.
        List<QXCode> list = LitePal.where("code = ?", code).find(QXCode.class);
        // With no stored row, codes "0" to "6" fall back to built-in phrases, and any other code
        // is returned as its own text.
        if (list.size() == 0) {
            switch (code) {
                case "0":
                    text = "好的";
                    break;
                case "1":
                    text = "已收到,保持原地等待";
                    break;
                case "2":
                    text = "请描述当前的情况,遇到了什么问题?有人受伤吗?需要什么协助?";
                    break;
                case "3":
                    text = "还有什么需要吗?";
                    break;
                case "4":
                    text = "保持联系,定期更新情况";
                    break;
                case "5":
                    text = "救援工作已展开,保持原地等待";
                    break;
                case "6":
                    text = "救援已达到附近,注意观察呼救";
                    break;
                default:
                    text = code;
                    break;
            }
        } else {
            text = list.get(0).getText();
        }
        return text;
    }

    /**
     * Maps printable ASCII to the full-width block. Space (32) becomes the ideographic space
     * 12288, and codes 33 to 126 move up by 65248, e.g. 'A' (65) becomes 65313. Every other
     * character is left as it is.
     */
    public static String convertToFullWidth(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) { //半角空格
                c[i] = (char) 12288; //全角空格
            } else if (c[i] >= 33 && c[i] <= 126) { //其他符号字符
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * Reverses convertToFullWidth. 12288 becomes a space, and the open range 65280 to 65375 (65281
     * to 65374) drops by 65248 back to 33 to 126. A full-width pass followed by this pass restores
     * the ASCII text.
     */
    public static String convertToHalfWidth(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == (char) 12288) { //全角空格
                c[i] = (char) 32; //半角空格
            } else if (c[i] > 65280 && c[i] < 65375) { //全角
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Applies the same half-width mapping, but every character outside those two cases, ASCII
     * included, is overwritten in turn by a degree sign (176), an apostrophe (39) and a double
     * quote (34).
     */
    public static String convertToHalfWidthzz(String input) {
        char[] c = input.toCharArray();
        // flag picks the next mark in the cycle; it runs across the whole string and wraps from 2
        // back to 0. Example: "12°" gives ° for '1', ' for '2' and " for the degree sign.
        int flag = 0;
        for (int i = 0; i < c.length; i++) {
            if (c[i] == (char) 12288) { //全角空格
                c[i] = (char) 32; //半角空格
            } else if (c[i] > 65280 && c[i] < 65375) { //全角
                c[i] = (char) (c[i] - 65248);
            } else {
                // 其余字符依次替换为 ° ' "
                if (flag == 0) {
                    c[i] = (char) 176;
                    flag = 1;
                } else if (flag == 1) {
                    c[i] = (char) 39;
                    flag = 2;
                } else if (flag == 2) {
                    c[i] = (char) 34;
                    flag = 0;
                }
            }
        }
        return new String(c);
    }

    /**
     * 使用自定义布局弹出Toast
     *
     * @param context
     */
    public static void showToast(Context context, String text) {
        // Inflating with a null root means the root's layout parameters in layout_botview are not
        // applied; the Toast gravity set below decides placement.
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_botview, null);
        TextView toasttv = layout.findViewById(R.id.bot_toasttv);
        toasttv.setText(text);
        Toast toast = new Toast(context);
        // Centres the toast vertically and stretches it across the full width, with no offset.
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shows a bottom-anchored number pad that forwards each key press to the listener as a
     * one-character digit string, with separate delete, show and dismiss events. The dialog is
     * created and shown here, and no reference to it is returned.
     */
    public static void showNumKeyboardDialog(Context mcontext, NumberKeyboardListener numberKeyboardListener) {
        Dialog dialog = new Dialog(mcontext);
        View viewdialog = LayoutInflater.from(mcontext).inflate(R.layout.number_keyboard, null, false);

        // Each digit button sends its own digit. btn_0 to btn_9 and btn_del must exist in
        // number_keyboard, or findViewById returns null and setOnClickListener throws.
        viewdialog.findViewById(R.id.btn_0).setOnClickListener(v -> {
            numberKeyboardListener.onNum("0");
        });

        viewdialog.findViewById(R.id.btn_1).setOnClickListener(v -> {
            numberKeyboardListener.onNum("1");
        });
        viewdialog.findViewById(R.id.btn_2).setOnClickListener(v -> {
            numberKeyboardListener.onNum("2");
        });
        viewdialog.findViewById(R.id.btn_3).setOnClickListener(v -> {
            numberKeyboardListener.onNum("3");
        });
        viewdialog.findViewById(R.id.btn_4).setOnClickListener(v -> {
            numberKeyboardListener.onNum("4");
        });
        viewdialog.findViewById(R.id.btn_5).setOnClickListener(v -> {
            numberKeyboardListener.onNum("5");
        });
        viewdialog.findViewById(R.id.btn_6).setOnClickListener(v -> {
            numberKeyboardListener.onNum("6");
        });
        viewdialog.findViewById(R.id.btn_7).setOnClickListener(v -> {
            numberKeyboardListener.onNum("7");
        });
        viewdialog.findViewById(R.id.btn_8).setOnClickListener(v -> {
            numberKeyboardListener.onNum("8");
        });
        viewdialog.findViewById(R.id.btn_9).setOnClickListener(v -> {
            numberKeyboardListener.onNum("9");
        });
        viewdialog.findViewById(R.id.btn_del).setOnClickListener(v -> {
            numberKeyboardListener.onDelete();
        });

        // Back presses and touches outside the dialog do not cancel it.
        dialog.setCancelable(false);
        dialog.setContentView(viewdialog);

        // Sizing needs the window. The dialog gets the full screen width and 40% of the screen
        // height and sits at the bottom; a 1080x2400 screen gives 1080x960 pixels.
        if (dialog.getWindow() != null) {
            //设置宽高
            WindowManager.LayoutParams mparams = dialog.getWindow().getAttributes();
            DisplayMetrics displayMetrics = mcontext.getResources().getDisplayMetrics();
            mparams.width = (int) (displayMetrics.widthPixels * 1);
            mparams.height = (int) (displayMetrics.heightPixels * 0.4);
            dialog.getWindow().setAttributes(mparams);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        // Both cancel and dismiss are reported through onDialogDismiss.
        dialog.setOnShowListener(dialog1 -> numberKeyboardListener.onDialogShow());

        dialog.setOnCancelListener(dialog12 -> numberKeyboardListener.onDialogDismiss());

        dialog.setOnDismissListener(dialog12 -> numberKeyboardListener.onDialogDismiss());

        dialog.show();
    }


    /**
     * 数字转换中文
     *
     * @param number 数字
     * @return 中文
     */
    public static String intToChinese(int number) {
        // Handles up to four digits. The length of the decimal text picks the branch, and
        // getChinese's index argument decides when "一" and "零" are printed.
        String num = String.valueOf(number);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int number_size = num.length();
        //多位数的情况:14 435 1010 1018
        if (number_size > 1) {
            //第一位数
            int first_number = number / (int) Math.pow(10, number_size - 1);
            // Writes the leading digit and its place unit. For two digits getChinese(1, 2) returns
            // "", so 14 starts with "十", not "一十", while 114 starts with "一百". Round numbers such
            // as 20 or 400 return right after this step.
            sb.append(XsUtils.getChinese(first_number, number_size)).append(XsUtils.getUnitChinese(number_size));
            //多位数除去第一位等于0的情况：30 400 1000 201（中间的0全部省略）
            if (number % ((int) Math.pow(10, number_size - 1)) == 0)
                return sb.toString();
        }
        //一位数时
        if (number_size == 1) {
            // For a single digit, index 1 makes 0 print "零", so 0 gives "零" and 7 gives "七".
            sb.append(XsUtils.getChinese(number, 1));
        }
        //二位数时 21 45 99 10
        if (number_size == 2) {
            // Index 0 makes a units 0 print nothing; for example, 45 gives "四十五".
            sb.append(XsUtils.getChinese(number % 10, 0));
        }
        //三位数时 134 201 330 103
        if (number_size == 3) {
            // A remainder below ten means the tens digit is zero, written as "零" plus the units,
            // so 105 gives "一百零五". Otherwise tens and units follow: 435 gives "四百三十五" and 110
            // gives "一百一十".
            int second_number = number % 100;
            //这里是处理3位数中出现的0（3003 1090 5050 6006）
            if (second_number < 10) {
                sb.append("零").append(XsUtils.getChinese(second_number, 3));
            } else {
                second_number = second_number / 10;
                sb.append(XsUtils.getChinese(second_number, 3)).append("十").append(XsUtils.getChinese(number % 10, 0));
            }
        }
        //四位数时：1999 1023 1011 1001 1100
        if (number_size == 4) {
            // The last three digits decide the form. Below 10, 1001 gives "一千零一"; below 100, 1010
            // gives "一千零一十". Otherwise the method recurses on the remainder, so 1100 gives "一千"
            // plus "一百".
            int end_number = number % 1000;
            if (end_number < 10) {
                sb.append("零").append(XsUtils.getChinese(end_number, 3));
            } else if (end_number < 100) {//两位数
                sb.append("零").append(XsUtils.getChinese(end_number / 10, 3)).append("十").append(XsUtils.getChinese(
                        number % 10, 0));
            } else {
                sb.append(intToChinese(end_number));
            }
        }
        return sb.toString();
    }

    /**
     * 数字对应的中文转华
     *
     * @param number 数字
     * @param i      数字的索引值
     * @return 数字对应的中文
     */
    public static String getChinese(int number, int i) {
        // Index 2 (tens place of a two-digit number) makes 1 silent. Only index 1 (a lone digit)
        // makes 0 print "零". Any value outside 0 to 9 gives "".
        switch (number) {
            case 1:
                return i == 2 ? "" : "一";
            case 0:
                return i == 1 ? "零" : "";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            default:
                return "";
        }
    }

    /**
     * 数字位数的索引值转对应的中文
     *
     * @param i
     * @return
     */
    public static String getUnitChinese(int i) {
        // The index is the digit count: 2 maps to tens, 3 to hundreds and 4 to thousands, and any
        // other count gets "".
        switch (i) {
            case 2:
                return "十";
            case 3:
                return "百";
            case 4:
                return "千";
            default:
                return "";
        }
    }

    /**
     * 根据开始和结束时间戳转换时分秒
     */
    public static String GetTakeTime(long starttime, long endtime) {
        long diff;
        long days;
        long hours;
        long minutes;
        long seconds;
        // Splits the span into whole days, hours, minutes and seconds of the remainder, each
        // truncated.
        diff = endtime - starttime;
        days = diff / (1000 * 60 * 60 * 24);
        hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);

        // Days become 24 hours each and are added to the remaining hours. So 90000000 ms (1 day 1
        // hour) prints "25h", and 5400000 ms (1.5 hours) prints "1h".
        long dd = 0;
        long hh = 0;
        long mm = 0;
        if (days != 0) {
            dd = days * 24;
        }

        if (hours != 0) {
            hh = hours;
        }

        if (minutes != 0) {
            mm = minutes / 100;
        }

        return String.format(Locale.getDefault(), "%dh", dd + hh + mm);
    }

    /**
     * 根据开始和结束时间戳转换时分秒
     */
    public static String GetTakeTimeForShare(long starttime, long endtime) {
        long diff;
        long days;
        long hours;
        long minutes;
        long seconds;
        diff = endtime - starttime;
        // Uses the same split as GetTakeTime, with days folded into the hour field below.
        days = diff / (1000 * 60 * 60 * 24);
        hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);

        StringBuffer builder = new StringBuffer();
        long dd = 0;
        if (days != 0) {
            dd = days * 24;
        }

        // Each non-zero field prints without padding and a zero field prints "00". So 3725000 ms
        // gives "1:2:5", 65000 ms gives "00:1:5", and 36000000 ms gives "10:00:00".
        if (dd + hours != 0) {
            builder.append(String.valueOf(dd + hours));
            builder.append(":");
        } else {
            builder.append("00");
            builder.append(":");
        }

        if (minutes != 0) {
            builder.append(String.valueOf(minutes));
            builder.append(":");
        } else {
            builder.append("00");
            builder.append(":");
        }

        if (seconds != 0) {
            builder.append(String.valueOf(seconds));
        } else {
            builder.append("00");
        }
        return builder.toString();
    }


    /**
     * 获取从起始时间到结束时间的平均速度
     */
    public static String GetAvdSpeed(long stratTime, long endTime, float length) {
        // Only a positive span produces output; equal or reversed times give "".
        if (endTime > stratTime) {
            DecimalFormat df = new DecimalFormat("00");
            // The span divided by 60 and then by length gives the pace per unit of length, and
            // rounding rate*60 gives whole seconds. A span of 330 over length 1 gives rate 5.5,
            // 330 seconds, 5 minutes and 5'30".
            double rate = (endTime - stratTime) / 60.0 / length;
            long totalSeconds = Math.round(rate * 60);
            long paceMinutes = totalSeconds / 60;
            // A zero length makes rate infinite, and the result is DecimalFormat's infinity symbol
            // followed by the quote. A pace under one minute starts with an apostrophe, which is
            // removed below, so 45 seconds prints as 45".
            String ds = Double.isInfinite(rate) ? df.format(rate) : (paceMinutes == 0 ? "" : String.valueOf(paceMinutes)) + "'" + df.format(totalSeconds % 60);
            ds = ds + "\"";
            if (ds.startsWith("'")) {
                ds = ds.substring(1);
            }
            return ds;
        }
        return "";
    }

    /**
     * 根据时间戳获取  yyyy-MM-dd HH:mm:ss 格式化时间
     */
    public static String GetTime(long currenttime) {
        Date date = new Date(currenttime);
        // Formats in the device default time zone with a new SimpleDateFormat on each call;
        // Locale.CHINA fixes the format symbols.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取当年1月1日0点0分的时间戳
     */
    public static long GetTimeforYearZero() {
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time fields so only the values set below count. The year comes
        // from a second Calendar, giving 1 January 00:00:00.000 of the current year in the default
        // time zone.
        cal.clear();
        cal.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DATE, 1);
        // 时分秒（毫秒数）
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // 毫秒设为0
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * 消息发送时间显示
     */
    public static String GetTimeToAllTime(long currentTime) {
        // Buckets the time by age relative to now. A time not in the past gives HH:mm. Before this
        // year gives the full date with year. At or before yesterday's midnight gives month and
        // day. Between yesterday's and today's midnight gives "昨天" plus the time. Today gives
        // HH:mm alone.
        long nowTime = System.currentTimeMillis();
        long yearZero = GetTimeforYearZero();
        if (nowTime > currentTime) {
            ConseLog.getInstance().error("RequestQXPayQueryUrl", "nowTime > currentTime");
            if (currentTime < yearZero) {//今年以前
                Date date = new Date(currentTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年M月dd日 HH:mm", Locale.CHINA);
                return simpleDateFormat.format(date);
            } else if (currentTime <= getZeroClockTimestamp(System.currentTimeMillis()) - 86400000) {
                Date date = new Date(currentTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月dd日 HH:mm", Locale.CHINA);
                return simpleDateFormat.format(date);
            } else {
                ConseLog.getInstance().error("RequestQXPayQueryUrl", "coming");
                if (currentTime < getZeroClockTimestamp(System.currentTimeMillis())) {
                    Date date = new Date(currentTime);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
                    return "昨天 " + simpleDateFormat.format(date);
                } else {
                    Date date = new Date(currentTime);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
                    return simpleDateFormat.format(date);
                }
            }
        } else {
            Date date = new Date(currentTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            return simpleDateFormat.format(date);
        }
    }

    /**
     * 十六进制字符串转换字符串
     */
    public static String hexToAscii(String hexStr) {
        // Reads two hex digits per character, each pair becoming one char from 0 to 255. An odd
        // length throws StringIndexOutOfBoundsException at the last pair, and a non-hex pair
        // throws NumberFormatException. Pairs are not decoded as GBK, so a multi-byte character
        // from asciiToHex comes back as separate byte-valued chars.
        StringBuilder output = new StringBuilder("");
        for (int i = 0; i < hexStr.length(); i += 2) {
            String str = hexStr.substring(i, i + 2);
            output.append((char) Integer.parseInt(str, 16));
        }
        return output.toString();
    }

    /**
     * 字符串转换十六进制字符串
     */
    public static String asciiToHex(String asciiStr) {
        // Encodes the text as GBK, so ASCII takes one byte and Chinese characters two. %02X prints
        // a negative byte as its unsigned value: "A" gives "41", and a byte of -1 gives "FF".
        byte[] chars = asciiStr.getBytes(Charset.forName("gbk"));
        StringBuilder hex = new StringBuilder();
        for (byte ch : chars) {
            hex.append(String.format("%02X", ch));
        }
        return hex.toString();
    }

    /**
     * MD5加密
     */
    public static String Md5_encrypt(String plaintext) {
        try {
            // getBytes() uses the platform default charset, so the digest of non-ASCII text
            // depends on that charset. Each byte prints as two lowercase hex digits, giving 32
            // characters. Any exception, including from a null argument, is printed and null is
            // returned.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(plaintext.getBytes());
            byte[] digestBytes = digest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : digestBytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 十六进制字符串转换二进制字符串
     */
    public static String hexToBinary(String hexString) {
        // Each hex digit expands to four bits, most significant first, so "A3" gives "10100011".
        // Character.digit returns -1 for a non-hex character, whose bits are all set, so it shows
        // as "1111".
        StringBuilder binaryString = new StringBuilder();
        for (int i = 0; i < hexString.length(); i++) {
            int decimal = Character.digit(hexString.charAt(i), 16);
            for (int j = 3; j >= 0; j--) {
                int k = (1 << j) & decimal;
                binaryString.append(k != 0 ? '1' : '0');
            }
        }
        return binaryString.toString();
    }

    /**
     * 根据时间戳返回日期时间
     *
     * @param currenttime 时间戳
     * @return
     */
    public static String GetTimeForDate(long currenttime) {
        Date date = new Date(currenttime);
        // Only the day of month is kept: the yyyy-MM-dd text is split on '-' and the last part
        // returned, always two digits, e.g. "05".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String timedate = simpleDateFormat.format(date);
        if (timedate.contains("-")) {
            String[] strs = timedate.split("-");
            return strs[strs.length - 1];
        }
        return "";
    }

    /**
     * 获取经纬度
     *
     * @param vaule
     * @return
     */
    public static String getDegreeString(double vaule) {
        // The input is in radians. Math.toDegrees converts it, the fractional degrees times 60
        // give minutes, and the fractional minutes times 60 give seconds. 30.5125 degrees gives 30
        // °, then 30.75 minutes, so 30 ′ and 45.0000 ″. Each part truncates toward zero, so
        // negative input makes all three negative.
        int degree = 0;
        double min = 0;
        double second = 0;
        try {
            double d = java.lang.Math.toDegrees(vaule);
            degree = (int) d;
            //得到分
            min = (d - degree) * 60;
            //得到秒数
            second = (min - (int) min) * 60;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // %3$.4f follows the default locale, so the decimal separator can be a comma.
        return String.format("%1$s ° %2$s ′ %3$.4f ″", degree, (int) min, second);
    }

    /**
     * Parses degrees ° minutes ′ seconds plus one trailing character into decimal degrees. Null
     * input, a missing separator or a non-numeric part returns 0.0.
     */
    public static double changeToDu(String du) {
        if (du == null) {
            return 0.0;
        }
        try {
            // Spaces are removed first, so "120 ° 30 ′ 36 ″" parses the same as "120°30′36″".
            du = du.replace(" ", "");
            String[] duAndfen = du.split("°");
            if (duAndfen.length < 2) {
                return 0.0;
            } else {
                int d = Integer.parseInt(duAndfen[0]);
                String[] fenawithMiao = duAndfen[1].split("\\′");
                if (fenawithMiao.length < 2) {
                    return 0.0;
                } else {
                    int f = Integer.parseInt(fenawithMiao[0]);
                    // The last character of the seconds part is dropped as the seconds mark,
                    // whatever it is. For 120°30′36″, s is 36, fm is 30.6, du2 is 0.51 and the
                    // result is 120.51.
                    double s = Double.parseDouble(fenawithMiao[1].substring(0, fenawithMiao[1].length() - 1));
                    double fm = f + s / 60.0f;
                    double du2 = fm / 60.0f;

                    try {
                        // Minutes and seconds are added to the absolute degrees, and the sign is
                        // applied once afterwards, so -120°30′36″ gives -120.51.
                        du2 = du2 + Math.abs(d);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0.0;
                    }

                    return d < 0 ? -du2 : du2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    public static String changeToValueTime(long value) {
        String vtime = "";
        // java.time needs API level 26 (O); below that the result stays "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String pss = "HH:mm:ss";
            // Epoch seconds are shown as a UTC clock time, so only the time within the day
            // remains; 3661 and 90061 both give "01:01:01".
            vtime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(value), ZoneId.of("UTC")).format(DateTimeFormatter.ofPattern(pss));
        }
        return vtime;
    }

    public static String changeToDFM(double jw) {
        // Converts decimal degrees to degrees, minutes and seconds. The integer part keeps the
        // sign, while minutes and seconds print as absolute values with two decimals in the
        // default locale. So 120.51 gives 120°30'36.00" and -120.51 gives -120°30'36.00".
        int d = (int) jw;
        double fmd = (jw - (int) jw) * 60;
        int xfd = (int) fmd;
        double mmd = (fmd - (int) fmd) * 60;
        return d + "°" +
                Math.abs(xfd) + "'" +
                String.format("%.2f", Math.abs(mmd)) + "\"";
    }

    public static int Px2Dp(Context mContext, float mpx) {
        // Divides by display density and adds 0.5 before truncating, which rounds to nearest for
        // positive values: at density 2.0, 15 px gives 8 dp.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (mpx / scale + 0.5f);
    }

    public static int Dp2Px(Context mContext, float mdpValue) {
        // Does the reverse with the same rounding: at density 2.75, 10 dp gives 28 px.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (mdpValue * scale + 0.5f);
    }

    /**
     * 根据系统资源id和所需缩放级别，设置背景图
     */
    public static BitmapDrawable setbackground(Context context, int backgroundimageid, int size) {
        //内存回收问题
        BitmapFactory.Options ops = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel with no alpha. inSampleSize divides both width and
        // height, so size 2 decodes a quarter of the pixels, and values below 2 decode at full
        // size.
        ops.inPreferredConfig = Bitmap.Config.RGB_565;
        ops.inSampleSize = size;
        ops.inPurgeable = true;
        ops.inInputShareable = true;
        // The raw resource stream is closed once decodeStream returns; a failure to close is only
        // printed.
        InputStream backgroundinputstream = context.getResources().openRawResource(backgroundimageid);
        Bitmap backgroundimage = BitmapFactory.decodeStream(backgroundinputstream, null, ops);
        try {
            backgroundinputstream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new BitmapDrawable(context.getResources(), backgroundimage);
    }

    public static FloatBuffer floatToBuffer(float[] arr) {
        // Allocates four bytes per float in a direct buffer with native byte order. The position
        // is reset to 0 after put so a reader starts at the first element.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(arr.length * 4);
        allocateDirect.order(ByteOrder.nativeOrder());
        FloatBuffer asFloatBuffer = allocateDirect.asFloatBuffer();
        asFloatBuffer.put(arr);
        asFloatBuffer.position(0);
        return asFloatBuffer;
    }

    public static int byte4ToInt(byte[] data, int index) {
        // Reads little-endian: data[index] is the lowest byte, and masking with 0xff stops sign
        // extension. Bytes 01 02 00 00 give 0x0201 = 513. index + 3 must lie within the array, or
        // ArrayIndexOutOfBoundsException is thrown.
        return ((data[index + 3] & 0xff) << 24) | ((data[index + 2] & 0xff) << 16) | ((data[index + 1] & 0xff) << 8) | ((data[index + 0] & 0xff));
    }

    public static short byte2ToShort(byte[] data, int index) {
        // Reads two bytes little-endian. The cast to short makes values above 0x7FFF negative:
        // bytes FF FF give -1, and FF 7F give 32767.
        return (short) (((data[index + 1] & 0xff) << 8) | ((data[index + 0] & 0xff)));
    }

    public static float byte4ToFloat(byte[] data, int index) {
        // Reads the same little-endian int and reinterprets its bits as an IEEE 754 float, so
        // bytes 00 00 80 3F give 1.0f.
        int result = byte4ToInt(data, index);
        return Float.intBitsToFloat(result);
    }

}
