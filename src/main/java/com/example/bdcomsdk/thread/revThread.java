/*
 * Receives serial data through the "ext" system service and splits it into frames that start with
 * '$' and end with '*', two more bytes and CRLF. openBdcom registers mIExtCallback under the app's
 * package name, and clsoeBdcom removes it by that same key. Each callback hands the raw chunk to
 * the handler, then feeds the bytes into frameBuffer2. Because databufLen persists between
 * callbacks, a frame split over several calls is still joined. Frames that pass BDMethod.CheckCKS
 * go to onBDReceivered and then onMessageReceivered. sendUart only writes once openBdcom has found
 * the manager.
 */
package com.example.bdcomsdk.thread;

import android.content.Context;
import android.ext.IExtCallback;
import android.ext.UartRsManager;
import android.os.RemoteException;
import android.util.Log;

import com.eldevio.repository.tools.BDMethod;
import com.example.bdcomsdk.handler.COMManager;
import com.example.bdcomsdk.handler.MyLogManager;

import java.io.UnsupportedEncodingException;

public class revThread {
    Context mContext;
    UartRsManager mUartRsManager = null;

    /**
     * Capacity of the frame buffer, and also the limit on bytes scanned per callback.
     */
    private static int maxBufferLength = 4096;
    private byte[] frameBuffer2 = new byte[maxBufferLength];

    private byte data_re; //接收到的数据
    /**
     * Number of bytes in the frame being built; 0 means no frame is in progress, so bytes before a
     * '$' are ignored.
     */
    int databufLen;


    public revThread(Context v) {
        databufLen = 0;
        data_re = 0;
        mContext = v;
    }

    IExtCallback mIExtCallback = new IExtCallback.Stub() {

        @Override
        public void receiveUartData(byte[] ib, int lenth) throws RemoteException {
            if (lenth > 0) {

                // Copy only the first lenth bytes, since ib may hold more than were received.
                byte[] bytesData = new byte[lenth];
                System.arraycopy(ib, 0, bytesData, 0, lenth);
                if (COMManager.getInstance().bdcomHandler != null) {
                    COMManager.getInstance().bdcomHandler.onBytesReceivered(bytesData);

                    Log.i("Fb5200Jni", "receiveUartData ==>" + new String(bytesData));

                }

            }

            // At most maxBufferLength-1 (4095) bytes of one chunk are scanned; any beyond that are
            // never framed.
            for (int j = 0; j < lenth && j < maxBufferLength - 1; j++) {

                data_re = ib[j];
                // A '$' always starts a new frame and discards any partial one still in the
                // buffer.
                if (data_re == '$') {//开始符
                    databufLen = 0;
                    frameBuffer2[databufLen++] = data_re;
                } else if (databufLen > 0) {
                    frameBuffer2[databufLen++] = data_re;
                    // End test: the fifth byte from the end is '*' and the last two are CR and LF,
                    // for example "$ABC*1F\r\n", 9 bytes, with '*' at index 4 = 9-5.
                    if (databufLen > 5 && frameBuffer2[databufLen - 5] == '*' && frameBuffer2[databufLen - 2] == '\r' && frameBuffer2[databufLen - 1] == '\n') {
                        frameBuffer2[databufLen] = 0;

                        // The CRLF is dropped, so the 9-byte example yields the 7 bytes "$ABC*1F".
                        byte[] bytesData = new byte[databufLen - 2];
                        System.arraycopy(frameBuffer2, 0, bytesData, 0, databufLen - 2);
                        Log.i("Fb5200Jni", "receiveUartData ==>" + new String(bytesData));
                        try {
                            if (COMManager.getInstance().bdcomHandler != null && bytesData[0] == '$') {
                                // The frame is decoded as GBK text for the checksum test; a frame
                                // that fails is dropped, but the buffer is still reset below.
                                if (BDMethod.CheckCKS(new String(bytesData, "gbk"))) {
                                    COMManager.getInstance().bdcomHandler.onBDReceivered(bytesData);
                                    COMManager.getInstance().bdcomHandler.onMessageReceivered(bytesData);
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        databufLen = 0;

                    }

                }

                // Resets an overlong frame that never saw its terminator, so the index starts
                // again at 0.
                if (databufLen >= maxBufferLength) {
                    databufLen = 0;
                }

            }
        }

        @Override
        public void disableUartState() throws RemoteException {
            Log.i("Fb5200Jni", "disableUartState");
        }

        @Override
        public void checkClientState() throws RemoteException {

        }
    };

    public void sendUart(byte[] sendData, int lenth) {
        MyLogManager.d("sendUart", "mUartRsManager =" + mUartRsManager);
        MyLogManager.d("sendUart", "mContext =" + mContext);
        // If openBdcom was never called or found no service, the data is dropped without error.
        if (mUartRsManager != null && mContext != null) {
            mUartRsManager.sendExtUart(sendData, lenth);
            try {
                MyLogManager.d("sendUart", "bytes =" + new String(sendData, "gbk"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    public void openBdcom() {
        // The listener is keyed by package name, so clsoeBdcom must use the same Context to remove
        // it.
        mUartRsManager = (UartRsManager) mContext.getSystemService("ext");
        if (mUartRsManager != null && mContext != null) {
            mUartRsManager.addListener(mContext.getPackageName(), mIExtCallback);
        }
    }

    public void clsoeBdcom() {

        if (mUartRsManager != null && mContext != null) {
            mUartRsManager.removeListener(mContext.getPackageName());
        }
    }
}
