package Model;

import android.bluetooth.BluetoothDevice;

/**
 * A terminal found by the Bluetooth scan, as the device list shows it.
 * connectState: 1 not connected, 2 connecting, 3 connected.
 */
public class XsBTDevice {
    private BluetoothDevice bluetoothDevice;
    private String bleName;
    private int connectState = 1;

    public XsBTDevice(BluetoothDevice bluetoothDevice, String bleName) {
        this.bluetoothDevice = bluetoothDevice;
        this.bleName = bleName;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public String getBleName() {
        return bleName;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }
}
