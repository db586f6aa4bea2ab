/*
 * Binds R.layout.dialogasynccloud to a nested IncludeDialogBottomBinding and two TextViews under a
 * LinearLayout root. bind resolves the container with id bottom_layout first and wraps it via
 * IncludeDialogBottomBinding.bind, then finds content and title_tv. The private constructor is
 * reached only when none of these lookups is null.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DialogasynccloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the bottom_layout container, not the container view.
   */
  @NonNull
  public final IncludeDialogBottomBinding bottomLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView titleTv;

  private DialogasynccloudBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogBottomBinding bottomLayout, @NonNull TextView content,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.content = content;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogasynccloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogasynccloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the explicit addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.dialogasynccloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogasynccloudBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Because the nested bind runs first, content and title_tv are searched only after it
      // returns.
      IncludeDialogBottomBinding binding_bottomLayout = IncludeDialogBottomBinding.bind(bottomLayout);

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogasynccloudBinding((LinearLayout) rootView, binding_bottomLayout, content,
          titleTv);
    }
    // id still holds the id of the first lookup that came back null. For example, if only title_tv
    // is absent, the message names title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
