package com.git.navmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the NavMenuLayout library (not served by any registry here): a bottom tab bar,
 * one equal-width tab (icon over text) per entry of the icon arrays.
 * <p>
 * A tap on another tab selects it and calls OnItemSelectedListener.onItemSelected(index);
 * setSelected(index) only changes which tab looks selected and calls no listener. Text colours:
 * setTextColor takes a colour value, setTextColorSelected a colour resource, as MainActivity
 * passes them.
 */
public class NavMenuLayout extends LinearLayout {
    private int[] iconRes = new int[0];
    private int[] iconResSelected = new int[0];
    private String[] textRes = new String[0];
    private int textColor = 0xFF999999;
    private int textColorSelected = 0xFF000000;
    private int selected = -1;
    private OnItemSelectedListener onItemSelectedListener;

    public NavMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public NavMenuLayout setIconRes(int[] iconRes) {
        this.iconRes = iconRes;
        build();
        return this;
    }

    public NavMenuLayout setIconResSelected(int[] iconResSelected) {
        this.iconResSelected = iconResSelected;
        refresh();
        return this;
    }

    public NavMenuLayout setTextRes(String[] textRes) {
        this.textRes = textRes;
        build();
        return this;
    }

    public NavMenuLayout setTextColor(int color) {
        textColor = color;
        refresh();
        return this;
    }

    public NavMenuLayout setTextColorSelected(int colorRes) {
        textColorSelected = ContextCompat.getColor(getContext(), colorRes);
        refresh();
        return this;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setSelected(int index) {
        selected = index;
        refresh();
    }

    private void build() {
        removeAllViews();
        int count = Math.max(iconRes.length, textRes.length);
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            tab.addView(icon, new LayoutParams(size, size));
            TextView text = new TextView(getContext());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int index = i;
            tab.setOnClickListener(v -> {
                if (index != selected) {
                    setSelected(index);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(index);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean on = i == selected;
            int[] icons = on && i < iconResSelected.length ? iconResSelected : iconRes;
            ImageView icon = (ImageView) tab.getChildAt(0);
            if (i < icons.length) {
                icon.setImageResource(icons[i]);
            }
            TextView text = (TextView) tab.getChildAt(1);
            text.setText(i < textRes.length ? textRes[i] : "");
            text.setTextColor(on ? textColorSelected : textColor);
            tab.setSelected(on);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
