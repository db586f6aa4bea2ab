/*
 * Binds R.layout.dialogtokenout to a Button and two TextViews under a LinearLayout root. Callers
 * go through inflate, which creates the tree and calls bind, or call bind on an existing tree.
 * bind finds each view by id and returns an instance only when all three exist.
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

public final class DialogtokenoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button. bind casts the relogin_tv view to Button, so that view must be a Button or a
   * subclass.
   */
  @NonNull
  public final Button reloginTv;

  @NonNull
  public final TextView showContent;

  @NonNull
  public final TextView titleTv;

  private DialogtokenoutBinding(@NonNull LinearLayout rootView, @NonNull Button reloginTv,
      @NonNull TextView showContent, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.reloginTv = reloginTv;
    this.showContent = showContent;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogtokenoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogtokenoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only lends layout params; attaching waits on attachToParent.
    View root = inflater.inflate(R.layout.dialogtokenout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogtokenoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // The order is relogin_tv, show_content, title_tv, and the first missing id ends the search.
    missingId: {
      id = R.id.relogin_tv;
      Button reloginTv = (Button) rootView.findViewById(id);
      if (reloginTv == null) {
        break missingId;
      }

      id = R.id.show_content;
      TextView showContent = (TextView) rootView.findViewById(id);
      if (showContent == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogtokenoutBinding((LinearLayout) rootView, reloginTv, showContent, titleTv);
    }
    // Reached only by a break, with id naming the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
