/*
 * Binds the dialog_fsmsgstate layout, a LinearLayout root holding five TextViews and one Button,
 * to public final fields. inflate builds the tree from R.layout.dialog_fsmsgstate and passes the
 * root to bind. bind looks up countdown_tv, exit_btn, response_tv, response_tv_time, send_fs_state
 * and title in that order, and constructs the binding only after all six are found. The first null
 * lookup ends the search and is reported by resource name.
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

public final class DialogFsmsgstateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdownTv;

  /**
   * The only Button in this binding. Like every field, it is assigned once in the constructor and
   * is non-null.
   */
  @NonNull
  public final Button exitBtn;

  @NonNull
  public final TextView responseTv;

  @NonNull
  public final TextView responseTvTime;

  @NonNull
  public final TextView sendFsState;

  @NonNull
  public final TextView title;

  private DialogFsmsgstateBinding(@NonNull LinearLayout rootView, @NonNull TextView countdownTv,
      @NonNull Button exitBtn, @NonNull TextView responseTv, @NonNull TextView responseTvTime,
      @NonNull TextView sendFsState, @NonNull TextView title) {
    this.rootView = rootView;
    this.countdownTv = countdownTv;
    this.exitBtn = exitBtn;
    this.responseTv = responseTv;
    this.responseTvTime = responseTvTime;
    this.sendFsState = sendFsState;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFsmsgstateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller attaches getRoot() where it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFsmsgstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fsmsgstate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFsmsgstateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.countdown_tv;
      TextView countdownTv = rootView.findViewById(id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      // findViewById is generic, so its result is assigned as a Button without an explicit cast. A
      // view with this id whose type is not a Button would fail at this assignment.
      Button exitBtn = rootView.findViewById(id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.response_tv;
      TextView responseTv = rootView.findViewById(id);
      if (responseTv == null) {
        break missingId;
      }

      id = R.id.response_tv_time;
      TextView responseTvTime = rootView.findViewById(id);
      if (responseTvTime == null) {
        break missingId;
      }

      id = R.id.send_fs_state;
      TextView sendFsState = rootView.findViewById(id);
      if (sendFsState == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogFsmsgstateBinding((LinearLayout) rootView, countdownTv, exitBtn, responseTv,
          responseTvTime, sendFsState, title);
    }
    // For example, if the first five ids resolve and title does not, id is R.id.title here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
