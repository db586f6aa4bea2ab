/*
 * Binds the activity_rft layout's views to typed, final fields in a single pass. Both inflate
 * overloads inflate the layout and forward the root to bind, which callers can also invoke
 * directly on a root they already hold. bind searches for 22 views in a fixed sequence and builds
 * the binding only when every one is present. Otherwise it stops at the first absent view and
 * throws with that view's resource name.
 */
package com.example.xsapp.databinding;

import CustomView.GpsSingleView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityRftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Countdown;

  @NonNull
  public final TextView Lat3;

  @NonNull
  public final TextView LatSs;

  @NonNull
  public final TextView Lng3;

  @NonNull
  public final TextView LngSs;

  @NonNull
  public final RelativeLayout finishRft;

  @NonNull
  public final ImageView goIv;

  @NonNull
  public final LinearLayout goLinearlayout;

  @NonNull
  public final TextView heightRft;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView overIv;

  @NonNull
  public final RelativeLayout overRelativelayout;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final TextView recordLengthTv;

  @NonNull
  public final GpsSingleView rftGpsview;

  @NonNull
  public final TextView speedRft;

  @NonNull
  public final ImageView startlatlngIv;

  @NonNull
  public final TextView startlatlngTv;

  @NonNull
  public final ImageView stopIv;

  @NonNull
  public final LinearLayout stopLinearlayout;

  @NonNull
  public final TextView streetstart1;

  @NonNull
  public final TextView tv1;

  /**
   * Only bind calls this, after each argument has been found and null-checked, so every public
   * field is guaranteed non-null.
   */
  private ActivityRftBinding(@NonNull LinearLayout rootView, @NonNull TextView Countdown,
      @NonNull TextView Lat3, @NonNull TextView LatSs, @NonNull TextView Lng3,
      @NonNull TextView LngSs, @NonNull RelativeLayout finishRft, @NonNull ImageView goIv,
      @NonNull LinearLayout goLinearlayout, @NonNull TextView heightRft, @NonNull ImageView iv1,
      @NonNull ImageView overIv, @NonNull RelativeLayout overRelativelayout,
      @NonNull RelativeLayout r1, @NonNull TextView recordLengthTv,
      @NonNull GpsSingleView rftGpsview, @NonNull TextView speedRft,
      @NonNull ImageView startlatlngIv, @NonNull TextView startlatlngTv, @NonNull ImageView stopIv,
      @NonNull LinearLayout stopLinearlayout, @NonNull TextView streetstart1,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.Countdown = Countdown;
    this.Lat3 = Lat3;
    this.LatSs = LatSs;
    this.Lng3 = Lng3;
    this.LngSs = LngSs;
    this.finishRft = finishRft;
    this.goIv = goIv;
    this.goLinearlayout = goLinearlayout;
    this.heightRft = heightRft;
    this.iv1 = iv1;
    this.overIv = overIv;
    this.overRelativelayout = overRelativelayout;
    this.r1 = r1;
    this.recordLengthTv = recordLengthTv;
    this.rftGpsview = rftGpsview;
    this.speedRft = speedRft;
    this.startlatlngIv = startlatlngIv;
    this.startlatlngTv = startlatlngTv;
    this.stopIv = stopIv;
    this.stopLinearlayout = stopLinearlayout;
    this.streetstart1 = streetstart1;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the exact root passed to bind, the object to display or add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityRftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root is detached and has
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here regardless of the argument. That way the inflater
    // still uses parent for layout params, yet returns the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.activity_rft, parent, false);
    if (attachToParent) {
      // A true flag with a null parent reaches this call and throws NullPointerException, so
      // callers must supply a parent whenever they ask for attaching.
      parent.addView(root);
    }
    // Binding happens after any attach, and a failure in bind leaves the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and jumps to the error path. The id
    // variable is written before each search, so it still names the view that failed. For example,
    // if go_iv and tv1 are both absent, the loop stops at go_iv, the seventh lookup.
    missingId: {
      id = R.id.Countdown;
      // The lookup covers the root and everything beneath it; a null result means no view in this
      // tree has the ID.
      TextView Countdown = rootView.findViewById(id);
      if (Countdown == null) {
        break missingId;
      }

      id = R.id.Lat3;
      TextView Lat3 = rootView.findViewById(id);
      if (Lat3 == null) {
        break missingId;
      }

      id = R.id.Lat_ss;
      TextView LatSs = rootView.findViewById(id);
      if (LatSs == null) {
        break missingId;
      }

      id = R.id.Lng3;
      TextView Lng3 = rootView.findViewById(id);
      if (Lng3 == null) {
        break missingId;
      }

      id = R.id.Lng_ss;
      TextView LngSs = rootView.findViewById(id);
      if (LngSs == null) {
        break missingId;
      }

      id = R.id.finish_rft;
      RelativeLayout finishRft = rootView.findViewById(id);
      if (finishRft == null) {
        break missingId;
      }

      id = R.id.go_iv;
      ImageView goIv = rootView.findViewById(id);
      if (goIv == null) {
        break missingId;
      }

      id = R.id.go_linearlayout;
      LinearLayout goLinearlayout = rootView.findViewById(id);
      if (goLinearlayout == null) {
        break missingId;
      }

      id = R.id.height_rft;
      TextView heightRft = rootView.findViewById(id);
      if (heightRft == null) {
        break missingId;
      }

      id = R.id.iv1;
      // R.id.iv1 is one app-wide constant also used by the activity_newmsgshtype binding. The
      // search is scoped to this root, so the two layouts do not interfere.
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.over_iv;
      ImageView overIv = rootView.findViewById(id);
      if (overIv == null) {
        break missingId;
      }

      id = R.id.over_relativelayout;
      RelativeLayout overRelativelayout = rootView.findViewById(id);
      if (overRelativelayout == null) {
        break missingId;
      }

      id = R.id.r1;
      RelativeLayout r1 = rootView.findViewById(id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.record_length_tv;
      TextView recordLengthTv = rootView.findViewById(id);
      if (recordLengthTv == null) {
        break missingId;
      }

      id = R.id.rft_gpsview;
      // The declared custom type makes this an implicit cast, so a view found under this ID but of
      // another class throws ClassCastException instead of breaking out.
      GpsSingleView rftGpsview = rootView.findViewById(id);
      if (rftGpsview == null) {
        break missingId;
      }

      id = R.id.speed_rft;
      TextView speedRft = rootView.findViewById(id);
      if (speedRft == null) {
        break missingId;
      }

      id = R.id.startlatlng_iv;
      ImageView startlatlngIv = rootView.findViewById(id);
      if (startlatlngIv == null) {
        break missingId;
      }

      id = R.id.startlatlng_tv;
      TextView startlatlngTv = rootView.findViewById(id);
      if (startlatlngTv == null) {
        break missingId;
      }

      id = R.id.stop_iv;
      ImageView stopIv = rootView.findViewById(id);
      if (stopIv == null) {
        break missingId;
      }

      id = R.id.stop_linearlayout;
      LinearLayout stopLinearlayout = rootView.findViewById(id);
      if (stopLinearlayout == null) {
        break missingId;
      }

      id = R.id.streetstart1;
      TextView streetstart1 = rootView.findViewById(id);
      if (streetstart1 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // Only reached once all 22 lookups returned non-null views.
      return new ActivityRftBinding((LinearLayout) rootView, Countdown, Lat3, LatSs, Lng3, LngSs,
          finishRft, goIv, goLinearlayout, heightRft, iv1, overIv, overRelativelayout, r1,
          recordLengthTv, rftGpsview, speedRft, startlatlngIv, startlatlngTv, stopIv,
          stopLinearlayout, streetstart1, tv1);
    }
    // Converts the integer ID into its package:type/entry resource name so the exception message
    // identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
