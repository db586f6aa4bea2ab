/*
 * Binds the activity_updateapp layout to typed references: a LinearLayout root plus two
 * RelativeLayouts and three TextViews, held in final fields. Both inflate overloads build the view
 * tree and pass its root to bind, which looks up each child id in a fixed order and hands the
 * results to the private constructor, so any instance holds five non-null children. A missing id
 * ends binding with a NullPointerException that names it.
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

public final class ActivityUpdateappBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backApp;

  @NonNull
  public final TextView checkVersionTv;

  @NonNull
  public final RelativeLayout clickUpdateapp;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final TextView isShowUpdateapp;

  /**
   * Private, so bind is the only path to an instance, and bind runs every lookup first.
   */
  private ActivityUpdateappBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backApp, @NonNull TextView checkVersionTv,
      @NonNull RelativeLayout clickUpdateapp, @NonNull TextView currentVersion,
      @NonNull TextView isShowUpdateapp) {
    this.rootView = rootView;
    this.backApp = backApp;
    this.checkVersionTv = checkVersionTv;
    this.clickUpdateapp = clickUpdateapp;
    this.currentVersion = currentVersion;
    this.isShowUpdateapp = isShowUpdateapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than parent,
    // while parent still supplies layout params. Attaching is done below instead, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_updateapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateappBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.back_app;
      RelativeLayout backApp = rootView.findViewById(id);
      if (backApp == null) {
        break missingId;
      }

      id = R.id.check_version_tv;
      TextView checkVersionTv = rootView.findViewById(id);
      if (checkVersionTv == null) {
        break missingId;
      }

      id = R.id.click_updateapp;
      RelativeLayout clickUpdateapp = rootView.findViewById(id);
      if (clickUpdateapp == null) {
        break missingId;
      }

      id = R.id.current_version;
      TextView currentVersion = rootView.findViewById(id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.is_show_updateapp;
      TextView isShowUpdateapp = rootView.findViewById(id);
      if (isShowUpdateapp == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other type throws
      // ClassCastException even after all lookups succeed.
      return new ActivityUpdateappBinding((LinearLayout) rootView, backApp, checkVersionTv,
          clickUpdateapp, currentVersion, isShowUpdateapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
