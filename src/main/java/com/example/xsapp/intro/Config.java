package com.example.xsapp.intro;

import android.widget.LinearLayout;

/**
 * Settings of a CircleIndicator read from its XML attributes. Negative sizes and gravity mean
 * "not set" and a 0 drawable means the default one; CircleIndicator.initialize fills those in.
 */
class Config {
    int width = -1;
    int height = -1;
    int margin = -1;
    int backgroundResId;
    int unselectedBackgroundId;
    /**
     * Defaults to horizontal, the one field with a real default instead of an unset marker.
     */
    int orientation = LinearLayout.HORIZONTAL;
    int gravity = -1;
}
