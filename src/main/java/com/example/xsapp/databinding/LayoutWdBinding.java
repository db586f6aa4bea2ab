/*
 * Inflates or wraps the layout_wd layout and binds its root LinearLayout and eleven children:
 * eight TextViews, two ImageViews and a ProgressBar. Each inflate overload produces the tree and
 * calls bind. bind searches for all eleven ids in turn and returns a holder only when every one is
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutWdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView highTemp;

  @NonNull
  public final TextView lowTemp;

  @NonNull
  public final TextView mondaytv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView tempiv;

  @NonNull
  public final ImageView tempnightiv;

  @NonNull
  public final TextView tempnighttv;

  @NonNull
  public final TextView temptv;

  @NonNull
  public final TextView weekdaytv;

  @NonNull
  public final TextView windlevel;

  @NonNull
  public final TextView windtv;

  private LayoutWdBinding(@NonNull LinearLayout rootView, @NonNull TextView highTemp,
      @NonNull TextView lowTemp, @NonNull TextView mondaytv, @NonNull ProgressBar progressBar,
      @NonNull ImageView tempiv, @NonNull ImageView tempnightiv, @NonNull TextView tempnighttv,
      @NonNull TextView temptv, @NonNull TextView weekdaytv, @NonNull TextView windlevel,
      @NonNull TextView windtv) {
    // The constructor only stores references. It runs after bind has confirmed none of them is
    // null, which is what the @NonNull annotations rely on.
    this.rootView = rootView;
    this.highTemp = highTemp;
    this.lowTemp = lowTemp;
    this.mondaytv = mondaytv;
    this.progressBar = progressBar;
    this.tempiv = tempiv;
    this.tempnightiv = tempnightiv;
    this.tempnighttv = tempnighttv;
    this.temptv = temptv;
    this.weekdaytv = weekdaytv;
    this.windlevel = windlevel;
    this.windtv = windtv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the layout root that bind expects. The parent,
    // when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_wd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in a fixed order. If windtv, the last, is absent, ten searches
    // succeed first and id is R.id.windtv at the break.
    missingId: {
      id = R.id.high_temp;
      TextView highTemp = rootView.findViewById(id);
      if (highTemp == null) {
        break missingId;
      }

      id = R.id.low_temp;
      TextView lowTemp = rootView.findViewById(id);
      if (lowTemp == null) {
        break missingId;
      }

      id = R.id.mondaytv;
      TextView mondaytv = rootView.findViewById(id);
      if (mondaytv == null) {
        break missingId;
      }

      // Typed as ProgressBar, and findViewById casts at this assignment, so a view of another
      // class under this id throws ClassCastException.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tempiv;
      ImageView tempiv = rootView.findViewById(id);
      if (tempiv == null) {
        break missingId;
      }

      id = R.id.tempnightiv;
      ImageView tempnightiv = rootView.findViewById(id);
      if (tempnightiv == null) {
        break missingId;
      }

      id = R.id.tempnighttv;
      TextView tempnighttv = rootView.findViewById(id);
      if (tempnighttv == null) {
        break missingId;
      }

      id = R.id.temptv;
      TextView temptv = rootView.findViewById(id);
      if (temptv == null) {
        break missingId;
      }

      id = R.id.weekdaytv;
      TextView weekdaytv = rootView.findViewById(id);
      if (weekdaytv == null) {
        break missingId;
      }

      id = R.id.windlevel;
      TextView windlevel = rootView.findViewById(id);
      if (windlevel == null) {
        break missingId;
      }

      id = R.id.windtv;
      TextView windtv = rootView.findViewById(id);
      if (windtv == null) {
        break missingId;
      }

      // Eight of the arguments are TextViews and two are ImageViews, so only their position ties
      // each one to the right field. tempiv and tempnightiv, for example, could be swapped without
      // a compile error.
      return new LayoutWdBinding((LinearLayout) rootView, highTemp, lowTemp, mondaytv, progressBar,
          tempiv, tempnightiv, tempnighttv, temptv, weekdaytv, windlevel, windtv);
    }
    // Converts the failing integer id into its resource name so the exception says which of the
    // eleven views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
