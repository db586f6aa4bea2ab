/*
 * Binds the layout_hsft resource: a LinearLayout root with twelve children, ten of them TextViews
 * plus one nested LinearLayout and one ImageView, each exposed as a final public field. Callers
 * either inflate the resource or hand an existing view to bind. On both paths bind resolves every
 * child before the binding is created, so a returned instance never has a null field.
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

public final class LayoutHsftBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object bind received, only narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alllength;

  @NonNull
  public final TextView endLat;

  @NonNull
  public final TextView endLng;

  @NonNull
  public final LinearLayout hsftLayout;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView startLat;

  @NonNull
  public final TextView startLng;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView streetend;

  @NonNull
  public final TextView streetstart;

  @NonNull
  public final TextView taketime;

  @NonNull
  public final TextView tv1;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private LayoutHsftBinding(@NonNull LinearLayout rootView, @NonNull TextView alllength,
      @NonNull TextView endLat, @NonNull TextView endLng, @NonNull LinearLayout hsftLayout,
      @NonNull ImageView ivRight, @NonNull TextView startLat, @NonNull TextView startLng,
      @NonNull TextView startTime, @NonNull TextView streetend, @NonNull TextView streetstart,
      @NonNull TextView taketime, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.alllength = alllength;
    this.endLat = endLat;
    this.endLng = endLng;
    this.hsftLayout = hsftLayout;
    this.ivRight = ivRight;
    this.startLat = startLat;
    this.startLng = startLng;
    this.startTime = startTime;
    this.streetend = streetend;
    this.streetstart = streetstart;
    this.taketime = taketime;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHsftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHsftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so root is the layout's own top
    // view. The optional addView below then attaches it, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hsft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHsftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The twelve lookups run in field order and stop at the first miss. For example, with endLat
    // present but endLng absent, the ten later lookups are skipped and the message names endLng's
    // resource.
    missingId: {
      id = R.id.alllength;
      TextView alllength = rootView.findViewById(id);
      if (alllength == null) {
        break missingId;
      }

      id = R.id.endLat;
      TextView endLat = rootView.findViewById(id);
      if (endLat == null) {
        break missingId;
      }

      id = R.id.endLng;
      TextView endLng = rootView.findViewById(id);
      if (endLng == null) {
        break missingId;
      }

      id = R.id.hsft_layout;
      LinearLayout hsftLayout = rootView.findViewById(id);
      if (hsftLayout == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.startLat;
      TextView startLat = rootView.findViewById(id);
      if (startLat == null) {
        break missingId;
      }

      id = R.id.startLng;
      TextView startLng = rootView.findViewById(id);
      if (startLng == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.streetend;
      TextView streetend = rootView.findViewById(id);
      if (streetend == null) {
        break missingId;
      }

      id = R.id.streetstart;
      TextView streetstart = rootView.findViewById(id);
      if (streetstart == null) {
        break missingId;
      }

      id = R.id.taketime;
      TextView taketime = rootView.findViewById(id);
      if (taketime == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast demands that the root itself be a LinearLayout; a different root type throws
      // ClassCastException here, not the missing-view error below.
      return new LayoutHsftBinding((LinearLayout) rootView, alllength, endLat, endLng, hsftLayout,
          ivRight, startLat, startLng, startTime, streetend, streetstart, taketime, tv1);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
