/*
 * Binds the view tree of R.layout.dialog_updateerror to typed fields: a Button, a RelativeLayout
 * and a TextView found by id under a LinearLayout root. Callers either inflate, which builds the
 * tree and delegates to bind, or call bind on a tree they already have. In both paths an instance
 * is made only once every lookup has returned a view.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DialogUpdateerrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button againBtn;

  @NonNull
  public final RelativeLayout closeErrorBt;

  @NonNull
  public final TextView titleTv;

  private DialogUpdateerrorBinding(@NonNull LinearLayout rootView, @NonNull Button againBtn,
      @NonNull RelativeLayout closeErrorBt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.againBtn = againBtn;
    this.closeErrorBt = closeErrorBt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateerrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params, and with attachToParent false nothing
    // is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateerrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_updateerror, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateerrorBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // The first lookup that returns null ends the block and skips the rest. For example, a missing
    // title_tv is reported even though the other two views were found.
    missingId: {
      id = R.id.again_btn;
      Button againBtn = (Button) rootView.findViewById(id);
      if (againBtn == null) {
        break missingId;
      }

      id = R.id.close_error_bt;
      RelativeLayout closeErrorBt = (RelativeLayout) rootView.findViewById(id);
      if (closeErrorBt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogUpdateerrorBinding((LinearLayout) rootView, againBtn, closeErrorBt, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
