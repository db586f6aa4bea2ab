/*
 * Binds the activity_msft layout, whose root is a ConstraintLayout, to two RelativeLayouts and a
 * RecyclerView. inflate builds the tree without attaching it and passes it to bind. bind checks
 * finish_hsft, hsft_rv and linear1 in that order and throws on the first one it cannot find.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityMsftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout finishHsft;

  @NonNull
  public final RecyclerView hsftRv;

  @NonNull
  public final RelativeLayout linear1;

  private ActivityMsftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout finishHsft, @NonNull RecyclerView hsftRv,
      @NonNull RelativeLayout linear1) {
    this.rootView = rootView;
    this.finishHsft = finishHsft;
    this.hsftRv = hsftRv;
    this.linear1 = linear1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create LayoutParams for the root. Attaching happens
    // separately, so the view handed to bind is always the layout root. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_msft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsftBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.finish_hsft;
      RelativeLayout finishHsft = rootView.findViewById(id);
      if (finishHsft == null) {
        break missingId;
      }

      id = R.id.hsft_rv;
      RecyclerView hsftRv = rootView.findViewById(id);
      if (hsftRv == null) {
        break missingId;
      }

      id = R.id.linear1;
      RelativeLayout linear1 = rootView.findViewById(id);
      if (linear1 == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. Any other root type throws ClassCastException after
      // the three lookups have passed.
      return new ActivityMsftBinding((ConstraintLayout) rootView, finishHsft, hsftRv, linear1);
    }
    // Reached only through a break. If, say, hsft_rv is absent, finish_hsft has already passed,
    // linear1 is never looked up, and the message names hsft_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
