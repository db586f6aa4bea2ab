/*
 * Binds the normal_dialog layout: a LinearLayout root with three TextViews, two ImageViews and a
 * Button, each looked up by ID. Either inflate overload leads into bind. bind checks the six views
 * one at a time in declaration order and builds the binding only when every one is present. The
 * private constructor sets all final fields once, so a binding cannot be pointed at another tree.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class NormalDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView content1;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final ImageView normalCloseBt;

  @NonNull
  public final Button normalSureBt;

  @NonNull
  public final TextView titleTips;

  private NormalDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView content1, @NonNull ImageView errorImage,
      @NonNull ImageView normalCloseBt, @NonNull Button normalSureBt,
      @NonNull TextView titleTips) {
    this.rootView = rootView;
    this.content = content;
    this.content1 = content1;
    this.errorImage = errorImage;
    this.normalCloseBt = normalCloseBt;
    this.normalSureBt = normalSureBt;
    this.titleTips = titleTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this form for a root not yet placed in any container: it reaches the three-argument
    // overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.normal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives bind a single failure exit. Each step records its ID before
    // searching, so a break carries the ID that failed. If content and content1 exist but
    // error_image does not, the exception names error_image and the remaining three lookups never
    // run.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.normal_close_bt;
      ImageView normalCloseBt = rootView.findViewById(id);
      if (normalCloseBt == null) {
        break missingId;
      }

      id = R.id.normal_sure_bt;
      Button normalSureBt = rootView.findViewById(id);
      if (normalSureBt == null) {
        break missingId;
      }

      id = R.id.title_tips;
      TextView titleTips = rootView.findViewById(id);
      if (titleTips == null) {
        break missingId;
      }

      return new NormalDialogBinding((LinearLayout) rootView, content, content1, errorImage,
          normalCloseBt, normalSureBt, titleTips);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message,
    // resolved through the root's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
