/*
 * Binds a layout of a delete text view, a CenterInCirText view and name and phone text views
 * inside a LinearLayout root. inflate creates the tree from layout_soscontact_up and optionally
 * attaches it. bind then resolves the four children in order and throws on the first one missing,
 * so a returned binding is always complete.
 */
package com.example.xsapp.databinding;

import CustomView.CenterInCirText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutSoscontactUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDelete;

  /**
   * Typed as CenterInCirText, so the view found under sos_iv_up must be of that type or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CenterInCirText sosIvUp;

  @NonNull
  public final TextView sosNameTvUp;

  @NonNull
  public final TextView sosPhoneTvUp;

  private LayoutSoscontactUpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDelete, @NonNull CenterInCirText sosIvUp,
      @NonNull TextView sosNameTvUp, @NonNull TextView sosPhoneTvUp) {
    this.rootView = rootView;
    this.itemDelete = itemDelete;
    this.sosIvUp = sosIvUp;
    this.sosNameTvUp = sosNameTvUp;
    this.sosPhoneTvUp = sosPhoneTvUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSoscontactUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSoscontactUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than the parent. The explicit
    // addView then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_soscontact_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSoscontactUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_delete;
      TextView itemDelete = rootView.findViewById(id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.sos_iv_up;
      CenterInCirText sosIvUp = rootView.findViewById(id);
      if (sosIvUp == null) {
        break missingId;
      }

      id = R.id.sos_name_tv_up;
      TextView sosNameTvUp = rootView.findViewById(id);
      if (sosNameTvUp == null) {
        break missingId;
      }

      id = R.id.sos_phone_tv_up;
      TextView sosPhoneTvUp = rootView.findViewById(id);
      if (sosPhoneTvUp == null) {
        break missingId;
      }

      return new LayoutSoscontactUpBinding((LinearLayout) rootView, itemDelete, sosIvUp,
          sosNameTvUp, sosPhoneTvUp);
    }
    // Reached only through a break, with id still holding the failed lookup; for example, it is
    // sos_name_tv_up when the first two views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
