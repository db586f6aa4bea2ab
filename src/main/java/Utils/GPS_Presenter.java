package Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

/**
 * Watches the location providers being switched on and off and tells the GPS_Interface whether
 * GPS is on. onDestroy stops the watching.
 */
public class GPS_Presenter {
    private final Context context;
    private GPS_Interface gpsInterface;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction()) && gpsInterface != null) {
                gpsInterface.gpsSwitchState(gpsIsOpen());
            }
        }
    };

    public GPS_Presenter(Context context, GPS_Interface gpsInterface) {
        this.context = context;
        this.gpsInterface = gpsInterface;
        context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    private boolean gpsIsOpen() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void onDestroy() {
        if (gpsInterface != null) {
            context.unregisterReceiver(receiver);
            gpsInterface = null;
        }
    }
}
