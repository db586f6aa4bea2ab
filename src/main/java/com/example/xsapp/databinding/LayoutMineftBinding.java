/*
 * Binds the layout_mineft resource, a LinearLayout root holding eight children, among them a
 * CenterInCirText from the CustomView package, each checked and stored by bind. Both inflate
 * overloads create the tree and then hand it to bind, so the checks are the same whether the view
 * was just inflated or came from elsewhere.
 */
package com.example.xsapp.databinding;

import CustomView.CenterInCirText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutMineftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CenterInCirText, so the view under this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CenterInCirText centerincirtv;

  @NonNull
  public final LinearLayout clickFtLayout;

  @NonNull
  public final TextView dateFt;

  @NonNull
  public final ImageView ftIv;

  @NonNull
  public final RelativeLayout ftLayout1;

  @NonNull
  public final LinearLayout ftLayout2;

  @NonNull
  public final TextView noDataFt;

  @NonNull
  public final TextView streetposFt;

  private LayoutMineftBinding(@NonNull LinearLayout rootView,
      @NonNull CenterInCirText centerincirtv, @NonNull LinearLayout clickFtLayout,
      @NonNull TextView dateFt, @NonNull ImageView ftIv, @NonNull RelativeLayout ftLayout1,
      @NonNull LinearLayout ftLayout2, @NonNull TextView noDataFt, @NonNull TextView streetposFt) {
    this.rootView = rootView;
    this.centerincirtv = centerincirtv;
    this.clickFtLayout = clickFtLayout;
    this.dateFt = dateFt;
    this.ftIv = ftIv;
    this.ftLayout1 = ftLayout1;
    this.ftLayout2 = ftLayout2;
    this.noDataFt = noDataFt;
    this.streetposFt = streetposFt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, leaving the caller to place
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent, if present, only shapes the root's layout
    // parameters, and attachment happens separately below only when asked, with parent then
    // required to be non-null.
    View root = inflater.inflate(R.layout.layout_mineft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups go from centerincirtv through streetposFt. If ft_layout1 and no_data_ft are both
    // missing, only ft_layout1 is reported, because the block is left at the first null.
    missingId: {
      id = R.id.centerincirtv;
      CenterInCirText centerincirtv = rootView.findViewById(id);
      if (centerincirtv == null) {
        break missingId;
      }

      id = R.id.click_ft_layout;
      LinearLayout clickFtLayout = rootView.findViewById(id);
      if (clickFtLayout == null) {
        break missingId;
      }

      id = R.id.date_ft;
      TextView dateFt = rootView.findViewById(id);
      if (dateFt == null) {
        break missingId;
      }

      id = R.id.ft_iv;
      ImageView ftIv = rootView.findViewById(id);
      if (ftIv == null) {
        break missingId;
      }

      id = R.id.ft_layout1;
      RelativeLayout ftLayout1 = rootView.findViewById(id);
      if (ftLayout1 == null) {
        break missingId;
      }

      id = R.id.ft_layout2;
      LinearLayout ftLayout2 = rootView.findViewById(id);
      if (ftLayout2 == null) {
        break missingId;
      }

      id = R.id.no_data_ft;
      TextView noDataFt = rootView.findViewById(id);
      if (noDataFt == null) {
        break missingId;
      }

      id = R.id.streetpos_ft;
      TextView streetposFt = rootView.findViewById(id);
      if (streetposFt == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast; the eight children were already
      // confirmed non-null above.
      return new LayoutMineftBinding((LinearLayout) rootView, centerincirtv, clickFtLayout, dateFt,
          ftIv, ftLayout1, ftLayout2, noDataFt, streetposFt);
    }
    // The thrown NullPointerException carries the full resource name, so a layout mismatch can be
    // traced to the exact XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
