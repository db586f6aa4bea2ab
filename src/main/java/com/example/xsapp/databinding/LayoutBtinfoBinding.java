/*
 * Wraps a layout rooted at a LinearLayout, with two text views, an image and a RelativeLayout
 * container. inflate builds the tree, then bind looks up the four views in order. It creates the
 * instance through the private constructor only if all four exist, so its fields are never null.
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

public final class LayoutBtinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btConnectState;

  @NonNull
  public final TextView btNameTv;

  @NonNull
  public final ImageView btPgb;

  @NonNull
  public final RelativeLayout itemClickLayout;

  private LayoutBtinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btConnectState,
      @NonNull TextView btNameTv, @NonNull ImageView btPgb,
      @NonNull RelativeLayout itemClickLayout) {
    this.rootView = rootView;
    this.btConnectState = btConnectState;
    this.btNameTv = btNameTv;
    this.btPgb = btPgb;
    this.itemClickLayout = itemClickLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached; adding it to a view tree is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; when attachToParent is true it must be
    // non-null, as addView is then called on it.
    View root = inflater.inflate(R.layout.layout_btinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Views are checked from bt_connect_state to item_click_layout, and a break leaves id at the
      // first view not found; if bt_pgb alone is missing, the message names bt_pgb.
      id = R.id.bt_connect_state;
      TextView btConnectState = rootView.findViewById(id);
      if (btConnectState == null) {
        break missingId;
      }

      id = R.id.bt_name_tv;
      TextView btNameTv = rootView.findViewById(id);
      if (btNameTv == null) {
        break missingId;
      }

      id = R.id.bt_pgb;
      ImageView btPgb = rootView.findViewById(id);
      if (btPgb == null) {
        break missingId;
      }

      id = R.id.item_click_layout;
      RelativeLayout itemClickLayout = rootView.findViewById(id);
      if (itemClickLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new LayoutBtinfoBinding((LinearLayout) rootView, btConnectState, btNameTv, btPgb,
          itemClickLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
