/*
 * Serves as the process-wide application object: it publishes itself through a static instance,
 * initializes the local database and crash handler, registers network and Bluetooth receivers and
 * a GPS watcher, builds the controller and its managers, and starts the background service.
 * Activity lifecycle callbacks feed two static lists and a started-activity counter, and the
 * counter only logs foreground and background transitions. When the last tracked activity is
 * destroyed, a delayed handler message unregisters the receivers, stops the GPS watcher and the
 * service, and finishes the remaining activities before ending the process.
 */
package app;

import Utils.BLEStateReceiver;
import Utils.ConseLog;
import Utils.ExceptionCrashHandler;
import Utils.GPS_Interface;
import Utils.GPS_Presenter;
import Utils.MessageEvent;
import Utils.NetWorkReceiver;
import Utils.XsEnum;
import Utils.log.CsvFormatByNumCycleStrategy;
import Utils.log.DiskLogAdapter;

import XsService.XsSRService;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.orhanobut.logger.Logger;
import com.zallavo.controller.MainAppController;
import com.zallavo.controller.Manager.DeviceManager;
import com.zallavo.controller.Manager.LocationManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.LitePalApplication;

/**
 * Registers itself as its own activity lifecycle callback and passes itself to GPS_Presenter as
 * the listener that receives GPS on and off changes.
 */
public class XsApplication extends LitePalApplication implements Application.ActivityLifecycleCallbacks, GPS_Interface {
    private static final String APP_ID = "换成自己的APP_ID";
    private static final String AppSecret = "";
    private static final int Interval = 120;

    /**
     * Message codes for the handler below, compared against Message.what, so FinishAll is 0 and
     * Release is 1.
     */
    public enum HandlerMsgType {
        FinishAll(0),
        Release(1);
        
        final int nativeInt;

        HandlerMsgType(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }
    private static XsApplication mainApp;

    /**
     * The list activities loses entries on destroy and drives the shutdown check, while
     * activityList is only ever added to, so shutdown can still finish any activity in it that is
     * not yet finishing.
     */
    public static List<Activity> activities = new ArrayList();
    public static List<Activity> activityList = new ArrayList();
    public static String ClientPhone = "4000000000";


    private String Cookie;

    public String getCookie() {
        return this.Cookie;
    }

