/*
 * Turns accelerometer and magnetometer readings into a compass heading. Both sensors feed one
 * SensorEventListener, which keeps the latest vector from each sensor and rebuilds the rotation
 * matrix and orientation angles on every event. It then hands the azimuth to SensorsObserver,
 * which converts it to whole degrees and calls the listener given to the constructor. Call
 * stopMagneticSensors after startMagneticSensors so that updates stop.
 */
package com.zallavo.controller.Manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zallavo.controller.Utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class MagneticManager {
    /**
     * Latest reading of each sensor. An event from one sensor is combined with the last stored
     * reading of the other, which keeps Java's default zeros until that sensor first reports.
     */
    private final float[] accelerometerReadings = new float[3];
    private final float[] magnetometerReadings = new float[3];

    /**
     * Scratch arrays reused for every event. orientation[0] is the azimuth in radians.
     */
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];

    private final SensorsObserver sensorsObserver;
    private final Sensor accelerometerSensor;
    private final Sensor magnetometerSensor;
    private final SensorManager sensorManager;
    private final SensorEventListener sensorEventListener;

    public MagneticManager(Context context, OnMagneticSensorsListener onMagneticSensorsListener) {
        sensorsObserver = new SensorsObserver(onMagneticSensorsListener);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorEventListener = createSensorEventListener();
    }

    public void startMagneticSensors() {  //启动磁力传感器
        // Both sensors use SENSOR_DELAY_UI and share one listener, so unregistering that listener
        // in stopMagneticSensors removes both.
        sensorManager.registerListener(sensorEventListener, magnetometerSensor, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stopMagneticSensors() {  //取消磁力传感器
        sensorManager.unregisterListener(sensorEventListener);
    }

    private SensorEventListener createSensorEventListener() {
        return new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                if (sensorEvent.sensor == accelerometerSensor) {
                    System.arraycopy(sensorEvent.values, 0, accelerometerReadings, 0, sensorEvent.values.length);
                } else if (sensorEvent.sensor == magnetometerSensor) {
                    System.arraycopy(sensorEvent.values, 0, magnetometerReadings, 0, sensorEvent.values.length);
                }
                // Runs on events from either sensor, so the heading updates at their combined
                // rate. The inclination matrix is not needed, so null is passed for it.
                SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerReadings, magnetometerReadings);
                SensorManager.getOrientation(rotationMatrix, orientation);
                float northAzimuth = orientation[0];
                sensorsObserver.updateNorthAzimuth(northAzimuth);
            }
            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {
            }
        };
    }

    private static class SensorsObserver {
        private final static int FILTER_THRESHOLD = 20;

        private final OnMagneticSensorsListener onMagneticSensorsListener;
        private final List<Float> recentNorthAzimuths;
        private float filteredNorthAzimuth;

        public SensorsObserver(OnMagneticSensorsListener onMagneticSensorsListener) {
            this.onMagneticSensorsListener = onMagneticSensorsListener;
            this.recentNorthAzimuths = new ArrayList<>();
        }

        public void updateNorthAzimuth(float radians) {
            // The angle is negated while it is converted: 0.5 rad becomes about -28.65 degrees.
            // Tools.normalizeDegree then adjusts it, and the result is rounded to a whole number
            // and stored as a float.
            double degrees = -Math.toDegrees(radians);
            filteredNorthAzimuth = Math.round(Tools.normalizeDegree(degrees));
            invokeCallbacks();
        }

        private void invokeCallbacks() {
            // Called for each sensor event, even when the rounded heading has not changed.
            onMagneticSensorsListener.onNorthAzimuthUpdate(filteredNorthAzimuth);
        }
    }

    public interface OnMagneticSensorsListener {
        void onNorthAzimuthUpdate(float z);
    }
}
