/*
 * Wraps the view tree inflated from R.layout.dialog_update and exposes three TextViews and a
 * ProgressBar as typed fields. Both inflate overloads build the tree and pass it to bind. bind
 * finds each view by id and calls the private constructor only after all four are found, so an
 * instance never holds a null field.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView progressValueTv;

  @NonNull
  public final ProgressBar updateProgressbar;

  @NonNull
  public final TextView updateTitleTips;

  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView progressValueTv, @NonNull ProgressBar updateProgressbar,
      @NonNull TextView updateTitleTips) {
    this.rootView = rootView;
    this.content = content;
    this.progressValueTv = progressValueTv;
    this.updateProgressbar = updateProgressbar;
    this.updateTitleTips = updateTitleTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root. Attaching
    // is done below, so bind always gets the inflated view itself.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run in order, and the first null one breaks out with id still set to it. For
    // example, if content is found but progress_value_tv is not, the error names progress_value_tv
    // and update_progressbar is never searched.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress_value_tv;
      TextView progressValueTv = (TextView) rootView.findViewById(id);
      if (progressValueTv == null) {
        break missingId;
      }

      id = R.id.update_progressbar;
      ProgressBar updateProgressbar = (ProgressBar) rootView.findViewById(id);
      if (updateProgressbar == null) {
        break missingId;
      }

      id = R.id.update_title_tips;
      TextView updateTitleTips = (TextView) rootView.findViewById(id);
      if (updateTitleTips == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogUpdateBinding((LinearLayout) rootView, content, progressValueTv,
          updateProgressbar, updateTitleTips);
    }
    // getResourceName gives the id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
