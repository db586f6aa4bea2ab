/*
 * Binds the activity_start layout, a ConstraintLayout holding three image views, to typed fields.
 * Callers inflate through either inflate method or pass a ready root to bind. bind finds the three
 * ids in order and throws, naming the first one absent.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final ImageView startImage1;

  @NonNull
  public final ImageView startImage2;

  private ActivityStartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView startImage,
      @NonNull ImageView startImage1, @NonNull ImageView startImage2) {
    this.rootView = rootView;
    this.startImage = startImage;
    this.startImage1 = startImage1;
    this.startImage2 = startImage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent shape the root's layout params while
    // bind receives the new root; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    // The ids are checked in the order start_image, start_image_1, start_image_2; if start_image_1
    // is missing, start_image_2 is never looked up and the message names start_image_1.
    missingId: {
      id = R.id.start_image;
      ImageView startImage = rootView.findViewById(id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.start_image_1;
      ImageView startImage1 = rootView.findViewById(id);
      if (startImage1 == null) {
        break missingId;
      }

      id = R.id.start_image_2;
      ImageView startImage2 = rootView.findViewById(id);
      if (startImage2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // though all three image views were found.
      return new ActivityStartBinding((ConstraintLayout) rootView, startImage, startImage1,
          startImage2);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
