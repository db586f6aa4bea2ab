/*
 * Wraps the activity_agareement layout by inflating it, finding five RelativeLayout children by
 * id, and exposing them as final fields beside the LinearLayout root. Both inflate overloads end
 * in bind, and bind is the only caller of the private constructor. An instance therefore exists
 * only when all five views were found.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityAgareementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout AgaeeMentLayout;

  @NonNull
  public final RelativeLayout ClientServiceLayout;

  @NonNull
  public final RelativeLayout CollectLayout;

  @NonNull
  public final RelativeLayout ShareLayout;

  @NonNull
  public final RelativeLayout backAgaree;

  private ActivityAgareementBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout AgaeeMentLayout, @NonNull RelativeLayout ClientServiceLayout,
      @NonNull RelativeLayout CollectLayout, @NonNull RelativeLayout ShareLayout,
      @NonNull RelativeLayout backAgaree) {
    this.rootView = rootView;
    this.AgaeeMentLayout = AgaeeMentLayout;
    this.ClientServiceLayout = ClientServiceLayout;
    this.CollectLayout = CollectLayout;
    this.ShareLayout = ShareLayout;
    this.backAgaree = backAgaree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgareementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgareementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still take layout params
    // from it, while adding stays with the check below. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_agareement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgareementBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was missing. For
    // example, if ClientService_layout is absent, the message names that id rather than
    // AgaeeMent_layout.
    missingId: {
      id = R.id.AgaeeMent_layout;
      RelativeLayout AgaeeMentLayout = rootView.findViewById(id);
      if (AgaeeMentLayout == null) {
        break missingId;
      }

      id = R.id.ClientService_layout;
      RelativeLayout ClientServiceLayout = rootView.findViewById(id);
      if (ClientServiceLayout == null) {
        break missingId;
      }

      id = R.id.Collect_layout;
      RelativeLayout CollectLayout = rootView.findViewById(id);
      if (CollectLayout == null) {
        break missingId;
      }

      id = R.id.Share_layout;
      RelativeLayout ShareLayout = rootView.findViewById(id);
      if (ShareLayout == null) {
        break missingId;
      }

      id = R.id.back_agaree;
      RelativeLayout backAgaree = rootView.findViewById(id);
      if (backAgaree == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new ActivityAgareementBinding((LinearLayout) rootView, AgaeeMentLayout,
          ClientServiceLayout, CollectLayout, ShareLayout, backAgaree);
    }
    // Reached only through a break; getResourceName turns the int id into its package:id/name text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
