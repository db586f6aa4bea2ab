/*
 * Shows a full-screen walkthrough that steps through guide images and then opens MainActivity. The
 * count field tracks the step and is shared by both tap listeners. A first tap on the main image
 * moves to the second image and reveals singleClick. Further taps on singleClick move to the third
 * image. Tapping allClick at any point leaves for MainActivity.
 */
package com.example.xsapp;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityFirstgestureBinding;

public class FirstGestureActivity extends BaseActivity<ViewBinding> {
    ActivityFirstgestureBinding firstgestureBinding;

    @Override
    protected ViewBinding getViewBinding() {
        // Window features must be requested before any content is added, so this happens ahead of
        // inflating the binding.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        firstgestureBinding = ActivityFirstgestureBinding.inflate(getLayoutInflater());
        return firstgestureBinding;
    }

    /**
     * Trace: starting at 0, a tap on clickImage sets 1 (image 2). One singleClick tap raises it to
     * 2 (image 3). Later taps give 3, 4 and so on and change nothing.
     */
    int count = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are set again on every resume, but count is a field and keeps its step
        // across pauses.
        firstgestureBinding.clickImage.setOnClickListener(v -> {
            if (count == 0) {
                count = 1;
                firstgestureBinding.clickImage.setBackgroundResource(R.drawable.guidereal2_jpg);
                firstgestureBinding.singleClick.setVisibility(View.VISIBLE);
            }
        });
        firstgestureBinding.singleClick.setOnClickListener(v -> {
            count++;
            if (count == 1) {
                firstgestureBinding.clickImage.setBackgroundResource(R.drawable.guidereal2_jpg);
                firstgestureBinding.singleClick.setVisibility(View.VISIBLE);
            }
            if (count == 2) {
                firstgestureBinding.clickImage.setBackgroundResource(R.drawable.guidereal3_jpg);
                firstgestureBinding.singleClick.setVisibility(View.VISIBLE);
            }
        });
        firstgestureBinding.allClick.setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing keeps the guide out of the back stack once the user has gone on to
            // MainActivity.
            finish();
        });
    }

}
