/*
 * Binds the sendbtdisconnect layout, a LinearLayout root holding two TextViews. Both inflate
 * overloads lead into bind. bind finds the views by ID and builds the binding only when both
 * exist; otherwise it throws NullPointerException with the missing view's resource name.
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

public final class SendbtdisconnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final TextView showSuccessful;

  private SendbtdisconnectBinding(@NonNull LinearLayout rootView, @NonNull TextView countdownTv,
      @NonNull TextView showSuccessful) {
    this.rootView = rootView;
    this.countdownTv = countdownTv;
    this.showSuccessful = showSuccessful;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendbtdisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendbtdisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to build the root's layout params. Attaching is a
    // separate step and requires a non-null parent.
    View root = inflater.inflate(R.layout.sendbtdisconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendbtdisconnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // countdown_tv is checked before show_successful, so when both are absent the exception
      // names countdown_tv.
      id = R.id.countdown_tv;
      TextView countdownTv = rootView.findViewById(id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.show_successful;
      TextView showSuccessful = rootView.findViewById(id);
      if (showSuccessful == null) {
        break missingId;
      }

      return new SendbtdisconnectBinding((LinearLayout) rootView, countdownTv, showSuccessful);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
