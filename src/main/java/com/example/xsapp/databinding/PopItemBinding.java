/*
 * Binds the pop_item layout: a RelativeLayout root with three Buttons and a LinearLayout
 * container, all found by ID under the root. The inflate overloads and bind share one path.
 * Whichever entry is used, the same ordered lookups decide between success and a
 * NullPointerException naming the first missing view.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class PopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button iconBtnCamera;

  @NonNull
  public final Button iconBtnCancel;

  @NonNull
  public final Button iconBtnSelect;

  /**
   * llPop is a descendant container found by ID, separate from the RelativeLayout root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout llPop;

  private PopItemBinding(@NonNull RelativeLayout rootView, @NonNull Button iconBtnCamera,
      @NonNull Button iconBtnCancel, @NonNull Button iconBtnSelect,
      @NonNull LinearLayout llPop) {
    this.rootView = rootView;
    this.iconBtnCamera = iconBtnCamera;
    this.iconBtnCancel = iconBtnCancel;
    this.iconBtnSelect = iconBtnSelect;
    this.llPop = llPop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_item, parent, false);
    // With attachToParent true, the root is added to the parent as its last child. A null parent
    // in that case makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_btn_camera;
      Button iconBtnCamera = rootView.findViewById(id);
      if (iconBtnCamera == null) {
        break missingId;
      }

      id = R.id.icon_btn_cancel;
      Button iconBtnCancel = rootView.findViewById(id);
      if (iconBtnCancel == null) {
        break missingId;
      }

      id = R.id.icon_btn_select;
      Button iconBtnSelect = rootView.findViewById(id);
      if (iconBtnSelect == null) {
        break missingId;
      }

      id = R.id.ll_pop;
      LinearLayout llPop = rootView.findViewById(id);
      if (llPop == null) {
        break missingId;
      }

      return new PopItemBinding((RelativeLayout) rootView, iconBtnCamera, iconBtnCancel,
          iconBtnSelect, llPop);
    }
    // Only reached by a break, when id holds the ID of the first absent view, such as
    // icon_btn_cancel when the camera button exists but the cancel one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
