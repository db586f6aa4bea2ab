/*
 * Wraps android.util.Log in static methods. While file writing is on, it also appends each message
 * to an hourly text file under external storage. Every public level method, for Object or String
 * messages, ends in log, which picks the Log call from the level and MYLOG_TYPE and then calls
 * writeLogtoFile. delFile uses getDateBefore to build an hourly file name from the day count, then
 * deletes a file with that name if one exists.
 */
package com.zallavo.controller.Manager;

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

/**
 * Log类封装,可控制开关与是否写在本机中
 */
public class MyLogManager {

    public Context context;
    // 是否打印日志
    private static Boolean MYLOG_SWITCH = true;
    // 是否写入日志文件
    private static Boolean MYLOG_WRITE_TO_FILE = MYLOG_SWITCH;
    /**
     * With 'v', every level reaches its own Log method.
     */
    private static char MYLOG_TYPE = 'v';
    private static String MYLOG_PATH_SDCARD_DIR = "/sdcard/bddmo/log";// 日志文件在sdcard中的路径
    /**
     * At 0, getDateBefore returns the current time, so delFile targets the current hour's file
     * name.
     */
    private static int SDCARD_LOG_FILE_SAVE_DAYS = 0;// sd卡中日志文件的最多保存天数
    private static String MYLOGFILEName = "Log.txt";// 本类输出的日志文件名称
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");// 日志的输出格式
    private static SimpleDateFormat logfile = new SimpleDateFormat(
            "yyyy-MM-dd-HH");// 日志文件格式

    /**
     * The Object overloads call toString, so a null msg throws NullPointerException before
     * anything is logged.
     */
    public static void w(String tag, Object msg) { // 警告信息
        log(tag, msg.toString(), 'w');
    }


    public static void e(String tag, Object msg) { // 错误信息
        log(tag, msg.toString(), 'e');
    }

    public static void d(String tag, Object msg) {// 调试信息
        log(tag, msg.toString(), 'd');
    }

    public static void i(String tag, Object msg) {// 信息
        log(tag, msg.toString(), 'i');
    }

    public static void v(String tag, Object msg) {
        log(tag, msg.toString(), 'v');
    }

    public static void w(String tag, String msg) { // 警告信息
        log(tag, msg, 'w');
    }


    public static void e(String tag, String msg) { // 错误信息
        log(tag, msg, 'e');
    }

    public static void d(String tag, String msg) {// 调试信息
        log(tag, msg, 'd');
    }

    public static void i(String tag, String msg) {// 信息
        log(tag, msg, 'i');
    }

    public static void v(String tag, String msg) {
        log(tag, msg, 'v');
    }

    private static void log(String tag, String msg, char level) {
        if (MYLOG_SWITCH) {
            // Each branch needs the level to match MYLOG_TYPE, or MYLOG_TYPE to be 'v'. A message
            // that matches no branch still goes out through Log.v, so no message is dropped while
            // the switch is on.
            if ('e' == level && ('e' == MYLOG_TYPE || MYLOG_TYPE == 'v')) { // 输出错误信息
                Log.e(tag, msg);
            } else if ('w' == level && ('w' == MYLOG_TYPE || MYLOG_TYPE == 'v')) {
                Log.w(tag, msg);
            } else if ('d' == level && ('d' == MYLOG_TYPE || MYLOG_TYPE == 'v')) {
                Log.d(tag, msg);
            } else if ('i' == level && ('d' == MYLOG_TYPE || MYLOG_TYPE == 'v')) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }
            // The file is written after the Log call, on the caller's thread, for every level.
            if (MYLOG_WRITE_TO_FILE)
                writeLogtoFile(String.valueOf(level), tag, msg);
        }
    }


    public static void writeLogtoFile(String logType, String tag, String text) {// 新建或打开日志文件
        Date nowtime = new Date();
        // The name changes each hour: the yyyy-MM-dd-HH stamp followed by Log.txt, so one file
        // collects one hour of messages.
        String needWriteFiel = logfile.format(nowtime);
        // Each line holds the timestamp, the level letter, the tag and the text, separated by
        // single spaces.
        String needWriteMessage = myLogSdf.format(nowtime) + " " + logType + " " + tag
                + " " + text;
        File mexternalStorageDirectory = Environment.getExternalStorageDirectory();
        File dirsFile = new File(mexternalStorageDirectory + MYLOG_PATH_SDCARD_DIR);
        // mkdirs creates every missing parent directory along the path.
        if (!dirsFile.exists()) {
            dirsFile.mkdirs();
        }

        Log.e("writeLogtoFile", dirsFile.getAbsolutePath());
        File file = new File(dirsFile.toString(), needWriteFiel + MYLOGFILEName);
        if (!file.exists()) {
            // An exception here is swallowed. If the file still cannot be opened, the FileWriter
            // below raises its own IOException, which is caught and logged.
            try {
                file.createNewFile();
            } catch (Exception e) {
            }
        }
        FileWriter filerWriter = null;
        BufferedWriter bufWriter = null;

        try {
            Log.e("writeLogtoFile=", needWriteMessage + "");
            // true opens the file in append mode, so earlier lines from the same hour are kept.
            filerWriter = new FileWriter(file, true);
            bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("writeLogtoFile", e.getMessage().toString());
        } finally {
            // 先关闭缓冲流，使缓冲内容写入文件
            if (bufWriter != null) {
                try {
                    bufWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (filerWriter != null) {
                try {
                    filerWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 删除制定的日志文件
    public static void delFile() {
        String needDelFiel = logfile.format(getDateBefore());
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File file = new File(externalStorageDirectory, needDelFiel + MYLOGFILEName);
        if (file.exists()) {
            file.delete();
        }
    }

    //得到现在时间前的几天日期，用来得到需要删除的日志文件名
    private static Date getDateBefore() {
        Date nowtime = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(nowtime);
        // Calendar is lenient by default, so a day below 1 rolls back into the previous month; for
        // example, day 3 minus 5 days lands near the end of that month.
        now.set(Calendar.DATE, now.get(Calendar.DATE) - SDCARD_LOG_FILE_SAVE_DAYS);
        return now.getTime();
    }
}
