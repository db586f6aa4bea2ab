// Stand-in for the vendor ROM's android.ext.IExtCallback (serial-port service callback), which can't be had.
package android.ext;

import android.os.RemoteException;

public interface IExtCallback {
    void receiveUartData(byte[] data, int length) throws RemoteException;

    void disableUartState() throws RemoteException;

    void checkClientState() throws RemoteException;

    abstract class Stub implements IExtCallback {
    }
}
