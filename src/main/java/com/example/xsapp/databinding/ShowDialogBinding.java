/*
 * Binds the show_dialog layout: a LinearLayout root with two TextViews and an ImageView. The
 * inflate overloads feed bind, which looks up the three IDs in order. It then either returns a
 * binding whose final fields point into that one tree or throws.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ShowDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView share;

  private ShowDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull ImageView image, @NonNull TextView share) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.image = image;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first. If cancle is found but image is not, id holds R.id.image at
    // the break, the message names image, and share is never searched.
    missingId: {
      id = R.id.cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      return new ShowDialogBinding((LinearLayout) rootView, cancle, image, share);
    }
    // The resource name is looked up through the root's Resources, so the message shows a readable
    // name instead of the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
