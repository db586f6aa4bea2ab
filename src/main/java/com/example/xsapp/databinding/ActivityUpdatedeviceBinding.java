/*
 * Binds the activity_updatedevice layout to typed references: a LinearLayout root, three
 * RelativeLayouts and four TextViews, each a final field. Either inflate overload inflates the
 * layout and calls bind on the result. bind finds the seven children by id in a fixed order and
 * passes them to the private constructor, so no instance exists with a missing view. The first id
 * not found is reported in a NullPointerException instead.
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

public final class ActivityUpdatedeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backDevice;

  @NonNull
  public final TextView checkVersionDtv;

  @NonNull
  public final TextView checkVersionXstv;

  @NonNull
  public final RelativeLayout clickUpdatedevice;

  @NonNull
  public final RelativeLayout clickUpdatexs;

  @NonNull
  public final TextView currentVersiond;

  @NonNull
  public final TextView isShowUpdatedevie;

  private ActivityUpdatedeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backDevice, @NonNull TextView checkVersionDtv,
      @NonNull TextView checkVersionXstv, @NonNull RelativeLayout clickUpdatedevice,
      @NonNull RelativeLayout clickUpdatexs, @NonNull TextView currentVersiond,
      @NonNull TextView isShowUpdatedevie) {
    this.rootView = rootView;
    this.backDevice = backDevice;
    this.checkVersionDtv = checkVersionDtv;
    this.checkVersionXstv = checkVersionXstv;
    this.clickUpdatedevice = clickUpdatedevice;
    this.clickUpdatexs = clickUpdatexs;
    this.currentVersiond = currentVersiond;
    this.isShowUpdatedevie = isShowUpdatedevie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatedeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and stays detached until
    // the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatedeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which bind needs. parent only
    // contributes layout params here and is attached to by addView below, so it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_updatedevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatedeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so if both check_version_xstv and
      // current_versiond were absent, only check_version_xstv would appear in the message.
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

      id = R.id.check_version_xstv;
      TextView checkVersionXstv = rootView.findViewById(id);
      if (checkVersionXstv == null) {
        break missingId;
      }

      id = R.id.click_updatedevice;
      RelativeLayout clickUpdatedevice = rootView.findViewById(id);
      if (clickUpdatedevice == null) {
        break missingId;
      }

      id = R.id.click_updatexs;
      RelativeLayout clickUpdatexs = rootView.findViewById(id);
      if (clickUpdatexs == null) {
        break missingId;
      }

      id = R.id.current_versiond;
      TextView currentVersiond = rootView.findViewById(id);
      if (currentVersiond == null) {
        break missingId;
      }

      id = R.id.is_show_updatedevie;
      TextView isShowUpdatedevie = rootView.findViewById(id);
      if (isShowUpdatedevie == null) {
        break missingId;
      }

      return new ActivityUpdatedeviceBinding((LinearLayout) rootView, backDevice, checkVersionDtv,
          checkVersionXstv, clickUpdatedevice, clickUpdatexs, currentVersiond, isShowUpdatedevie);
    }
    // getResourceName expands the int id to package:type/entry form, giving a readable name such
    // as one ending in id/back_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
