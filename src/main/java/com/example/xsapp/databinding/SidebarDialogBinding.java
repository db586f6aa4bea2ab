/*
 * Binds the sidebar_dialog layout: a LinearLayout root with an ImageView and a RecyclerView. Both
 * inflate overloads pass through bind, which fails on the first missing ID. The binding only finds
 * the RecyclerView and sets nothing on it; any adapter setup is left to the caller.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class SidebarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingMineSide;

  /**
   * Typed as the AndroidX RecyclerView, so the view with ID setting_rv must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView settingRv;

  private SidebarDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView settingMineSide,
      @NonNull RecyclerView settingRv) {
    this.rootView = rootView;
    this.settingMineSide = settingMineSide;
    this.settingRv = settingRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SidebarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SidebarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sidebar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SidebarDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.setting_mine_side;
      ImageView settingMineSide = rootView.findViewById(id);
      if (settingMineSide == null) {
        break missingId;
      }

      id = R.id.setting_rv;
      RecyclerView settingRv = rootView.findViewById(id);
      if (settingRv == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded. The cast requires the bound view to be a
      // LinearLayout.
      return new SidebarDialogBinding((LinearLayout) rootView, settingMineSide, settingRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
