/*
 * Turns GPS fixes into RMCMsg objects and hands them to a subclass through onGpsData. The
 * constructor checks that location services are on and shows a settings dialog if not, then gets
 * the LocationManager and calls getGpsData. That method registers a listener only when permission
 * is held. Each fix becomes a message with status "A", time, coordinates, truncated speed, and
 * bearing and altitude rounded to two decimals. When the provider is lost, the last message is
 * remarked "V" and resent. removeGpsLocationManager ends the updates.
 */
package com.zallavo.controller.Handler;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.eldevio.models.entity.protocal2_1.RMCMsg;

import java.math.BigDecimal;

public abstract class GpsHandler {

    String provider = LocationManager.GPS_PROVIDER;
    private Activity mActivityContext;

    /**
     * Order matters here. The service check only shows a dialog and does not stop construction.
     * locationManager must be assigned before getGpsData registers the listener, so that call
     * comes last.
     */
    public GpsHandler(Activity context){
        mActivityContext=context;
        GPSRightInit(context);
        /*获取系统的location服务*/
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        getGpsData();
    }

    private LocationManager locationManager;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    private String lat;
    private String lng;

    public abstract void onGpsData(RMCMsg mRMCMsg,String Altitude);

    /**
     * This field is static, so the latest fix is shared by every instance of every subclass. The
     * status callbacks reuse it, and it stays null until the first fix arrives.
     */
    private static RMCMsg mRmcMsg;

    private LocationListener locationListener;

    public void getGpsData() {

        // Updates from the GPS provider start only when fine and coarse permission are held;
        // otherwise a request is made and the method returns, so it must be called again after the
        // user grants permission.
        if (Build.VERSION.SDK_INT >= 21 && (ActivityCompat.checkSelfPermission(mActivityContext, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)
                        || (ActivityCompat.checkSelfPermission(mActivityContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)) {

            ActivityCompat.requestPermissions(mActivityContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);

            return;
        } else {
            /*位置更新事件的监听器*/
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    try {
                        mRmcMsg=new RMCMsg();
                        /*更新状态*/
                        mRmcMsg.SetDWstaus("A");
                        /*更新时间*/
                        mRmcMsg.SetTime(location.getTime());

                        /*更新经纬度*/
                        mRmcMsg.setLatitude(location.getLatitude());
                        mRmcMsg.setLongitude(location.getLongitude());
                        /*更新速度*/
                        String speedStr;
                        // String.valueOf followed by toPlainString avoids exponent notation, so
                        // 1.0E-5 becomes 0.000010. The result is cut to its first four characters,
                        // not rounded: 12.345 gives 12.3, 0.000010 gives 0.00, and 3.5 stays 3.5.
                        String speedPlain = new BigDecimal(String.valueOf(location.getSpeed())).toPlainString();
                        if (speedPlain.length() > 4) {
                            speedStr
                                    = speedPlain.substring(0, 4);
                            mRmcMsg.setSpeed(speedStr);
                        } else {
                            speedStr
                                    = speedPlain;
                            mRmcMsg.setSpeed(speedStr);
                        }
                        /*更新方向*/
                        BigDecimal bd = new BigDecimal(location.getBearing());
                        BigDecimal setScale = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                        double isolatedDirection = setScale.doubleValue();
                        String direction = String.valueOf(isolatedDirection);
                        mRmcMsg.setDirection(direction);


                        /*更新海拔*/
                        BigDecimal bds = new BigDecimal(location.getAltitude());
                        BigDecimal setScaleAltitude = bds.setScale(2, BigDecimal.ROUND_HALF_UP);
                        double isolatedAltitude = setScaleAltitude.doubleValue();
                        String Altitude = String.valueOf(isolatedAltitude);

                        /*实现抽象接口，进行处理*/
                        onGpsData(mRmcMsg,Altitude);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /*位置状态变化事件*/
                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {
                    // AVAILABLE leaves the message unchanged. Both loss states mark the last fix
                    // "V" and resend it with altitude "0"; before the first fix they do nothing.
                    switch (i) {
                        /*GPS状态为可见时*/
                        case LocationProvider.AVAILABLE:
                            break;
                        /*GPS状态为服务区外时*/
                        case LocationProvider.OUT_OF_SERVICE:
                            if (mRmcMsg != null) {
                                mRmcMsg.SetDWstaus("V");

                                onGpsData(mRmcMsg,"0");
                            }
                            break;
                        /*GPS状态为暂停服务时*/
                        case LocationProvider.TEMPORARILY_UNAVAILABLE:
                            if (mRmcMsg != null) {
                                mRmcMsg.SetDWstaus("V");

                                onGpsData(mRmcMsg,"0");
                            }
                            break;
                    }
                }

                @Override
                public void onProviderEnabled(String s) {

                }

                @Override
                public void onProviderDisabled(String s) {

                }
            };

            // Requests a fix at most every 2000 ms with a 0 m minimum distance, so updates are
            // driven by time alone; callbacks run on the calling thread's looper.
            locationManager.requestLocationUpdates(
                    provider,
                    2 * 1000,
                    0,
                    locationListener);
        }
    }


    // 移除位置监听
    public void removeGpsLocationManager() {
        // Does nothing when no listener was registered, for example because permission was
        // missing. The field is not cleared, so a second call removes the same listener again.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private void openGPSSettings() {
        LocationManager alm = (LocationManager) mActivityContext.getSystemService(Context.LOCATION_SERVICE);
        if (alm
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {

        } else {
            Intent intent = new Intent(
                    Settings.ACTION_SECURITY_SETTINGS);
        }
    }


    /**
     * Returns false and shows the dialog when neither the GPS nor the network provider is enabled;
     * the constructor ignores the result.
     */
    private boolean GPSRightInit(Activity mcontext){
        // 首先判断位置服务是否开启
        if (!isOpenLocService(mcontext)) {
            showGpsRightDialog(mcontext);
            return false;
        }
        return true;
    }

    private void showGpsRightDialog(final Activity mcontext) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mcontext).setTitle("提示").setMessage("请打开本机位置服务，若未开启将影响数项功能");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Dismisses the dialog first, then opens the system location settings; nothing
                // here re-runs the check when the user comes back.
                gotoLocServiceSettings(mcontext);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }
    /*
     * 跳转到位置服务设置界面
     */
    private static void gotoLocServiceSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets this static helper start the settings screen from any
        // Context, not only from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 判断位置设置是否打开
     */
    private static boolean isOpenLocService(Context context) {
        // A null context or a missing service yields false; either the GPS or the network provider
        // being enabled counts as on.
        boolean isOpenGps = false;
        if (context != null) {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(context.LOCATION_SERVICE);
            boolean gps = false;
            boolean network = false;
            if (locationManager != null) {
                gps = locationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
                network = locationManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
            if (gps || network) {
                isOpenGps = true;
            }
        }
        return isOpenGps;
    }
}
