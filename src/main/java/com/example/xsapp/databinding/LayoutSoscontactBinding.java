/*
 * Holds typed references to an image and name and phone text views under a LinearLayout root.
 * Callers get an instance from inflate, which builds the tree from layout_soscontact, or from bind
 * on an existing root. Either way, all three children are checked to be present before
 * construction.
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

public final class LayoutSoscontactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sosIv;

  @NonNull
  public final TextView sosNameTv;

  @NonNull
  public final TextView sosPhoneTv;

  /**
   * Private, so instances only come from bind, which has already verified that every argument is
   * non-null.
   */
  private LayoutSoscontactBinding(@NonNull LinearLayout rootView, @NonNull ImageView sosIv,
      @NonNull TextView sosNameTv, @NonNull TextView sosPhoneTv) {
    this.rootView = rootView;
    this.sosIv = sosIv;
    this.sosNameTv = sosNameTv;
    this.sosPhoneTv = sosPhoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSoscontactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSoscontactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_soscontact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSoscontactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order sos_iv, sos_name_tv, sos_phone_tv. If both text views were missing,
    // only sos_name_tv would be reported, because the break happens at the first failure.
    missingId: {
      id = R.id.sos_iv;
      ImageView sosIv = rootView.findViewById(id);
      if (sosIv == null) {
        break missingId;
      }

      id = R.id.sos_name_tv;
      TextView sosNameTv = rootView.findViewById(id);
      if (sosNameTv == null) {
        break missingId;
      }

      id = R.id.sos_phone_tv;
      TextView sosPhoneTv = rootView.findViewById(id);
      if (sosPhoneTv == null) {
        break missingId;
      }

      // The cast relies on the layout root being a LinearLayout; getRoot later returns it without
      // any further check.
      return new LayoutSoscontactBinding((LinearLayout) rootView, sosIv, sosNameTv, sosPhoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
