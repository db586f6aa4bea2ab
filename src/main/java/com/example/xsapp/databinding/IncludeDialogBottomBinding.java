/*
 * Binds the include_dialog_bottom layout: a LinearLayout root holding two required TextViews,
 * negTv and posTv. inflate produces the root and passes it to bind. bind finds both views by id in
 * that order and stores them in an unchangeable instance, or throws a NullPointerException naming
 * the first id it could not find.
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

public final class IncludeDialogBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView negTv;

  @NonNull
  public final TextView posTv;

  private IncludeDialogBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView negTv,
      @NonNull TextView posTv) {
    this.rootView = rootView;
    this.negTv = negTv;
    this.posTv = posTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_dialog_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDialogBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // neg_tv is tried first, so if both views are absent the error reports neg_tv.
      id = R.id.neg_tv;
      TextView negTv = rootView.findViewById(id);
      if (negTv == null) {
        break missingId;
      }

      id = R.id.pos_tv;
      TextView posTv = rootView.findViewById(id);
      if (posTv == null) {
        break missingId;
      }

      return new IncludeDialogBottomBinding((LinearLayout) rootView, negTv, posTv);
    }
    // id still holds the id that was being tried when the block was left; it is turned into its
    // package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
