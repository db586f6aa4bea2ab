/*
 * Gives typed access to the five views of the dialog_sendsuccess layout under a LinearLayout root:
 * an image, a button and three text views. inflate creates the layout and passes it to bind, which
 * verifies every child ID before the private constructor runs. A binding therefore either holds
 * all five views or is never created.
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

public final class DialogSendsuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final Button exitBtn;

  @NonNull
  public final TextView showSuccessful;

  @NonNull
  public final TextView title;

  private DialogSendsuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView countdownTv, @NonNull Button exitBtn,
      @NonNull TextView showSuccessful, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.countdownTv = countdownTv;
    this.exitBtn = exitBtn;
    this.showSuccessful = showSuccessful;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendsuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so nothing is attached and the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendsuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards keeps root equal to the inflated LinearLayout
    // that bind casts. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sendsuccess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendsuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go close_iv, countdown_tv, exit_btn, show_successful, title. The first null stops
    // the block, so a tree missing both exit_btn and title reports only exit_btn.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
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

      id = R.id.show_successful;
      TextView showSuccessful = rootView.findViewById(id);
      if (showSuccessful == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogSendsuccessBinding((LinearLayout) rootView, closeIv, countdownTv, exitBtn,
          showSuccessful, title);
    }
    // Reached only by a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
