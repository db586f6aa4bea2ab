/*
 * Binds the searchsate_dialog layout: a RelativeLayout root with three nested RelativeLayouts, two
 * ImageViews and a StallerView from the CustomView package. Both inflate overloads end in bind,
 * which searches the six IDs in field order and throws at the first one that is absent. The fields
 * are final and public, so callers reach the views directly. The binding keeps no other state.
 */
package com.example.xsapp.databinding;

import CustomView.StallerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class SearchsateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a RelativeLayout, so the view with ID down_popu_iv must be that type, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout downPopuIv;

  @NonNull
  public final ImageView finishDialog;

  @NonNull
  public final ImageView iviviv;

  @NonNull
  public final RelativeLayout showSateError;

  @NonNull
  public final RelativeLayout showSateGood;

  /**
   * Typed as StallerView, so the view with ID stallerview must be that class or a subclass.
   */
  @NonNull
  public final StallerView stallerview;

  private SearchsateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout downPopuIv, @NonNull ImageView finishDialog,
      @NonNull ImageView iviviv, @NonNull RelativeLayout showSateError,
      @NonNull RelativeLayout showSateGood, @NonNull StallerView stallerview) {
    this.rootView = rootView;
    this.downPopuIv = downPopuIv;
    this.finishDialog = finishDialog;
    this.iviviv = iviviv;
    this.showSateError = showSateError;
    this.showSateGood = showSateGood;
    this.stallerview = stallerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchsateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchsateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.searchsate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchsateDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, so only the first missing view is reported. If
    // show_sate_good and stallerview were both absent, the message would name show_sate_good
    // alone.
    missingId: {
      id = R.id.down_popu_iv;
      RelativeLayout downPopuIv = rootView.findViewById(id);
      if (downPopuIv == null) {
        break missingId;
      }

      id = R.id.finish_dialog;
      ImageView finishDialog = rootView.findViewById(id);
      if (finishDialog == null) {
        break missingId;
      }

      id = R.id.iviviv;
      ImageView iviviv = rootView.findViewById(id);
      if (iviviv == null) {
        break missingId;
      }

      id = R.id.show_sate_error;
      RelativeLayout showSateError = rootView.findViewById(id);
      if (showSateError == null) {
        break missingId;
      }

      id = R.id.show_sate_good;
      RelativeLayout showSateGood = rootView.findViewById(id);
      if (showSateGood == null) {
        break missingId;
      }

      id = R.id.stallerview;
      StallerView stallerview = rootView.findViewById(id);
      if (stallerview == null) {
        break missingId;
      }

      return new SearchsateDialogBinding((RelativeLayout) rootView, downPopuIv, finishDialog,
          iviviv, showSateError, showSateGood, stallerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
