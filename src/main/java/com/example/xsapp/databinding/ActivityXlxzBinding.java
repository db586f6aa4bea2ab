/*
 * Holds typed references to the six views of the activity_xlxz layout, two RelativeLayouts and
 * four TextViews under a LinearLayout root. inflate inflates the layout, optionally adds it to a
 * parent and hands it to bind. bind finds each view by id in a fixed order. It then either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityXlxzBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout backDevice;

    @NonNull
    public final TextView checkVersionDtv;

    /**
     * Held as a RelativeLayout; this class sets no listeners or text on any view and leaves all
     * behaviour to the caller.
     */
    @NonNull
    public final RelativeLayout clickXzxl;

    @NonNull
    public final TextView currentStateTv;

    /**
     * Typed as TextView, so bind reads the is_show_updatedevie id into that type, and a view of
     * another class there would throw ClassCastException.
     */
    @NonNull
    public final TextView isShowUpdatedevie;

    @NonNull
    public final TextView tvIsOutTime;

    private ActivityXlxzBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backDevice,
            @NonNull TextView checkVersionDtv, @NonNull RelativeLayout clickXzxl,
            @NonNull TextView currentStateTv, @NonNull TextView isShowUpdatedevie,
            @NonNull TextView tvIsOutTime) {
        this.rootView = rootView;
        this.backDevice = backDevice;
        this.checkVersionDtv = checkVersionDtv;
        this.clickXzxl = clickXzxl;
        this.currentStateTv = currentStateTv;
        this.isShowUpdatedevie = isShowUpdatedevie;
        this.tvIsOutTime = tvIsOutTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityXlxzBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, since the root is added with
     * parent.addView after inflation.
     */
    @NonNull
    public static ActivityXlxzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false so the layout's own root comes back; passing parent still
        // lets it supply layout params.
        View root = inflater.inflate(R.layout.activity_xlxz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects rootView to be a LinearLayout containing all six ids; e.g. if back_device is present
     * but check_version_dtv is not, the exception names check_version_dtv and no later lookups
     * run.
     */
    @NonNull
    public static ActivityXlxzBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.back_device;
            RelativeLayout backDevice = rootView.findViewById(id);
            if (backDevice == null) {
                break missingId;
            }

            id = R.id.check_version_dtv;
            TextView checkVersionDtv = rootView.findViewById(id);
            if (checkVersionDtv == null) {
                break missingId;
            }

            id = R.id.click_xzxl;
            RelativeLayout clickXzxl = rootView.findViewById(id);
            if (clickXzxl == null) {
                break missingId;
            }

            id = R.id.current_state_tv;
            TextView currentStateTv = rootView.findViewById(id);
            if (currentStateTv == null) {
                break missingId;
            }

            id = R.id.is_show_updatedevie;
            TextView isShowUpdatedevie = rootView.findViewById(id);
            if (isShowUpdatedevie == null) {
                break missingId;
            }

            id = R.id.tv_is_out_time;
            TextView tvIsOutTime = rootView.findViewById(id);
            if (tvIsOutTime == null) {
                break missingId;
            }

            return new ActivityXlxzBinding((LinearLayout) rootView, backDevice, checkVersionDtv, clickXzxl,
                    currentStateTv, isShowUpdatedevie, tvIsOutTime);
        }
        // Turns the failed id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
