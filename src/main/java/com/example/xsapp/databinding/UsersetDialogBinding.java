/*
 * Holds typed references to the views of the userset_dialog layout: a LinearLayout root with an
 * included bottom bar, two image views, a text view and an edit text. The inflate overloads build
 * the view tree and pass it to bind. bind looks up each required child by id and either builds the
 * binding or throws with the name of the first id it could not find. The included bar is wrapped
 * in its own IncludeDialogBottomBinding, so its children are reached through bottomLayout.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class UsersetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeDialogBottomBinding bottomLayout;

  @NonNull
  public final ImageView closeBt;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final TextView titleTips;

  @NonNull
  public final EditText userEt;

  private UsersetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogBottomBinding bottomLayout, @NonNull ImageView closeBt,
      @NonNull ImageView ivClearText, @NonNull TextView titleTips, @NonNull EditText userEt) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.closeBt = closeBt;
    this.ivClearText = ivClearText;
    this.titleTips = titleTips;
    this.userEt = userEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the parent only supplies layout params.
    // Attaching is done below, so bind always gets the layout's own root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.userset_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersetDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      View bottomLayout;
      id = R.id.bottom_layout;
      bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      IncludeDialogBottomBinding bindingBottomLayout = IncludeDialogBottomBinding.bind(bottomLayout);

      id = R.id.close_bt;
      ImageView closeBt = rootView.findViewById(id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = rootView.findViewById(id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.title_tips;
      TextView titleTips = rootView.findViewById(id);
      if (titleTips == null) {
        break missingId;
      }

      id = R.id.user_et;
      EditText userEt = rootView.findViewById(id);
      if (userEt == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type fails here with a ClassCastException
      // instead of the missing-id message.
      return new UsersetDialogBinding((LinearLayout) rootView, bindingBottomLayout, closeBt,
          ivClearText, titleTips, userEt);
    }
    // Reached only by a break. For example, if close_bt is absent, id still equals R.id.close_bt
    // and its full resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
