/*
 * Binds the activity_intro layout to typed fields: a CircleIndicator, a ViewPager, and the root
 * LinearLayout itself. inflate builds the tree and passes it to bind. bind checks the two children
 * by ID and throws if either is absent.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.xsapp.R;
import com.example.xsapp.intro.CircleIndicator;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleIndicator introIndicator;

  @NonNull
  public final ViewPager introViewpager;

  /**
   * Holds the same object as rootView. bind sets it from the cast root rather than from a lookup,
   * so it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout view;

  private ActivityIntroBinding(@NonNull LinearLayout rootView,
      @NonNull CircleIndicator introIndicator, @NonNull ViewPager introViewpager,
      @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.introIndicator = introIndicator;
    this.introViewpager = introViewpager;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root rather than the parent reaches bind. parent
    // only supplies LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.intro_indicator;
      CircleIndicator introIndicator = rootView.findViewById(id);
      if (introIndicator == null) {
        break missingId;
      }

      id = R.id.intro_viewpager;
      ViewPager introViewpager = rootView.findViewById(id);
      if (introViewpager == null) {
        break missingId;
      }

      // No null check is needed because the root is the argument itself. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout view = (LinearLayout) rootView;

      return new ActivityIntroBinding((LinearLayout) rootView, introIndicator, introViewpager,
          view);
    }
    // Reached only through a break. id still names the failed lookup, and intro_indicator is
    // always tried before intro_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
