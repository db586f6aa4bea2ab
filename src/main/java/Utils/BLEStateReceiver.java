/*
 * Reacts to Bluetooth adapter state broadcasts. When the adapter turns on or starts turning off,
 * it clears the manual-operation flag, re-enables automatic BLE connection on XsSingle and posts a
 * MessageEvent through EventBus; turning off also disconnects BLEManager.
 */
package Utils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvaren.executor.handler.BLEManager;

import org.greenrobot.eventbus.EventBus;

public class BLEStateReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing extra defaults to 0, which matches none of the adapter state constants, so the
        // broadcast falls through without action.
        int state =
                intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,0);
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                break;
            case BluetoothAdapter.STATE_ON:{
                ConseLog.getInstance().error("bluetooth--open");
                XsSingle.getInstance().setManualOperation(false);
                XsSingle.getInstance().setEnabledAutoBleConnect(true);
                EventBus.getDefault().post(new MessageEvent(XsEnum.BLEOpen.ordinal(), ""));
                break;
            }
            case BluetoothAdapter.STATE_TURNING_ON:
                break;
            // Close handling runs on TURNING_OFF rather than STATE_OFF, so the disconnect is
            // issued before the adapter is fully off.
            case BluetoothAdapter.STATE_TURNING_OFF:

                ConseLog.getInstance().error("bluetooth--close");
                XsSingle.getInstance().setManualOperation(false);
                XsSingle.getInstance().setEnabledAutoBleConnect(true);
                EventBus.getDefault().post(new MessageEvent(XsEnum.BLEClose.ordinal(), ""));
                BLEManager.getInstance().disConnectBle();

                break;
        }

    }
}
