/*
 * Binds the layout_msg_rev resource, a LinearLayout root with four TextViews held in final fields.
 * Both inflate overloads inflate the layout and pass it to bind, which verifies each TextView
 * exists before constructing the binding and throws on the first one missing.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutMsgRevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView revContentTv;

  @NonNull
  public final TextView revLatlngTv;

  @NonNull
  public final TextView revTimeTv;

  @NonNull
  public final TextView revWhoTv;

  private LayoutMsgRevBinding(@NonNull LinearLayout rootView, @NonNull TextView revContentTv,
      @NonNull TextView revLatlngTv, @NonNull TextView revTimeTv, @NonNull TextView revWhoTv) {
    this.rootView = rootView;
    this.revContentTv = revContentTv;
    this.revLatlngTv = revLatlngTv;
    this.revTimeTv = revTimeTv;
    this.revWhoTv = revWhoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgRevBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, leaving the view
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgRevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only supplies layout parameters. With
    // attachToParent true, addView runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_msg_rev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgRevBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run content, latlng, time, who. If rev_latlng_tv is the only one missing, the first
    // lookup succeeds, the second breaks out with id set to R.id.rev_latlng_tv, and the last two
    // are never attempted.
    missingId: {
      id = R.id.rev_content_tv;
      TextView revContentTv = rootView.findViewById(id);
      if (revContentTv == null) {
        break missingId;
      }

      id = R.id.rev_latlng_tv;
      TextView revLatlngTv = rootView.findViewById(id);
      if (revLatlngTv == null) {
        break missingId;
      }

      id = R.id.rev_time_tv;
      TextView revTimeTv = rootView.findViewById(id);
      if (revTimeTv == null) {
        break missingId;
      }

      id = R.id.rev_who_tv;
      TextView revWhoTv = rootView.findViewById(id);
      if (revWhoTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // four TextViews were found.
      return new LayoutMsgRevBinding((LinearLayout) rootView, revContentTv, revLatlngTv, revTimeTv,
          revWhoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
