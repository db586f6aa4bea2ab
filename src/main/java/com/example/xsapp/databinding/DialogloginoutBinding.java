/*
 * Binds R.layout.dialogloginout to two Buttons and two TextViews held in final fields, with a
 * LinearLayout as root. The constructor is private, so instances come only from inflate or bind.
 * bind checks every id and throws before construction if one is absent, so callers may use the
 * fields without null checks.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DialogloginoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelSendBtn;

  @NonNull
  public final TextView showError;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Button tryAgainBtn;

  private DialogloginoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelSendBtn,
      @NonNull TextView showError, @NonNull TextView titleTv, @NonNull Button tryAgainBtn) {
    this.rootView = rootView;
    this.cancelSendBtn = cancelSendBtn;
    this.showError = showError;
    this.titleTv = titleTv;
    this.tryAgainBtn = tryAgainBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind searched; each of the four fields is this root or one of its
    // descendants.
    return rootView;
  }

  @NonNull
  public static DialogloginoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches nor uses a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogloginoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialogloginout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogloginoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each null check breaks out at once. For example, with cancel_send_btn missing, none of the
    // other three ids is searched and the error names cancel_send_btn.
    missingId: {
      id = R.id.cancel_send_btn;
      Button cancelSendBtn = (Button) rootView.findViewById(id);
      if (cancelSendBtn == null) {
        break missingId;
      }

      id = R.id.show_error;
      TextView showError = (TextView) rootView.findViewById(id);
      if (showError == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.try_again_btn;
      Button tryAgainBtn = (Button) rootView.findViewById(id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      // All four views were found. The cast needs the root to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new DialogloginoutBinding((LinearLayout) rootView, cancelSendBtn, showError, titleTv,
          tryAgainBtn);
    }
    // A NullPointerException is thrown instead of returning null, in line with the @NonNull
    // contract of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
