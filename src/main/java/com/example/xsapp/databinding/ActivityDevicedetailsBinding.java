/*
 * Gives typed, non-null access to the views of the activity_devicedetails layout. Either inflate
 * overload builds the layout and hands its root to bind, or a caller passes an already-inflated
 * root straight to bind. bind resolves twenty-three child views by ID, stops at the first one that
 * is absent, and only after all are found calls the private constructor. The object it returns
 * holds final references fixed at construction, and getRoot gives back the top-level LinearLayout
 * that was bound.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityDevicedetailsBinding implements ViewBinding {
    /**
     * Top-level view of the layout, typed as LinearLayout because bind casts the root it receives
     * to that class before constructing.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field refers to the child that bind found under the matching R.id entry, for
     * example back_msg for backMsg, and is never null once an instance exists.
     */
    @NonNull
    public final RelativeLayout backMsg;

    @NonNull
    public final TextView btDeviceCopy;

    @NonNull
    public final LinearLayout btDeviceCopyLayout;

    @NonNull
    public final TextView btDeviceLevelTv;

    @NonNull
    public final TextView btDeviceNameTv;

    @NonNull
    public final TextView btDeviceNumberTv;

    @NonNull
    public final ImageView btDevicePermissionIv;

    @NonNull
    public final TextView btDevicePermissionTv;

    @NonNull
    public final ImageView btDevicePowerIv;

    @NonNull
    public final TextView btDevicePowerTv;

    @NonNull
    public final ImageView btDeviceStateIv;

    @NonNull
    public final TextView btDeviceStateTv;

    @NonNull
    public final TextView btDeviceYlTv;

    @NonNull
    public final TextView btDeviceYlTv1;

    @NonNull
    public final ImageView detailsRzIv;

    @NonNull
    public final LinearLayout gotoRealNameLayout;

    @NonNull
    public final LinearLayout gotoZfLayout;

    @NonNull
    public final LinearLayout layoutIstransparent;

    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final TextView sbztTv;

    @NonNull
    public final TextView sbztTv2;

    @NonNull
    public final TextView sbztTv4;

    @NonNull
    public final TextView sbztTv6;

    /**
     * Private, so every instance comes from bind and has passed its null checks; arguments are
     * positional and many share a type, so swapping two TextViews here or in bind's call would
     * compile yet bind the wrong views.
     */
    private ActivityDevicedetailsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backMsg,
            @NonNull TextView btDeviceCopy, @NonNull LinearLayout btDeviceCopyLayout,
            @NonNull TextView btDeviceLevelTv, @NonNull TextView btDeviceNameTv,
            @NonNull TextView btDeviceNumberTv, @NonNull ImageView btDevicePermissionIv,
            @NonNull TextView btDevicePermissionTv, @NonNull ImageView btDevicePowerIv,
            @NonNull TextView btDevicePowerTv, @NonNull ImageView btDeviceStateIv,
            @NonNull TextView btDeviceStateTv, @NonNull TextView btDeviceYlTv,
            @NonNull TextView btDeviceYlTv1, @NonNull ImageView detailsRzIv,
            @NonNull LinearLayout gotoRealNameLayout, @NonNull LinearLayout gotoZfLayout,
            @NonNull LinearLayout layoutIstransparent, @NonNull RelativeLayout relativeLayout1,
            @NonNull TextView sbztTv, @NonNull TextView sbztTv2, @NonNull TextView sbztTv4,
            @NonNull TextView sbztTv6) {
        this.rootView = rootView;
        this.backMsg = backMsg;
        this.btDeviceCopy = btDeviceCopy;
        this.btDeviceCopyLayout = btDeviceCopyLayout;
        this.btDeviceLevelTv = btDeviceLevelTv;
        this.btDeviceNameTv = btDeviceNameTv;
        this.btDeviceNumberTv = btDeviceNumberTv;
        this.btDevicePermissionIv = btDevicePermissionIv;
        this.btDevicePermissionTv = btDevicePermissionTv;
        this.btDevicePowerIv = btDevicePowerIv;
        this.btDevicePowerTv = btDevicePowerTv;
        this.btDeviceStateIv = btDeviceStateIv;
        this.btDeviceStateTv = btDeviceStateTv;
        this.btDeviceYlTv = btDeviceYlTv;
        this.btDeviceYlTv1 = btDeviceYlTv1;
        this.detailsRzIv = detailsRzIv;
        this.gotoRealNameLayout = gotoRealNameLayout;
        this.gotoZfLayout = gotoZfLayout;
        this.layoutIstransparent = layoutIstransparent;
        this.relativeLayout1 = relativeLayout1;
        this.sbztTv = sbztTv;
        this.sbztTv2 = sbztTv2;
        this.sbztTv4 = sbztTv4;
        this.sbztTv6 = sbztTv6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDevicedetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to build layout params from, so
        // layout_ attributes on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevicedetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because inflating with true returns the parent rather
        // than the layout's root, and bind needs the root; a non-null parent still supplies the
        // layout params.
        View root = inflater.inflate(R.layout.activity_devicedetails, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation, so parent must be non-null whenever
            // attachToParent is true, or addView is called on null and throws
            // NullPointerException.
            parent.addView(root);
        }
        // Any missing child view makes this throw, so a layout that lacks an ID fails at inflation
        // rather than at first use.
        return bind(root);
    }

    @NonNull
    public static ActivityDevicedetailsBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first missing one ends in an exception naming its ID.
        int id;
        // id is assigned before every lookup, so when a break leaves the block it still holds the
        // ID that failed. Example: back_msg is found but bt_device_copy is not; id is left as
        // R.id.bt_device_copy and the other twenty-one lookups never run.
        missingId: {
            id = R.id.back_msg;
            // findViewById checks rootView itself and then its descendants, returning the first
            // view with this ID or null.
            RelativeLayout backMsg = (RelativeLayout) rootView.findViewById(id);
            if (backMsg == null) {
                break missingId;
            }

            id = R.id.bt_device_copy;
            TextView btDeviceCopy = (TextView) rootView.findViewById(id);
            if (btDeviceCopy == null) {
                break missingId;
            }

            id = R.id.bt_device_copy_layout;
            LinearLayout btDeviceCopyLayout = (LinearLayout) rootView.findViewById(id);
            if (btDeviceCopyLayout == null) {
                break missingId;
            }

            id = R.id.bt_device_level_tv;
            TextView btDeviceLevelTv = (TextView) rootView.findViewById(id);
            if (btDeviceLevelTv == null) {
                break missingId;
            }

            id = R.id.bt_device_name_tv;
            TextView btDeviceNameTv = (TextView) rootView.findViewById(id);
            if (btDeviceNameTv == null) {
                break missingId;
            }

            id = R.id.bt_device_number_tv;
            TextView btDeviceNumberTv = (TextView) rootView.findViewById(id);
            if (btDeviceNumberTv == null) {
                break missingId;
            }

            id = R.id.bt_device_permission_iv;
            ImageView btDevicePermissionIv = (ImageView) rootView.findViewById(id);
            if (btDevicePermissionIv == null) {
                break missingId;
            }

            id = R.id.bt_device_permission_tv;
            TextView btDevicePermissionTv = (TextView) rootView.findViewById(id);
            if (btDevicePermissionTv == null) {
                break missingId;
            }

            id = R.id.bt_device_power_iv;
            ImageView btDevicePowerIv = (ImageView) rootView.findViewById(id);
            if (btDevicePowerIv == null) {
                break missingId;
            }

            id = R.id.bt_device_power_tv;
            TextView btDevicePowerTv = (TextView) rootView.findViewById(id);
            if (btDevicePowerTv == null) {
                break missingId;
            }

            id = R.id.bt_device_state_iv;
            ImageView btDeviceStateIv = (ImageView) rootView.findViewById(id);
            if (btDeviceStateIv == null) {
                break missingId;
            }

            id = R.id.bt_device_state_tv;
            TextView btDeviceStateTv = (TextView) rootView.findViewById(id);
            if (btDeviceStateTv == null) {
                break missingId;
            }

            id = R.id.bt_device_yl_tv;
            TextView btDeviceYlTv = (TextView) rootView.findViewById(id);
            if (btDeviceYlTv == null) {
                break missingId;
            }

            id = R.id.bt_device_yl_tv1;
            TextView btDeviceYlTv1 = (TextView) rootView.findViewById(id);
            if (btDeviceYlTv1 == null) {
                break missingId;
            }

            id = R.id.details_rz_iv;
            ImageView detailsRzIv = (ImageView) rootView.findViewById(id);
            if (detailsRzIv == null) {
                break missingId;
            }

            id = R.id.goto_real_name_layout;
            LinearLayout gotoRealNameLayout = (LinearLayout) rootView.findViewById(id);
            if (gotoRealNameLayout == null) {
                break missingId;
            }

            id = R.id.goto_zf_layout;
            LinearLayout gotoZfLayout = (LinearLayout) rootView.findViewById(id);
            if (gotoZfLayout == null) {
                break missingId;
            }

            id = R.id.layout_istransparent;
            LinearLayout layoutIstransparent = (LinearLayout) rootView.findViewById(id);
            if (layoutIstransparent == null) {
                break missingId;
            }

            id = R.id.relativeLayout1;
            RelativeLayout relativeLayout1 = (RelativeLayout) rootView.findViewById(id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = R.id.sbzt_tv;
            TextView sbztTv = (TextView) rootView.findViewById(id);
            if (sbztTv == null) {
                break missingId;
            }

            id = R.id.sbzt_tv2;
            TextView sbztTv2 = (TextView) rootView.findViewById(id);
            if (sbztTv2 == null) {
                break missingId;
            }

            id = R.id.sbzt_tv4;
            TextView sbztTv4 = (TextView) rootView.findViewById(id);
            if (sbztTv4 == null) {
                break missingId;
            }

            id = R.id.sbzt_tv6;
            TextView sbztTv6 = (TextView) rootView.findViewById(id);
            if (sbztTv6 == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups returned non-null views; the order
            // matches the constructor's parameter list.
            return new ActivityDevicedetailsBinding((LinearLayout) rootView, backMsg, btDeviceCopy,
                    btDeviceCopyLayout, btDeviceLevelTv, btDeviceNameTv, btDeviceNumberTv,
                    btDevicePermissionIv, btDevicePermissionTv, btDevicePowerIv, btDevicePowerTv,
                    btDeviceStateIv, btDeviceStateTv, btDeviceYlTv, btDeviceYlTv1, detailsRzIv,
                    gotoRealNameLayout, gotoZfLayout, layoutIstransparent, relativeLayout1,
                    sbztTv, sbztTv2, sbztTv4, sbztTv6);
        }
        // getResourceName yields the full package:type/entry name, so the message identifies the
        // exact ID the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown even though no null was dereferenced; callers catching
        // a different exception type will not see this failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
