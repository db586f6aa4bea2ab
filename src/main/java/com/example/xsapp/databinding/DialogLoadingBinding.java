/*
 * Binds the dialog_loading layout, a TextView and a ProgressBar under a LinearLayout root, to
 * final fields. inflate creates the tree and passes its root to bind. bind resolves loading_tips,
 * then update_progressbar, and builds the binding only when both are found; otherwise it throws
 * with the missing id's name.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingTips;

  /**
   * ProgressBar located under R.id.update_progressbar, the second and last id checked in bind.
   */
  @NonNull
  public final ProgressBar updateProgressbar;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingTips,
      @NonNull ProgressBar updateProgressbar) {
    this.rootView = rootView;
    this.loadingTips = loadingTips;
    this.updateProgressbar = updateProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned rather than the parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // With two lookups there are three outcomes: loading_tips is missing, update_progressbar is
    // missing, or both are present and the binding is returned. Only the last outcome skips the
    // throw below.
    missingId: {
      id = R.id.loading_tips;
      TextView loadingTips = rootView.findViewById(id);
      if (loadingTips == null) {
        break missingId;
      }

      id = R.id.update_progressbar;
      ProgressBar updateProgressbar = rootView.findViewById(id);
      if (updateProgressbar == null) {
        break missingId;
      }

      return new DialogLoadingBinding((LinearLayout) rootView, loadingTips, updateProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
