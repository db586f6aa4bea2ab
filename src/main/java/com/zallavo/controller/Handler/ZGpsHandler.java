/*
 * Registers a GPS listener as soon as it is constructed and converts each fix into a fresh RMCMsg.
 * The message has status "A", time, coordinates, speed cut to four characters, and bearing and
 * altitude rounded half-up to two decimals. The message, the altitude string and the fix's
 * accuracy are passed to the subclass through onGpsData. ZGpsRemove unregisters the listener and
 * releases the manager.
 */
package com.zallavo.controller.Handler;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.eldevio.models.entity.protocal2_1.RMCMsg;

import java.math.BigDecimal;

public abstract class ZGpsHandler {


    LocationManager locationManager;

    /**
     * The constructor calls getGpsData directly, so the caller must already hold location
     * permission; registering without it raises a SecurityException.
     */
    public ZGpsHandler(Context context){
        locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        getGpsData();
    }
    /**
     * Unregisters and nulls both fields. Afterwards getGpsData cannot run again on this instance,
     * because locationManager is null.
     */
    public void ZGpsRemove(){
        if (locationManager!=null)
        {
            if (locationListener!=null) {
                locationManager.removeUpdates(locationListener);
                locationListener=null;
            }
            locationManager=null;
        }
    }

    private RMCMsg mRmcMsg;
    LocationListener locationListener=null;
    /**
     * Set to true on the first successful fix and not reset by any shown code.
     */
    boolean isLocEnabled = false;
    public abstract void onGpsData(RMCMsg mRMCMsg,String Altitude,float precise);
    public void getGpsData() {
        Log.e("fdafads","fdafads");
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

                Log.e("fdafads",location.getProvider());

                try {
                    isLocEnabled = true;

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
                    onGpsData(mRmcMsg,Altitude,location.getAccuracy());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        };

        // Asks for a fix every 1000 ms with no minimum distance. Status and provider changes are
        // ignored, so a lost signal sends no "V" message.
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                1000,
                0,
                locationListener);
    }
}
