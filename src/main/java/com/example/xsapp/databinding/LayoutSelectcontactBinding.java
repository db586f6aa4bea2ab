/*
 * Gives typed access to the views of the select-contact layout: a root LinearLayout holding an
 * image, a RelativeLayout and name and phone text views. Both inflate methods end in bind, and
 * bind can also take a root inflated elsewhere. bind resolves each child once and throws if any is
 * absent, so every instance holds four non-null views.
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

public final class LayoutSelectcontactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final RelativeLayout selectLayout;

  @NonNull
  public final TextView selectName;

  @NonNull
  public final TextView selectPhone;

  private LayoutSelectcontactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectImage, @NonNull RelativeLayout selectLayout,
      @NonNull TextView selectName, @NonNull TextView selectPhone) {
    this.rootView = rootView;
    this.selectImage = selectImage;
    this.selectLayout = selectLayout;
    this.selectName = selectName;
    this.selectPhone = selectPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectcontactBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectcontactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the layout's own
    // root rather than the parent, which is what bind needs. The parent only supplies layout
    // params, and attaching happens in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_selectcontact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectcontactBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break it names the first missing view. With
    // select_image and select_layout present but select_name absent, the message ends in
    // :id/select_name.
    missingId: {
      id = R.id.select_image;
      ImageView selectImage = rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.select_layout;
      RelativeLayout selectLayout = rootView.findViewById(id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.select_name;
      TextView selectName = rootView.findViewById(id);
      if (selectName == null) {
        break missingId;
      }

      id = R.id.select_phone;
      TextView selectPhone = rootView.findViewById(id);
      if (selectPhone == null) {
        break missingId;
      }

      return new LayoutSelectcontactBinding((LinearLayout) rootView, selectImage, selectLayout,
          selectName, selectPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
