/*
 * Gives typed access to two TextViews and a Button from R.layout.dialogsendovertime, rooted at a
 * LinearLayout. Both inflate overloads delegate to bind, which looks up each id in turn. It calls
 * the private constructor only after every view is found, and otherwise throws naming the first
 * missing id.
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

public final class DialogsendovertimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final Button exitBtn;

  @NonNull
  public final TextView showSuccessful;

  private DialogsendovertimeBinding(@NonNull LinearLayout rootView, @NonNull TextView countdownTv,
      @NonNull Button exitBtn, @NonNull TextView showSuccessful) {
    this.rootView = rootView;
    this.countdownTv = countdownTv;
    this.exitBtn = exitBtn;
    this.showSuccessful = showSuccessful;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogsendovertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogsendovertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialogsendovertime, parent, false);
    // The view is attached only after inflating with attachToRoot false, so root stays the
    // inflated view that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogsendovertimeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Checks countdown_tv, exit_btn and show_successful in that order. If exit_btn is missing, for
    // example, the block breaks out with id set to exit_btn.
    missingId: {
      id = R.id.countdown_tv;
      TextView countdownTv = (TextView) rootView.findViewById(id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      Button exitBtn = (Button) rootView.findViewById(id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.show_successful;
      TextView showSuccessful = (TextView) rootView.findViewById(id);
      if (showSuccessful == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout.
      return new DialogsendovertimeBinding((LinearLayout) rootView, countdownTv, exitBtn,
          showSuccessful);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
