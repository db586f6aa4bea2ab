/*
 * Binds the activity_ss layout to typed fields: an image view, three relative layouts and a
 * StallerView, with the RelativeLayout root also exposed as layoutPoster. Both inflate methods end
 * in bind, which checks five ids in order and throws, naming the first one not found. The root
 * itself needs no lookup, so it can never be the reported view.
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

public final class ActivitySsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iviviv;

  /**
   * The same object as rootView, so anything done to it acts on the root of the whole tree.
   */
  @NonNull
  public final RelativeLayout layoutPoster;

  @NonNull
  public final RelativeLayout showSateError;

  @NonNull
  public final RelativeLayout showSateGood;

  @NonNull
  public final RelativeLayout ssFinish;

  @NonNull
  public final StallerView stallerview;

  private ActivitySsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iviviv,
      @NonNull RelativeLayout layoutPoster, @NonNull RelativeLayout showSateError,
      @NonNull RelativeLayout showSateGood, @NonNull RelativeLayout ssFinish,
      @NonNull StallerView stallerview) {
    this.rootView = rootView;
    this.iviviv = iviviv;
    this.layoutPoster = layoutPoster;
    this.showSateError = showSateError;
    this.showSateGood = showSateGood;
    this.ssFinish = ssFinish;
    this.stallerview = stallerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params, and bind gets the new
    // root; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_ss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.iviviv;
      ImageView iviviv = rootView.findViewById(id);
      if (iviviv == null) {
        break missingId;
      }

      // Taken from the root itself, with no lookup or null check. id is not changed here and still
      // holds R.id.iviviv. A root that is not a RelativeLayout already fails at this cast, before
      // show_sate_error is looked up.
      RelativeLayout layoutPoster = (RelativeLayout) rootView;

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

      id = R.id.ss_finish;
      RelativeLayout ssFinish = rootView.findViewById(id);
      if (ssFinish == null) {
        break missingId;
      }

      id = R.id.stallerview;
      StallerView stallerview = rootView.findViewById(id);
      if (stallerview == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as layoutPoster.
      return new ActivitySsBinding((RelativeLayout) rootView, iviviv, layoutPoster, showSateError,
          showSateGood, ssFinish, stallerview);
    }
    // Only a failed lookup exits the block, so id here is the id of the first view that was not
    // found, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
