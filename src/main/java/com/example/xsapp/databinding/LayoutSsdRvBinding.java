/*
 * Binds one layout_ssd_rv tree: a checkbox, a RelativeLayout and two text views under a
 * LinearLayout root. Instances come from inflate, which builds the tree and may attach it, or from
 * bind on a tree that already exists. bind checks every child and throws on the first missing ID.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutSsdRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxSsd;

  @NonNull
  public final RelativeLayout checkLayout;

  @NonNull
  public final TextView phoneSsd;

  @NonNull
  public final TextView userSsd;

  private LayoutSsdRvBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBoxSsd,
      @NonNull RelativeLayout checkLayout, @NonNull TextView phoneSsd, @NonNull TextView userSsd) {
    this.rootView = rootView;
    this.checkBoxSsd = checkBoxSsd;
    this.checkLayout = checkLayout;
    this.phoneSsd = phoneSsd;
    this.userSsd = userSsd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSsdRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSsdRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes layout params only. Attachment is a separate step, so the value
    // passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.layout_ssd_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSsdRvBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw with id set to that
    // lookup; for example, it is R.id.phone_ssd when checkBox_ssd and check_layout are found.
    missingId: {
      id = R.id.checkBox_ssd;
      CheckBox checkBoxSsd = rootView.findViewById(id);
      if (checkBoxSsd == null) {
        break missingId;
      }

      id = R.id.check_layout;
      RelativeLayout checkLayout = rootView.findViewById(id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.phone_ssd;
      TextView phoneSsd = rootView.findViewById(id);
      if (phoneSsd == null) {
        break missingId;
      }

      id = R.id.user_ssd;
      TextView userSsd = rootView.findViewById(id);
      if (userSsd == null) {
        break missingId;
      }

      return new LayoutSsdRvBinding((LinearLayout) rootView, checkBoxSsd, checkLayout, phoneSsd,
          userSsd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
