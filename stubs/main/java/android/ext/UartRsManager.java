// Stand-in for the vendor ROM's android.ext.UartRsManager (the "ext" system service that owns the built-in
// BeiDou serial port), which can't be had. Ordinary devices have no such service: getSystemService("ext")
// returns null there. This class keeps the listener registry and reports the port as absent.
package android.ext;

import java.util.HashMap;
import java.util.Map;

public class UartRsManager {
    private final Map<String, IExtCallback> listeners = new HashMap<>();

    public void addListener(String packageName, IExtCallback callback) {
        listeners.put(packageName, callback);
    }

    public void removeListener(String packageName) {
        listeners.remove(packageName);
    }

    // No serial port here: the bytes go nowhere.
    public void sendExtUart(byte[] data, int length) {
    }

    public boolean getBDExtState() {
        return false;
    }
}
