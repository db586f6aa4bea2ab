/*
 * Keeps one shared DeviceManager and LocationManager, created from the Application on first
 * construction and held in static fields. The first instance becomes the singleton returned by
 * getInstance, which returns null before any construction. Later instances reuse both managers but
 * store their own Application reference.
 */
package com.zallavo.controller;

import android.app.Application;

import com.zallavo.controller.Manager.DeviceManager;
import com.zallavo.controller.Manager.LocationManager;

public class MainAppController {

    private static DeviceManager deviceManager;
    private static LocationManager locationManager;

    private Application mAppContext;


    private static MainAppController mainAppController;

    public MainAppController(Application appContext) {
        registerAppController(appContext);
    }


    public static MainAppController getInstance() {
        return mainAppController;
    }

    private void registerAppController(Application appContext) {
        if (mainAppController == null) {
            mainAppController = this;
        }
        mAppContext = appContext;

        // The null checks make any later construction reuse the managers built with the first
        // Application.
        if (deviceManager == null) {
            deviceManager = new DeviceManager(mAppContext);
        }
        if (locationManager==null){
            locationManager=new LocationManager(mAppContext);
        }
    }


    public MainAppController getMainAppController() {
        return mainAppController;
    }

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    public LocationManager getLocationManager(){
        return locationManager;
    }

}
