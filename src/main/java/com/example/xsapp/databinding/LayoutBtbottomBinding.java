/*
 * Wraps a bottom popup layout rooted at a RelativeLayout, holding a RecyclerView list, close and
 * refresh containers, another RelativeLayout and a refresh image. Both inflate overloads end in
 * bind. bind finds all five views by id in order and constructs the instance only when none is
 * missing, throwing otherwise.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutBtbottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView btRv;

  @NonNull
  public final RelativeLayout closeBtPopuwindow;

  @NonNull
  public final RelativeLayout downPopuIv;

  @NonNull
  public final RelativeLayout refreshBtPopuwindow;

  @NonNull
  public final ImageView refreshIcon;

  private LayoutBtbottomBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView btRv,
      @NonNull RelativeLayout closeBtPopuwindow, @NonNull RelativeLayout downPopuIv,
      @NonNull RelativeLayout refreshBtPopuwindow, @NonNull ImageView refreshIcon) {
    this.rootView = rootView;
    this.btRv = btRv;
    this.closeBtPopuwindow = closeBtPopuwindow;
    this.downPopuIv = downPopuIv;
    this.refreshBtPopuwindow = refreshBtPopuwindow;
    this.refreshIcon = refreshIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtbottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtbottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root; attachToParent true requires a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.layout_btbottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtbottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id, so on a break id names the earliest missing view. With
      // close_bt_popuwindow and refresh_icon absent, the message names close_bt_popuwindow.
      id = R.id.bt_rv;
      RecyclerView btRv = rootView.findViewById(id);
      if (btRv == null) {
        break missingId;
      }

      id = R.id.close_bt_popuwindow;
      RelativeLayout closeBtPopuwindow = rootView.findViewById(id);
      if (closeBtPopuwindow == null) {
        break missingId;
      }

      id = R.id.down_popu_iv;
      RelativeLayout downPopuIv = rootView.findViewById(id);
      if (downPopuIv == null) {
        break missingId;
      }

      id = R.id.refresh_bt_popuwindow;
      RelativeLayout refreshBtPopuwindow = rootView.findViewById(id);
      if (refreshBtPopuwindow == null) {
        break missingId;
      }

      id = R.id.refresh_icon;
      ImageView refreshIcon = rootView.findViewById(id);
      if (refreshIcon == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException even
      // with all five views present.
      return new LayoutBtbottomBinding((RelativeLayout) rootView, btRv, closeBtPopuwindow,
          downPopuIv, refreshBtPopuwindow, refreshIcon);
    }
    // getResourceName renders the id as package:type/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
