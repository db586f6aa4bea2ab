package com.example.xsapp;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivitySsBinding;
import com.qxwz.xsapp.R;

/**
 * Satellite view: the orientation sensor turns the pointer of the sky view and shows whether the
 * device points at the satellite area, as the search page does.
 */
public class SearchSateActivity extends BaseActivity<ViewBinding> implements SensorEventListener {
    ActivitySsBinding ssBinding;
    private SensorManager sManager;

    @Override
    protected ViewBinding getViewBinding() {
        ssBinding = ActivitySsBinding.inflate(getLayoutInflater());
        return ssBinding;
    }

    @Override
    protected void initView() {
        super.initView();
        ssBinding.ssFinish.setOnClickListener(v -> finish());
        show(false);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float dircation = Math.round(event.values[0] * 100) / (float) 100.0;
        ssBinding.stallerview.setStartAngle(50 - dircation);
        ssBinding.stallerview.setSweepAngle(50);
        show(dircation <= 191 && dircation >= 135);
        ssBinding.stallerview.setNeedleAngle(dircation);
        ssBinding.stallerview.UpdateView();
    }

    private void show(boolean good) {
        ssBinding.stallerview.setTopText(good ? "当前对星角度好" : "当前对星角度差");
        ssBinding.stallerview.setTopTextColor(good ? Color.rgb(96, 196, 24) : Color.rgb(255, 141, 26));
        ssBinding.stallerview.setResid_top(good ? R.drawable.satellite_icon : R.drawable.satellite_icon_orangin);
        ssBinding.stallerview.setSign(good);
        ssBinding.showSateGood.setVisibility(good ? View.VISIBLE : View.GONE);
        ssBinding.showSateError.setVisibility(good ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        sManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (orientation != null) {
            sManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sManager != null) {
            sManager.unregisterListener(this);
        }
    }
}
