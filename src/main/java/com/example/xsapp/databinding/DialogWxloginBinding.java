/*
 * Maps R.layout.dialog_wxlogin onto five typed fields, an ImageView, two TextViews and two
 * Buttons, all under a LinearLayout root. inflate creates the tree and defers to bind. bind finds
 * each view by id and passes all five to the private constructor. A caller that already has the
 * inflated tree can call bind directly.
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

public final class DialogWxloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView here. The same id is bound as a RelativeLayout by DialogUpdateerrorBinding,
   * so the two fields are not interchangeable.
   */
  @NonNull
  public final ImageView closeErrorBt;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button hasUser;

  @NonNull
  public final TextView msgErrorTips;

  @NonNull
  public final Button noUser;

  private DialogWxloginBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeErrorBt,
      @NonNull TextView content, @NonNull Button hasUser, @NonNull TextView msgErrorTips,
      @NonNull Button noUser) {
    this.rootView = rootView;
    this.closeErrorBt = closeErrorBt;
    this.content = content;
    this.hasUser = hasUser;
    this.msgErrorTips = msgErrorTips;
    this.noUser = noUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wxlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxloginBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Five lookups run in order. With close_error_bt, content and has_user present but
    // msg_error_tips absent, the block breaks there and no_user is never searched.
    missingId: {
      id = R.id.close_error_bt;
      ImageView closeErrorBt = (ImageView) rootView.findViewById(id);
      if (closeErrorBt == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.has_user;
      Button hasUser = (Button) rootView.findViewById(id);
      if (hasUser == null) {
        break missingId;
      }

      id = R.id.msg_error_tips;
      TextView msgErrorTips = (TextView) rootView.findViewById(id);
      if (msgErrorTips == null) {
        break missingId;
      }

      id = R.id.no_user;
      Button noUser = (Button) rootView.findViewById(id);
      if (noUser == null) {
        break missingId;
      }

      return new DialogWxloginBinding((LinearLayout) rootView, closeErrorBt, content, hasUser,
          msgErrorTips, noUser);
    }
    // The message carries the resource name rather than the raw int, so the missing view can be
    // located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
