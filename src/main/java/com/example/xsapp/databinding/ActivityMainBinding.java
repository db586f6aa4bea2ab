/*
 * Binds the activity_main layout, whose root is a RelativeLayout, to three required children: a
 * FrameLayout, a plain View and a NavMenuLayout. inflate builds the tree without attaching it and
 * passes it to bind. bind looks the children up in order and throws on the first one it cannot
 * find.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;
import com.git.navmenu.NavMenuLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityFragment;

  /**
   * Typed as View, so no narrowing cast is applied and any widget carrying this ID satisfies the
   * lookup.
   */
  @NonNull
  public final View botmyview;

  @NonNull
  public final NavMenuLayout navLayout;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityFragment, @NonNull View botmyview,
      @NonNull NavMenuLayout navLayout) {
    this.rootView = rootView;
    this.activityFragment = activityFragment;
    this.botmyview = botmyview;
    this.navLayout = navLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root and not the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.activity_fragment;
      FrameLayout activityFragment = rootView.findViewById(id);
      if (activityFragment == null) {
        break missingId;
      }

      id = R.id.botmyview;
      View botmyview = rootView.findViewById(id);
      if (botmyview == null) {
        break missingId;
      }

      id = R.id.nav_layout;
      NavMenuLayout navLayout = rootView.findViewById(id);
      if (navLayout == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A different root type throws ClassCastException even
      // after all three lookups succeed.
      return new ActivityMainBinding((RelativeLayout) rootView, activityFragment, botmyview,
          navLayout);
    }
    // id holds the first ID that failed. For example, if only nav_layout is absent,
    // activity_fragment and botmyview pass, and the message names nav_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