    public void setCookie(String str) {
        this.Cookie = str;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static XsApplication getInstance() {
        return mainApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ConseLog.getInstance().error("TAGApplication","onCreate: ");
        // Assigned before the setup steps below, so getInstance() already returns this object
        // while they run.
        mainApp = this;

        // Clears entries left in the static lists before the lifecycle callbacks start adding
        // activities.
        List<Activity> list = activities;
        if (list != null) {
            list.clear();
        }

        List<Activity> list2 = activityList;
        if (list2 != null) {
            list2.clear();
        }




        // 初始化 - LitePal
        LitePal.initialize(this);

        // 注册 Activity 生命周期Callbacks，检测前台和后台
        registerActivityLifecycleCallbacks(this);

        // 奔溃异常日志获取
        ExceptionCrashHandler.getInstance().init(getApplicationContext());
        // 检测网络状态
        netWorkReceiver = new NetWorkReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Highest priority, so this receiver is ordered first for any ordered broadcast that
        // matches the filter.
        intentFilter.setPriority(Integer.MAX_VALUE);
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkReceiver, intentFilter);

        // 检测蓝牙状态广播
        bleStateReceiver = new BLEStateReceiver();
        IntentFilter bleStateFilter = new IntentFilter();
        bleStateFilter.setPriority(Integer.MAX_VALUE);
        bleStateFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        bleStateFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        bleStateFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        registerReceiver(bleStateReceiver, bleStateFilter);

        // 监听 GPS 打开状态
        gps_presenter = new GPS_Presenter(this, this);

        // The null guards keep any controller or manager that is already set, and both managers
        // are obtained from this controller rather than built separately.
        if (mainAppController==null){
            mainAppController = new MainAppController(this);
        }
        if (deviceManager==null){
            deviceManager = mainAppController.getDeviceManager();
        }
        if (locationManager==null){
            locationManager = mainAppController.getLocationManager();
        }

        // From Android O a background app must use startForegroundService, and the service is then
        // expected to call startForeground soon after; failures are only printed so onCreate still
        // completes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                startForegroundService(new Intent(getApplicationContext(), XsSRService.class));
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            try {
                startService(new Intent(getApplicationContext(), XsSRService.class));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 本地存储
     */
    private void initLogger() {
        //文件路径->格式化->日志策略
        String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "fs";
        // Builds a disk log strategy that writes under an fs folder on external storage with
        // fs_logs as the file tag, and attaches it to Logger.
        CsvFormatByNumCycleStrategy formatStrategy = CsvFormatByNumCycleStrategy
                .newBuilder()
                .folderPath(folderPath)
                .fileNameTag("fs_logs")
                .build();
        Logger.addLogAdapter(new DiskLogAdapter(formatStrategy));
    }

    private GPS_Presenter gps_presenter;

    @Override
    public void gpsSwitchState(boolean gpsIsOpen) {
        ConseLog.getInstance().error("gpsSwitchState="+gpsIsOpen);
        // Turns the reported GPS state into an EventBus event whose code is the ordinal of the
        // matching XsEnum value, with an empty payload.
        if (gpsIsOpen)
            EventBus.getDefault().post(new MessageEvent(XsEnum.GPSOpen.ordinal(), ""));
        else
            EventBus.getDefault().post(new MessageEvent(XsEnum.GPSClose.ordinal(), ""));


    }

    private MainAppController mainAppController;
    private DeviceManager deviceManager;
    private LocationManager locationManager;

    /**
     * Both getters return null until onCreate has assigned the managers.
     */
    public DeviceManager getDeviceManager(){
        return deviceManager;
    }

    public LocationManager getLocationManager(){
        return locationManager;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activities.add(activity);
        activityList.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // runningActivities counts activities that are started but not yet stopped, so a change
        // from 0 to 1 means the app has come to the foreground; after two starts it is 2, and only
        // the second stop brings it back to 0 and logs the move to the background.
        if (runningActivities == 0) {
            //进入前台------
            ConseLog.getInstance().error("TAG", "isOn--前台: ");

        }
        runningActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        runningActivities--;
        if (runningActivities == 0) {
            //进入后台------
            ConseLog.getInstance().error("TAG", "isOn--后台: ");

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        // An empty list means no created activity is still alive, so shutdown is scheduled.
        if (activities.size() == 0) {
            // The 500 ms delay gives a new activity created right after this one time to join the
            // list; the check runs again when the message is handled.
            handler.sendEmptyMessageDelayed(HandlerMsgType.FinishAll.nativeInt, 500);
        }
    }

    private int runningActivities = 0;
    NetWorkReceiver netWorkReceiver;
    BLEStateReceiver bleStateReceiver;

    /**
     * Bound to the looper of the thread that creates the application, which for an Application
     * field initializer is the main thread.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == HandlerMsgType.FinishAll.nativeInt) {
                // An activity created during the delay cancels the shutdown here.
                if (!activities.isEmpty()) {
                    return;
                }
                //finishAll
                runningActivities = 0;

                // The null checks skip any receiver that was never created in onCreate.
                if (netWorkReceiver != null) {
                    unregisterReceiver(netWorkReceiver);
                }
                if (bleStateReceiver != null) {
                    unregisterReceiver(bleStateReceiver);
                }
                if (gps_presenter != null) {
                    gps_presenter.onDestroy();
                }

                stopService(new Intent(getApplicationContext(), XsSRService.class));

                // If activityList is empty the process keeps running and only Release is queued;
                // otherwise each activity that is not null and not finishing is finished and
                // System.exit(0) ends the process, so the Release send is reached only in the
                // empty case.
                if (activityList == null || activityList.size() == 0) {
                } else {
                    for (int k = 0; k < activityList.size(); k++) {

                        if (activityList.get(k) != null && !activityList.get(k).isFinishing()) {
                            activityList.get(k).finish();
                        }
                    }
                    //完全退出
                    System.exit(0);
                }
                handler.sendEmptyMessage(HandlerMsgType.Release.nativeInt);
            }
            // Release drops every pending message and callback on this handler, including any
            // later FinishAll still waiting.
            if (message.what == HandlerMsgType.Release.nativeInt) {
                //结束handler
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    /**
     * These getters return the fixed APP_ID, AppSecret and Interval constants to other classes.
     */
    public static String getAppId() {
        return APP_ID;
    }

    public static String getAppSecret() {
        return AppSecret;
    }

    public static int getInterval() {
        return Interval;
    }
}
