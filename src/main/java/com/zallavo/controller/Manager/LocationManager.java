/*
 * Gathers positions from two sources and passes them to registered listeners. RMC and GGA messages
 * arrive through the BaseManager callbacks onRMC and onGGA, while phone GPS fixes arrive through a
 * ZGpsHandler that registerGps creates. Each path first stores the latest message in a static
 * field and then calls every listener in the shared list, so the getters return the last value
 * seen by any instance.
 */
package com.zallavo.controller.Manager;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.eldevio.models.entity.protocal2_1.GGAMsg;
import com.eldevio.models.entity.protocal2_1.RMCMsg;
import com.zallavo.controller.Handler.ZGpsHandler;
import com.zallavo.controller.Listener.LocationInfoInterface.LocationInfoListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationManager extends BaseManager {

    private Application mAppContext;
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while a callback is iterating; each
     * loop sees the list as it was when iteration began.
     */
    private  static List<LocationInfoListener> locationInfoListenerList = new CopyOnWriteArrayList<>();
    /**
     * Holds the first constructed instance only.
     */
    private  static LocationManager locationManager;
    private static ZGpsHandler gpsHandler = null;
    /**
     * The three cached messages start as fresh empty objects rather than null, so the getters
     * return an object even before the first callback.
     */
    private static RMCMsg rmcMsg = new RMCMsg();
    private static RMCMsg phoneRmcMsg = new RMCMsg();
    private static GGAMsg ggaMsg = new GGAMsg();

    public LocationManager(Application app) {
        registerLocationManager(app);
    }

    private void registerLocationManager(Application applicationContext) {
        if (locationManager ==null){
            locationManager = this;
        }
        this.mAppContext = applicationContext;
    }




    // An existing GPS handler is removed and replaced by one bound to the new context
    public void registerGps(Context context) {
        Log.e("fdafads", "registerGps111: " );
        // With a null context neither branch runs, so any existing handler is kept.
        if (gpsHandler == null && context != null) {
            gpsHandler = new ZGpsHandler(context) {
                @Override
                public void onGpsData(RMCMsg rmcMsg, String gga, float accuracy) {
                    callbackGpsLocationInfo(rmcMsg,gga,accuracy);
                }
            };
        }else if (gpsHandler != null && context != null){
            // The old handler's ZGpsRemove runs before its replacement is created.
            gpsHandler.ZGpsRemove();
            gpsHandler = null;
            gpsHandler = new ZGpsHandler(context) {
                @Override
                public void onGpsData(RMCMsg rmcMsg, String gga, float accuracy) {
                    callbackGpsLocationInfo(rmcMsg,gga,accuracy);
                }
            };
        }
    }
    /**
     * Calls ZGpsRemove but keeps the reference, so a later registerGps takes the replace branch
     * and calls ZGpsRemove on this handler again.
     */
    public void removeGps() {
        if (gpsHandler != null){
            gpsHandler.ZGpsRemove();
        }
    }

    public void startLocUpload() {

    }

    public void setLocationInfoListener(LocationInfoListener locationInfoListener){
        locationInfoListenerList.add(locationInfoListener);
    }

    public void removeLocationInfoListener(LocationInfoListener locationInfoListener){
        // Null listeners are ignored. The list is assigned once at class load and never
        // reassigned, so it is not null here.
        if (locationInfoListener != null && locationInfoListenerList != null) {
            locationInfoListenerList.remove(locationInfoListener);
        }
    }

    /**
     * Phone fixes are cached apart from receiver RMC fixes, so getRmcMsg and getPhoneRmcMsg can
     * return different positions.
     */
    private void callbackGpsLocationInfo(RMCMsg rmcMsg, String gga, float accuracy){
        this.phoneRmcMsg = rmcMsg;
        for (LocationInfoListener locationInfoListener : locationInfoListenerList) {
            locationInfoListener.onGpsInfo(rmcMsg,gga,accuracy);
        }
    }

    private void callbackRMCLocationInfo(RMCMsg rmcMsg){
        this.rmcMsg = rmcMsg;
        for (LocationInfoListener locationInfoListener : locationInfoListenerList) {
            locationInfoListener.onRMCInfo(rmcMsg);
        }
    }

    private void callbackGGALocationInfo(GGAMsg ggaMsg){
        this.ggaMsg = ggaMsg;
        for (LocationInfoListener locationInfoListener : locationInfoListenerList) {
            locationInfoListener.onGGAInfo(ggaMsg);
        }
    }

    public RMCMsg getRmcMsg() {
        return rmcMsg;
    }

    public void setRmcMsg(RMCMsg msg) {
        rmcMsg  = new RMCMsg();
    }

    public RMCMsg getPhoneRmcMsg() {
        return phoneRmcMsg;
    }

    public GGAMsg getGgaMsg() {
        return ggaMsg;
    }

    /**
     * Overrides the empty BaseManager default so receiver RMC messages reach the location
     * listeners.
     */
    @Override
    public void onRMC(RMCMsg rmcMsg) {
        callbackRMCLocationInfo(rmcMsg);
    }

    @Override
    public void onGGA(GGAMsg ggaMsg) {
        callbackGGALocationInfo(ggaMsg);

    }
}
