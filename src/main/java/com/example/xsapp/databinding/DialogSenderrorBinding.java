/*
 * Gives typed access to the dialog_senderror layout: a LinearLayout holding two text views and a
 * nested binding. bind resolves the view at bottom_layout and wraps it through
 * IncludeDialogBottomBinding.bind before checking show_error and title_tv. Only a tree with all
 * three yields an instance.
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

public final class DialogSenderrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view at bottom_layout. Its own views are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final IncludeDialogBottomBinding bottomLayout;

  @NonNull
  public final TextView showError;

  @NonNull
  public final TextView titleTv;

  private DialogSenderrorBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogBottomBinding bottomLayout, @NonNull TextView showError,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.showError = showError;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSenderrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSenderrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_senderror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSenderrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // This wrap happens before show_error and title_tv are checked, so it runs even for a tree
      // that later fails on one of them.
      IncludeDialogBottomBinding binding_bottomLayout = IncludeDialogBottomBinding.bind(bottomLayout);

      id = R.id.show_error;
      TextView showError = rootView.findViewById(id);
      if (showError == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogSenderrorBinding((LinearLayout) rootView, binding_bottomLayout, showError,
          titleTv);
    }
    // getResourceName resolves id against the root's resources, so the message gives the
    // show_error entry name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
