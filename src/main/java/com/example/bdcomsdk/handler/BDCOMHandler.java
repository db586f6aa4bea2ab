/*
 * Drives two serial links: the BD port, through a revThread, and a native TAU1312 UART used for
 * GPS. open and clsoe create and release the revThread. send writes bytes through that thread,
 * split at 2500 bytes, then reports the GBK text to COMManager. opengps or opengpsWithBaut opens
 * the native UART and starts a revgpsThread, and clsoegps stops and joins it. sendgps writes
 * straight to the native UART in 1000-byte chunks, whether or not the GPS thread is running.
 */
package com.example.bdcomsdk.handler;

import android.content.Context;
import android.ext.UartRsManager;
import android.util.Log;

import com.android.tau1312.TAU1312Jni;
import com.eldevio.repository.tools.BDMethod;
import com.example.bdcomsdk.impl.AgentCOMListener;
import com.example.bdcomsdk.thread.revThread;
import com.example.bdcomsdk.thread.revgpsThread;

import java.io.UnsupportedEncodingException;

public class BDCOMHandler extends baseHandler {
    public Context mContext;
    protected BDCOMHandler(Context context , AgentCOMListener listener) {
        super(listener);
        mContext = context;
    }
    protected BDCOMHandler(AgentCOMListener listener) {
        super(listener);

    }

    /**打开华大串口*/
    public void open(){
       // The null check makes repeated calls do nothing; a new thread is only created after clsoe
       // clears the field.
       if(revthread==null){
           revthread = new revThread(mContext);
           revthread.openBdcom();
           Log.i("FB3511","FB3511.openUart()");
       }
    }

    /**关闭华大串口*/
    public void clsoe(){
       if(revthread!=null){
           revthread.clsoeBdcom();
           revthread = null;
           Log.i("FB3511","FB3511.clsoeBdcom()");
       }
    }

    @Override
    public void send(byte data[]) {
        MyLogManager.d("send", "revthread =" + revthread);
        // When no thread is open nothing is written, but the data is still passed to COMManager
        // below.
        if (revthread != null) {
            if(data.length <=2500){
                try {
                    MyLogManager.d("send", "paramArrayOfByte =" + new String(data,"gbk"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                revthread.sendUart(data,data.length);
            }else{
                try {
                    MyLogManager.d("send", "paramArrayOfByte =" + new String(data,"gbk"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Payloads over 2500 bytes go out in exactly two writes: the first 2500 bytes,
                // then all the rest in one piece, so 6000 bytes become 2500 and 3500.
                byte[] byte_1 = subByte(data,0,2500);
                revthread.sendUart(byte_1,byte_1.length);
                byte[] byte_2 =subByte(data,2500,data.length-2500);
                revthread.sendUart(byte_2,byte_2.length);
            }
        }
        try {
            // This runs whether or not a write happened, and the bytes are decoded as GBK text.
            COMManager.getInstance().onStrSend(new String(data,"gbk"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies length bytes starting at off into a new array; System.arraycopy throws if off plus
     * length exceeds b.length.
     */
    public  byte[] subByte(byte[] b,int off,int length){
        byte[] b1 = new byte[length];
        System.arraycopy(b, off, b1, 0, length);
        return b1;
    }


    public boolean getBdStaus(Context context){
        // Queries the platform's "ext" system service and returns false when that service is not
        // available.
        UartRsManager uartRsManager_1 =  (UartRsManager) context.getSystemService("ext");
        if(uartRsManager_1!=null){
            return uartRsManager_1.getBDExtState();
        }
        return false;
    }



    private revThread revthread = null;
    public static final String ACTION_DATA_AVAILABLE = "com.blutest.ACTION_DATA_AVAILACOM";
    public static final String EXTRA_DATA = "com.blutest.EXTRA_DATA";





    private revgpsThread revgpsthread = null;

    /**打开华大GPS*/
    public void  opengps(){
        if(revgpsthread==null){
            revgpsthread = new revgpsThread(mContext);
            // The baud rate is fixed at 115200; opengpsWithBaut follows the same path with a rate
            // chosen by the caller. The open result is only logged, not checked, before the thread
            // starts.
            int openResult = TAU1312Jni.openUart(115200);
            Log.i("TAU1312Jni","TAU1312Jni.openUart();"+openResult);
            revgpsthread.start();
        }
    }
    /**打开华大GPS*/
    public void  opengpsWithBaut(int baudrat){
        if(revgpsthread==null){
            revgpsthread = new revgpsThread(mContext);
            int openResult = TAU1312Jni.openUart(baudrat);
            Log.i("TAU1312Jni","TAU1312Jni.openUart();"+openResult);

                revgpsthread.start();
        }
    }


    /**关闭华大GPS*/
    public void  clsoegps(){
        if(revgpsthread!=null){
            // The order is to signal the thread to stop, close the native port, then join, so the
            // thread has ended before the field is cleared and a later open starts a new one.
            revgpsthread.stopThread();
            int openResult = TAU1312Jni.closeUart();
            Log.i("TAU1312Jni","TAU1312Jni.closeUart();"+openResult);
            try {
                revgpsthread.join();
            }catch (InterruptedException err){
                Log.i("TAU1312Jni","InterruptedException"+err.toString());
            }
            revgpsthread = null;
        }
    }

    @Override
    public void sendgps(byte[] data) {
        if(data.length<=1000){
            TAU1312Jni.sendUart(data);
            Log.e("sendgps","gps -> "+ BDMethod.castBytesToHexString(data));
        }else{
            // The chunk count is length divided by 1000, rounded up: 2500 bytes gives 2 with a
            // remainder of 500, so 3 writes of 1000, 1000 and 500.
            int times = data.length / 1000;
            times = data.length % 1000 == 0 ? times : times + 1;
            for (int i = 0; i<times; i++) {
                int size_gps;
                // Only the last chunk takes the remainder; for an exact multiple such as 2000 it
                // is a full 1000.
                if(i==times-1){
                    size_gps = data.length - i * 1000;
                }else{
                    size_gps = 1000;
                }
                byte[] byte_3 = subByte(data, i * 1000, size_gps);
                Log.i("sendgps", "i*size_gps "+ (i * 1000)+" len -> "+ size_gps +" byte_3 "+byte_3.length);
                TAU1312Jni.sendUart(byte_3);
            }
        }
    }
}
