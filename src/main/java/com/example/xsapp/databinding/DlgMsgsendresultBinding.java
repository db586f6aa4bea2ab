/*
 * Holds typed references to the views of the dlg_msgsendresult layout: the auth_sure_bt button and
 * four text views named content, content_fail, content_success and title_tips. Each inflate
 * overload reduces to bind on the inflated root. bind finds the five IDs in that order and builds
 * the holder only when all are present; otherwise it throws, naming the first absent one.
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

public final class DlgMsgsendresultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button authSureBt;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentFail;

  @NonNull
  public final TextView contentSuccess;

  @NonNull
  public final TextView titleTips;

  private DlgMsgsendresultBinding(@NonNull LinearLayout rootView, @NonNull Button authSureBt,
      @NonNull TextView content, @NonNull TextView contentFail, @NonNull TextView contentSuccess,
      @NonNull TextView titleTips) {
    this.rootView = rootView;
    this.authSureBt = authSureBt;
    this.content = content;
    this.contentFail = contentFail;
    this.contentSuccess = contentSuccess;
    this.titleTips = titleTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgMsgsendresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because attaching calls addView on it.
   * Even with a parent given, the inflater itself never attaches the root.
   */
  @NonNull
  public static DlgMsgsendresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_msgsendresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgMsgsendresultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still set. No flag or second pass is needed to tell which view was missing.
    missingId: {
      id = R.id.auth_sure_bt;
      Button authSureBt = rootView.findViewById(id);
      if (authSureBt == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_fail;
      TextView contentFail = rootView.findViewById(id);
      if (contentFail == null) {
        break missingId;
      }

      id = R.id.content_success;
      TextView contentSuccess = rootView.findViewById(id);
      if (contentSuccess == null) {
        break missingId;
      }

      id = R.id.title_tips;
      TextView titleTips = rootView.findViewById(id);
      if (titleTips == null) {
        break missingId;
      }

      return new DlgMsgsendresultBinding((LinearLayout) rootView, authSureBt, content, contentFail,
          contentSuccess, titleTips);
    }
    // getResourceName turns the numeric ID into package:type/entry form, for example
    // ...:id/content_fail when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
