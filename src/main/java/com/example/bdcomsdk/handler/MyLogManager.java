/*
 * Logs tagged messages to Android logcat and, when file writing is on, appends each one as a line
 * to an hourly log file under external storage. The public level methods all funnel into log,
 * which picks the logcat call from the requested level and the MYLOG_TYPE filter, then passes the
 * same text to writeLogtoFile. delFile removes the single hourly file that getDateBefore points
 * at, a set number of days back. All settings are static, so every caller shares one configuration
 * and one pair of date formatters.
 */
package com.example.bdcomsdk.handler;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyLogManager {
    private static Boolean MYLOG_SWITCH = true; // 日志总开关
    /**
     * Copied once when the class loads, so assigning MYLOG_SWITCH later does not change this flag.
     */
    private static Boolean MYLOG_WRITE_TO_FILE = MYLOG_SWITCH;// 日志写入文件开关
    private static char MYLOG_TYPE = 'v';// 日志输出类型，v代表按各自等级输出所有信息
    private static String MYLOG_PATH_SDCARD_DIR = "/sdcard/bddmo/log";// 日志文件在sdcard中的路径

    private static int SDCARD_LOG_FILE_SAVE_DAYS = 0;// sd卡中日志文件的最多保存天数

    private static String MYLOGFILEName = "Log.txt";// 本类输出的日志文件名称
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 日志的输出格式
    /**
     * Hour-level pattern used as the file name prefix, so each clock hour gets its own file.
     */
    private static SimpleDateFormat logfile=new SimpleDateFormat("yyyy-MM-dd-HH");//日志文件格式

    public Context context;

    public static void w(String tag, Object msg) { // 警告信息
        // The Object overloads call toString, so a null msg throws NullPointerException here
        // before anything is logged.
        log(tag, msg.toString(), 'w');
    }

    public static void e(String tag, Object msg) { // 错误信息
        log(tag, msg.toString(), 'e');
    }

    public static void d(String tag, Object msg) {// 调试信息
        log(tag, msg.toString(), 'd');
    }

    public static void i(String tag, Object msg) {// 一般信息
        log(tag, msg.toString(), 'i');
    }

    public static void v(String tag, Object msg) {
        log(tag, msg.toString(), 'v');
    }

    public static void w(String tag, String msg) {
        log(tag, msg, 'w');
    }

    public static void e(String tag, String msg) {
        log(tag, msg, 'e');
    }

    public static void d(String tag, String msg) {
        log(tag, msg, 'd');
    }

    public static void i(String tag, String msg) {
        log(tag, msg, 'i');
    }

    public static void v(String tag, String msg) {
        log(tag, msg, 'v');
    }

    /**
     * 根据tag, msg和等级，输出日志
     */
    private static void log(String tag, String msg, char level) {
        if (MYLOG_SWITCH) {
            if ('e' == level && ('e' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) { // 输出错误信息
                Log.e(tag, msg);
            } else if ('w' == level && ('w' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                Log.w(tag, msg);
            } else if ('d' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                Log.d(tag, msg);
            } else if ('i' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                Log.i(tag, msg);
            } else {
                // Any level that misses its branch lands here. For example, with MYLOG_TYPE 'e' a
                // 'w' call is written with Log.v, while with the default 'v' every level reaches
                // its own call.
                Log.v(tag, msg);
            }

            // File output runs for every level, including ones the filter routed to Log.v, and
            // records the requested level character, not the logcat call used.
            if (MYLOG_WRITE_TO_FILE)
                writeLogtoFile(String.valueOf(level), tag, msg);
        }
    }

    /**
     * 打开日志文件并写入日志
     */
    private static void writeLogtoFile(String mylogtype, String tag, String text) {// 新建或打开日志文件


        Date nowtime = new Date();
        String date=logfile.format(nowtime);//获取这个小时内的
        // Line layout: timestamp, level character, tag and text, separated by single spaces.
        String neddWriteMessage = myLogSdf.format(nowtime) + " " + mylogtype
                + " " + tag + " " + text; // 日志输出格式
        // The configured path is appended to the external storage root, so the directory ends up
        // nested below that root rather than at the absolute path.
        File dir = new File(Environment.getExternalStorageDirectory() + MYLOG_PATH_SDCARD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        Log.d("writeLogtoFile", dir.getAbsolutePath());

        // The name is the hour stamp followed directly by Log.txt with no separator, so every line
        // logged within one hour goes to the same file.
        File file = new File(dir.toString(), date+MYLOGFILEName);
        // A failed create is ignored; the append-mode FileWriter below still tries to create the
        // file, and any failure there is printed rather than thrown.
        if (!file.exists()) {
            try {
                //在指定的文件夹中创建文件
                file.createNewFile();
            } catch (Exception e) {
            }
        }

        try {
            FileWriter filerWriter = new FileWriter(file, true);//后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(neddWriteMessage);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除制定的日志文件
     */
    public static void delFile() {// 删除日志文件

        // Uses the hourly pattern, so only the file for the current hour on the target day is
        // deleted. With SDCARD_LOG_FILE_SAVE_DAYS at 0, that is the file currently being written.
        String needDelFiel = logfile.format(getDateBefore());
        File dir = new File(Environment.getExternalStorageDirectory() + MYLOG_PATH_SDCARD_DIR);
        File file = new File(dir, needDelFiel+ MYLOGFILEName);// 得到这个文件
        if (file.exists()) {// 文件是否存在
            file.delete();// 删除文件
        }
    }

    /**
     * 得到现在时间前的几几天的日期，用来得到需要删除的日志文件名
     */
    private static Date getDateBefore() {
        Date nowtime = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(nowtime);
        // Calendar is lenient by default, so an out-of-range day rolls into the previous month.
        // For example, day 3 minus 5 gives -2, which resolves to the date five days earlier.
        now.set(Calendar.DATE, now.get(Calendar.DATE)
                - SDCARD_LOG_FILE_SAVE_DAYS);
        return now.getTime();
    }
}
