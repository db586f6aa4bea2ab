/*
 * Receives NMEA sentences from the LocationManager and forwards each one, as bytes, to the
 * handler's onMessageReceivered and then onGpsReceivered. The listener is added in the
 * constructor, and only if fine-location permission is already granted. run does no work itself:
 * it sleeps in 10 ms steps until stopThread sets the flag, and stopThread also removes the
 * listener.
 */
package com.example.bdcomsdk.thread;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.example.bdcomsdk.handler.COMManager;

public class revgpsThread extends Thread implements OnNmeaMessageListener {
    private boolean stop = false;
    public Context mContext = null;
    byte[] bufrec = new byte[4096];
    LocationManager locationManager;

    public revgpsThread(Context mContext) {
        this.mContext = mContext;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Log.i("TAU1312Jni_gps", "checkSelfPermission  fail");
            // Without permission no listener is added, so this instance never delivers sentences,
            // even if permission is granted later.
            return;
        }else{
            Log.i("TAU1312Jni_gps", "checkSelfPermission  success!!!");
            locationManager.addNmeaListener(this);
        }
    }

    @Override
    public void run() {
        super.run();
        stop = false;

        // The loop only keeps the thread alive; the sentences arrive through onNmeaMessage, not
        // from this loop.
        while (!isStop()) {
            try {
                sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }


    }

    private boolean isStop() {
        return stop;
    }

    public void stopThread() {
        locationManager.removeNmeaListener(this);
        stop = true;

    }

    @Override
    public void onNmeaMessage(String nmeaSentence, long timestamp) {
        if (COMManager.getInstance().bdcomHandler != null) {
            Log.i("TAU1312Jni_gps", nmeaSentence);
            // getBytes() uses the platform default charset, and each forwarded sentence is a new
            // array.
            COMManager.getInstance().bdcomHandler.onMessageReceivered(nmeaSentence.getBytes());
            COMManager.getInstance().bdcomHandler.onGpsReceivered(nmeaSentence.getBytes());
        }
    }
}
