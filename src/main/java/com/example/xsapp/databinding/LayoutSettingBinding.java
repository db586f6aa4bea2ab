/*
 * Binds the setting item layout, whose root LinearLayout holds two text views and an inner
 * LinearLayout, to typed fields. inflate loads layout_setting and hands the root to bind. bind
 * looks up the three children in a fixed order and either returns a complete binding or throws,
 * naming the first ID it did not find.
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

public final class LayoutSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemrealnametv;

  @NonNull
  public final TextView itemvaluetv;

  @NonNull
  public final LinearLayout setItemLinearlayout;

  private LayoutSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView itemrealnametv,
      @NonNull TextView itemvaluetv, @NonNull LinearLayout setItemLinearlayout) {
    this.rootView = rootView;
    this.itemrealnametv = itemrealnametv;
    this.itemvaluetv = itemvaluetv;
    this.setItemLinearlayout = setItemLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root instance stored at construction, typed as LinearLayout rather than View.
    return rootView;
  }

  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot must be false here for the layout's own root to be returned. Attaching, when
    // asked, is a separate addView, so the parent still contributes layout params.
    View root = inflater.inflate(R.layout.layout_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemrealnametv;
      TextView itemrealnametv = rootView.findViewById(id);
      if (itemrealnametv == null) {
        break missingId;
      }

      id = R.id.itemvaluetv;
      TextView itemvaluetv = rootView.findViewById(id);
      if (itemvaluetv == null) {
        break missingId;
      }

      id = R.id.set_item_linearlayout;
      LinearLayout setItemLinearlayout = rootView.findViewById(id);
      if (setItemLinearlayout == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast fails with ClassCastException if
      // the layout root is another view type.
      return new LayoutSettingBinding((LinearLayout) rootView, itemrealnametv, itemvaluetv,
          setItemLinearlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
