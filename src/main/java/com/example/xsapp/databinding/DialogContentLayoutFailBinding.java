/*
 * Binds the dialog_content_layout_fail layout to one ImageView and two TextViews under a
 * LinearLayout root. inflate creates the views and always routes through bind. bind resolves
 * iv_result_icon, tv_content and tv_sub_content in that order, builds the binding only once all
 * three exist, and throws for the first one missing.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DialogContentLayoutFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.iv_result_icon. The constructor is private, so every instance comes from
   * bind, with this and the other fields non-null.
   */
  @NonNull
  public final ImageView ivResultIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubContent;

  private DialogContentLayoutFailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivResultIcon, @NonNull TextView tvContent,
      @NonNull TextView tvSubContent) {
    this.rootView = rootView;
    this.ivResultIcon = ivResultIcon;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentLayoutFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentLayoutFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only. When attachToParent is true, parent must be
    // non-null, because the view is added to it right after.
    View root = inflater.inflate(R.layout.dialog_content_layout_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentLayoutFailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Breaking here skips the constructor. With iv_result_icon present and tv_content absent, id
    // is R.id.tv_content when control reaches the throw.
    missingId: {
      id = R.id.iv_result_icon;
      ImageView ivResultIcon = rootView.findViewById(id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = rootView.findViewById(id);
      if (tvSubContent == null) {
        break missingId;
      }

      return new DialogContentLayoutFailBinding((LinearLayout) rootView, ivResultIcon, tvContent,
          tvSubContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
