/*
 * Binds the views of the activity_devicebt layout, whose top-level view is a LinearLayout, into
 * one object of final, typed references. The inflate overloads build the tree from that layout and
 * pass its root to bind. bind looks up all 19 children by id in a fixed order and throws with the
 * resource name of the first one that is absent. Otherwise it hands them all to the private
 * constructor. Every instance therefore holds all its child references, which never change
 * afterward, and getRoot returns the root that bind was given.
 */
package com.example.xsapp.databinding;

import CustomView.BatteryView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

/**
 * Because the constructor is private, instances come only from bind, whether called directly or
 * through inflate.
 */
public final class ActivityDevicebtBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout backBt;

    /**
     * Typed as BatteryView from the CustomView package. bind fetches it with the same generic
     * findViewById as the standard widgets, so a view of another class under this id fails with
     * ClassCastException.
     */
    @NonNull
    public final BatteryView batterview;

    @NonNull
    public final RecyclerView bdInforRv;

    @NonNull
    public final TextView btHardversionTv;

    @NonNull
    public final TextView btName;

    @NonNull
    public final TextView btSnumberTv;

    @NonNull
    public final ImageView btStateIvPoint;

    @NonNull
    public final TextView btStateTv;

    @NonNull
    public final LinearLayout gotoAddcontactLayout;

    @NonNull
    public final LinearLayout gotorealname;

    @NonNull
    public final TextView homeBtPowerTv;

    @NonNull
    public final TextView homeBtState;

    @NonNull
    public final ImageView isaddcontactIv;

    @NonNull
    public final TextView isaddcontactTv;

    @NonNull
    public final ImageView isrealnameIv;

    @NonNull
    public final TextView isrealnameTv;

    @NonNull
    public final LinearLayout layoutIstransparent;

    @NonNull
    public final LinearLayout upDialogLayout;

    @NonNull
    public final LinearLayout upDialogLayout1;

    /**
     * Stores the references without checks. bind guarantees each one is non-null before calling.
     */
    private ActivityDevicebtBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backBt,
            @NonNull BatteryView batterview, @NonNull RecyclerView bdInforRv, @NonNull TextView btHardversionTv,
            @NonNull TextView btName, @NonNull TextView btSnumberTv, @NonNull ImageView btStateIvPoint,
            @NonNull TextView btStateTv, @NonNull LinearLayout gotoAddcontactLayout,
            @NonNull LinearLayout gotorealname, @NonNull TextView homeBtPowerTv, @NonNull TextView homeBtState,
            @NonNull ImageView isaddcontactIv, @NonNull TextView isaddcontactTv, @NonNull ImageView isrealnameIv,
            @NonNull TextView isrealnameTv, @NonNull LinearLayout layoutIstransparent,
            @NonNull LinearLayout upDialogLayout, @NonNull LinearLayout upDialogLayout1) {
        this.rootView = rootView;
        this.backBt = backBt;
        this.batterview = batterview;
        this.bdInforRv = bdInforRv;
        this.btHardversionTv = btHardversionTv;
        this.btName = btName;
        this.btSnumberTv = btSnumberTv;
        this.btStateIvPoint = btStateIvPoint;
        this.btStateTv = btStateTv;
        this.gotoAddcontactLayout = gotoAddcontactLayout;
        this.gotorealname = gotorealname;
        this.homeBtPowerTv = homeBtPowerTv;
        this.homeBtState = homeBtState;
        this.isaddcontactIv = isaddcontactIv;
        this.isaddcontactTv = isaddcontactTv;
        this.isrealnameIv = isrealnameIv;
        this.isrealnameTv = isrealnameTv;
        this.layoutIstransparent = layoutIstransparent;
        this.upDialogLayout = upDialogLayout;
        this.upDialogLayout1 = upDialogLayout1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDevicebtBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attaching. The root
        // therefore receives no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevicebtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent supplies layout params for the root. The inflater never attaches it,
        // leaving that decision to the flag checked next.
        View root = inflater.inflate(R.layout.activity_devicebt, parent, false);
        // A true flag with a null parent throws NullPointerException at addView, because parent is
        // used without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order follows the ids below, so if both bd_infor_rv and bt_name were absent, only
     * bd_infor_rv would be reported. Example: if only up_dialog_layout1 is absent, 18 lookups
     * succeed, id ends as R.id.up_dialog_layout1, and the message carries its full resource name.
     */
    @NonNull
    public static ActivityDevicebtBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Each step sets id before its findViewById call. After a break, id therefore names
        // exactly the view that was not found.
        missingId: {
            id = R.id.back_bt;
            RelativeLayout backBt = rootView.findViewById(id);
            if (backBt == null) {
                break missingId;
            }

            id = R.id.batterview;
            BatteryView batterview = rootView.findViewById(id);
            if (batterview == null) {
                break missingId;
            }

            id = R.id.bd_infor_rv;
            RecyclerView bdInforRv = rootView.findViewById(id);
            if (bdInforRv == null) {
                break missingId;
            }

            id = R.id.bt_hardversion_tv;
            TextView btHardversionTv = rootView.findViewById(id);
            if (btHardversionTv == null) {
                break missingId;
            }

            id = R.id.bt_name;
            TextView btName = rootView.findViewById(id);
            if (btName == null) {
                break missingId;
            }

            id = R.id.bt_snumber_tv;
            TextView btSnumberTv = rootView.findViewById(id);
            if (btSnumberTv == null) {
                break missingId;
            }

            id = R.id.bt_state_iv_point;
            ImageView btStateIvPoint = rootView.findViewById(id);
            if (btStateIvPoint == null) {
                break missingId;
            }

            id = R.id.bt_state_tv;
            TextView btStateTv = rootView.findViewById(id);
            if (btStateTv == null) {
                break missingId;
            }

            id = R.id.goto_addcontact_layout;
            LinearLayout gotoAddcontactLayout = rootView.findViewById(id);
            if (gotoAddcontactLayout == null) {
                break missingId;
            }

            id = R.id.gotorealname;
            LinearLayout gotorealname = rootView.findViewById(id);
            if (gotorealname == null) {
                break missingId;
            }

            id = R.id.home_bt_power_tv;
            TextView homeBtPowerTv = rootView.findViewById(id);
            if (homeBtPowerTv == null) {
                break missingId;
            }

            id = R.id.home_bt_state;
            TextView homeBtState = rootView.findViewById(id);
            if (homeBtState == null) {
                break missingId;
            }

            id = R.id.isaddcontact_iv;
            ImageView isaddcontactIv = rootView.findViewById(id);
            if (isaddcontactIv == null) {
                break missingId;
            }

            id = R.id.isaddcontact_tv;
            TextView isaddcontactTv = rootView.findViewById(id);
            if (isaddcontactTv == null) {
                break missingId;
            }

            id = R.id.isrealname_iv;
            ImageView isrealnameIv = rootView.findViewById(id);
            if (isrealnameIv == null) {
                break missingId;
            }

            id = R.id.isrealname_tv;
            TextView isrealnameTv = rootView.findViewById(id);
            if (isrealnameTv == null) {
                break missingId;
            }

            id = R.id.layout_istransparent;
            LinearLayout layoutIstransparent = rootView.findViewById(id);
            if (layoutIstransparent == null) {
                break missingId;
            }

            id = R.id.up_dialog_layout;
            LinearLayout upDialogLayout = rootView.findViewById(id);
            if (upDialogLayout == null) {
                break missingId;
            }

            id = R.id.up_dialog_layout1;
            LinearLayout upDialogLayout1 = rootView.findViewById(id);
            if (upDialogLayout1 == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has passed. A root that is not a
            // LinearLayout gets through every id check and then fails with ClassCastException
            // instead of the missing-view error.
            return new ActivityDevicebtBinding((LinearLayout) rootView, backBt, batterview, bdInforRv, btHardversionTv,
                    btName, btSnumberTv, btStateIvPoint, btStateTv, gotoAddcontactLayout, gotorealname, homeBtPowerTv,
                    homeBtState, isaddcontactIv, isaddcontactTv, isrealnameIv, isrealnameTv, layoutIstransparent,
                    upDialogLayout, upDialogLayout1);
        }
        // getResourceName converts the numeric id into its package:type/entry name, so the message
        // identifies the absent view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so both inflate overloads pass it on to their caller without
        // declaring it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
