/*
 * Binds the newmsg_layout view tree and exposes its RelativeLayout root and one TextView found by
 * ID. Both inflate overloads lead to bind, which either returns a complete binding or throws.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class NewmsgLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameMsg;

  private NewmsgLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameMsg) {
    this.rootView = rootView;
    this.nameMsg = nameMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewmsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewmsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build the root's layout params. Attaching happens next,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.newmsg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewmsgLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_msg;
      TextView nameMsg = rootView.findViewById(id);
      if (nameMsg == null) {
        break missingId;
      }

      // The cast assumes the bound view is a RelativeLayout. Passing another view type throws
      // ClassCastException here.
      return new NewmsgLayoutBinding((RelativeLayout) rootView, nameMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
