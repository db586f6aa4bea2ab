/*
 * Gives typed access to four views of R.layout.dialog_updateok, namely two TextViews, an ImageView
 * and a Button, held under a LinearLayout root. The inflate overloads create the tree. bind then
 * resolves each view by id before the private constructor stores them in final fields that never
 * change afterwards.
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

public final class DialogUpdateokBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivResultIcon;

  @NonNull
  public final TextView progressValueTv;

  @NonNull
  public final Button updateokBtn;

  private DialogUpdateokBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView ivResultIcon, @NonNull TextView progressValueTv,
      @NonNull Button updateokBtn) {
    this.rootView = rootView;
    this.content = content;
    this.ivResultIcon = ivResultIcon;
    this.progressValueTv = progressValueTv;
    this.updateokBtn = updateokBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateokBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root view
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching happens through addView below. This keeps
    // the view passed to bind the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_updateok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateokBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // The four ids are checked in the order content, iv_result_icon, progress_value_tv,
    // updateok_btn. Only the first missing one is reported.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_result_icon;
      ImageView ivResultIcon = (ImageView) rootView.findViewById(id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.progress_value_tv;
      TextView progressValueTv = (TextView) rootView.findViewById(id);
      if (progressValueTv == null) {
        break missingId;
      }

      id = R.id.updateok_btn;
      Button updateokBtn = (Button) rootView.findViewById(id);
      if (updateokBtn == null) {
        break missingId;
      }

      return new DialogUpdateokBinding((LinearLayout) rootView, content, ivResultIcon,
          progressValueTv, updateokBtn);
    }
    // Reached only by a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
