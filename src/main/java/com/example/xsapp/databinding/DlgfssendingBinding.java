/*
 * Holds typed references to the views of the dlgfssending layout under a LinearLayout root: the
 * content_time_tv, countdown_tv, show_sending_state and show_sending_time text views, plus the
 * exit_btn button. Callers get an instance from either inflate overload or from bind on an
 * existing view. All paths run the same ordered lookups, and a missing ID ends in a
 * NullPointerException rather than a partly filled holder. The public fields are final, so they
 * keep pointing at this one view tree.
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

public final class DlgfssendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTimeTv;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final Button exitBtn;

  @NonNull
  public final TextView showSendingState;

  @NonNull
  public final TextView showSendingTime;

  /**
   * Private, so every instance comes through bind after all five lookups have returned non-null
   * views.
   */
  private DlgfssendingBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTimeTv,
      @NonNull TextView countdownTv, @NonNull Button exitBtn, @NonNull TextView showSendingState,
      @NonNull TextView showSendingTime) {
    this.rootView = rootView;
    this.contentTimeTv = contentTimeTv;
    this.countdownTv = countdownTv;
    this.exitBtn = exitBtn;
    this.showSendingState = showSendingState;
    this.showSendingTime = showSendingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgfssendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching. The caller
    // must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgfssendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlgfssending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgfssendingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.content_time_tv;
      TextView contentTimeTv = rootView.findViewById(id);
      if (contentTimeTv == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      TextView countdownTv = rootView.findViewById(id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      Button exitBtn = rootView.findViewById(id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.show_sending_state;
      TextView showSendingState = rootView.findViewById(id);
      if (showSendingState == null) {
        break missingId;
      }

      id = R.id.show_sending_time;
      TextView showSendingTime = rootView.findViewById(id);
      if (showSendingTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a view of that type. The lookups
      // above search the root itself as well as its descendants.
      return new DlgfssendingBinding((LinearLayout) rootView, contentTimeTv, countdownTv, exitBtn,
          showSendingState, showSendingTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
