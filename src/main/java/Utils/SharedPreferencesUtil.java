/*
 * Reads and writes boolean, int and string values in one private preferences file, XsFileSP, with
 * the key names kept as public constants. Each call fetches the SharedPreferences object again
 * from the given Context. Reads fall back to true, 0 or the empty string when a key has never been
 * written.
 */
package Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String spFileName = "XsFileSP"; // 偏好设置文件名
    private static final String strDefault = "";
    private static final boolean strDefaultboolean = true;
    public static final String FIRST_LoginApp="first_loginapp";
    public static final String FIRST_LoginUser="first_loginuser";
    public static final String FIRST_OPEN="first_open";
    public static final String FIRST_LocOPEN="first_locopen";
    public static final String FIRST_NetOPEN="first_netopen";
    public static final String FIRST_BtOPEN="first_btopen";
    public static final String FIRST_ContactOPEN="first_contactopen";
    public static final String FIRST_Inform="first_inform";
    public static final String isRealName="isRealName";
    public static final String BtAddress="BtAddress";
    public static final String BtName="BtName";
    public static final String SelectSevenDays="selectsevendays";
    public static final String Show_Guide="xs_show_guide";

    /**
     * 读取boolean偏好数据
     */
    public static Boolean getBoolean(Context context,String key){
        return context.getSharedPreferences(spFileName, context.MODE_PRIVATE).getBoolean(key,strDefaultboolean);
    }
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(spFileName, context.MODE_PRIVATE).getInt(key,0);
    }

    public static void putBoolean(Context context, String key,Boolean value){
        SharedPreferences sp=context.getSharedPreferences(spFileName,context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean(key,value);
        // apply() updates the in-memory copy at once and schedules a disk write; commit() then
        // writes synchronously on the calling thread, and its success result is ignored.
        editor.apply();
        editor.commit();
    }
    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
        editor.commit();
    }

    /**
     * 读取String偏好数据
     */
    public static String getString(Context context,String key){
        return context.getSharedPreferences(spFileName, context.MODE_PRIVATE).getString(key, strDefault);
    }

    /**
     * 写入String偏好数据
     */
    public static void putString(Context context, String key, String value){
        SharedPreferences sp=context.getSharedPreferences(spFileName,context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString(key,value);
        editor.apply();
        editor.commit();
    }
}
