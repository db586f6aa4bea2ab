/*
 * Holds the root RelativeLayout of the layout_firt resource plus two buttons and one image view
 * found inside it, built either by inflating that resource or by binding an existing tree.
 * Inflation always ends in bind, which checks the three ids in order and throws on the first one
 * that is absent.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutFirtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button allClick;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final Button singleClick;

  private LayoutFirtBinding(@NonNull RelativeLayout rootView, @NonNull Button allClick,
      @NonNull ImageView imageSelect, @NonNull Button singleClick) {
    this.rootView = rootView;
    this.allClick = allClick;
    this.imageSelect = imageSelect;
    this.singleClick = singleClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; when attachToParent is true the view is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_firt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirtBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If all_click is found but image_select is not, id still holds R.id.image_select when the
    // block exits, and the exception message carries that resource's full name.
    missingId: {
      id = R.id.all_click;
      Button allClick = rootView.findViewById(id);
      if (allClick == null) {
        break missingId;
      }

      id = R.id.image_select;
      ImageView imageSelect = rootView.findViewById(id);
      if (imageSelect == null) {
        break missingId;
      }

      id = R.id.single_click;
      Button singleClick = rootView.findViewById(id);
      if (singleClick == null) {
        break missingId;
      }

      // The root passed in must itself be a RelativeLayout, or this cast throws after all three
      // lookups have succeeded.
      return new LayoutFirtBinding((RelativeLayout) rootView, allClick, imageSelect, singleClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
