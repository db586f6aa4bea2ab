/*
 * Shows a GLRenderer in a GLSurfaceView and turns it with the phone's heading. Each
 * orientation-sensor event stores the azimuth and posts a message, and the handler passes the
 * stored angle to rotate(), which forwards it to the renderer and invalidates the view. The sensor
 * is looked up in onCreate and listened to between onResume and onPause. The renderer exists only
 * when checkSupported reports ES 2.0 support.
 */
package com.example.xsapp;

import Model.GLRenderer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityglviewBinding;

public class OpenGlActivity extends BaseActivity<ViewBinding> implements SensorEventListener {
    private GLRenderer glRenderer;
    ActivityglviewBinding glbind;
    private boolean supportsEs2;  //设备是否支持OpenGL ES 2.0
    /**
     * Latest heading handed to the renderer; onSensorChanged writes it and the handler reads it.
     */
    private float rotateDegreen = 0;

    private SensorManager sManager;
    private Sensor mSensorOrientation;
    float dircation;
    float Ele;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity. It ignores the message code and rotates to the current rotateDegreen on every
     * message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rotate(rotateDegreen);


        }
    };

    @Override
    protected ViewBinding getViewBinding() {
        glbind = ActivityglviewBinding.inflate(getLayoutInflater());
        return glbind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkSupported();   //检查设备是否支持OpenGL ES 2.0
        // Without ES 2.0 glRenderer stays null; rotate() then ignores sensor updates, and the
        // view, which has no render thread, is neither resumed nor paused.
        if (supportsEs2) {
            //如果设备支持OpenGL ES 2.0，则将GLRenderer类设置为GlSurfaceView对象的渲染器。
            glRenderer = new GLRenderer(this);
            glbind.glView.setRenderer(glRenderer);
            Log.e("TAG", "onCreate: 当前设备支持OpenGL ES 2.0!");
        } else {
            Log.e("TAG", "onCreate: 当前设备不支持OpenGL ES 2.0!");
        }


        sManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorOrientation = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);


    }

    public void rotate(float rotatedegreen) {
        if (glRenderer == null) {
            return;
        }
        glRenderer.rotate(rotatedegreen);  //调用GLRender中的方法来进行绘制
        // Asks the view to redraw after the renderer's angle has changed.
        glbind.glView.invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (glRenderer != null) {
            glbind.glView.onResume();
        }
        // The orientation listener is registered on every resume and removed in onPause.
        sManager.registerListener(this, mSensorOrientation, SensorManager.SENSOR_DELAY_UI);
    }

    private void checkSupported() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        supportsEs2 = configurationInfo.reqGlEsVersion >= 0x2000;
        // Emulator builds count as supporting ES 2.0 whatever version they report, judged by
        // fingerprint and model strings on API levels above ICE_CREAM_SANDWICH_MR1.
        boolean isEmulator = Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
                && (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86"));
        supportsEs2 = supportsEs2 || isEmulator;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (glRenderer != null) {
            glbind.glView.onPause();
        }
        sManager.unregisterListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued rotate messages so none runs after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (sManager != null) {
            sManager.unregisterListener(this);
        }


    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // Rounds to two decimals: 123.456 becomes 12345.6, rounds to 12346, and divides back to
        // 123.46; values[1] is rounded the same way into Ele.
        dircation = Math.round(event.values[0]*100.0F)/100.0F;
        Ele = Math.round(event.values[1]*100.0F)/100.0F;
        rotateDegreen = dircation;
        // The rotation goes through the handler instead of running here; the handler does not read
        // the message code.
        handler.sendEmptyMessage(1);



    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
