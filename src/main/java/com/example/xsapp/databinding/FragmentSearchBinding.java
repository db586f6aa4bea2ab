/*
 * Binds the fragment_search layout, whose LinearLayout root is exposed both as the binding root
 * and as layoutPoster, along with one required StallerView child. The inflate overloads inflate
 * the layout and pass its root to bind. bind checks for the child and then either builds the
 * instance or throws a NullPointerException that names the missing id.
 */
package com.example.xsapp.databinding;

import CustomView.StallerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPoster;

  @NonNull
  public final StallerView stallerview;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutPoster,
      @NonNull StallerView stallerview) {
    this.rootView = rootView;
    this.layoutPoster = layoutPoster;
    this.stallerview = stallerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind casts. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The root view itself is the poster layout.
    LinearLayout layoutPoster = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with a
    // ClassCastException before the stallerview check is reached.
    int id;
    missingId: {
      id = R.id.stallerview;
      StallerView stallerview = rootView.findViewById(id);
      if (stallerview == null) {
        break missingId;
      }

      return new FragmentSearchBinding((LinearLayout) rootView, layoutPoster, stallerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
