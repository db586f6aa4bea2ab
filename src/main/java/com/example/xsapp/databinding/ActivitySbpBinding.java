/*
 * Binds the activity_sbp layout, whose root itself serves as one of the two exposed views, to
 * typed fields. The inflate overloads and bind behave as in the other bindings: inflate, then look
 * up, then construct or throw.
 */
package com.example.xsapp.databinding;

import CustomView.ZoomImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivitySbpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZoomImageView ivFangdaImg;

  @NonNull
  public final LinearLayout sbpLayout;

  private ActivitySbpBinding(@NonNull LinearLayout rootView, @NonNull ZoomImageView ivFangdaImg,
      @NonNull LinearLayout sbpLayout) {
    this.rootView = rootView;
    this.ivFangdaImg = ivFangdaImg;
    this.sbpLayout = sbpLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySbpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySbpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sbp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySbpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The only real lookup, so the error path can only ever report this ID.
      id = R.id.iv_fangda_img;
      ZoomImageView ivFangdaImg = rootView.findViewById(id);
      if (ivFangdaImg == null) {
        break missingId;
      }

      // This field is the root itself, cast rather than looked up, so it needs no null check and
      // always equals getRoot().
      LinearLayout sbpLayout = (LinearLayout) rootView;

      return new ActivitySbpBinding((LinearLayout) rootView, ivFangdaImg, sbpLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An exception here always names iv_fangda_img, the single view bind searches for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
