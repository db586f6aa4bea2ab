/*
 * Inflates or wraps the layout_template layout and holds its root LinearLayout plus four children:
 * two TextViews, an ImageView and a RelativeLayout. The static inflate methods create the view
 * tree and hand it to bind. bind resolves the children one by one and returns a holder whose
 * public final fields stay fixed for its lifetime.
 */
package com.example.xsapp.databinding;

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

public final class LayoutTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentT;

  @NonNull
  public final ImageView defaultIv;

  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final RelativeLayout lineartItem;

  private LayoutTemplateBinding(@NonNull LinearLayout rootView, @NonNull TextView contentT,
      @NonNull ImageView defaultIv, @NonNull TextView itemDelete,
      @NonNull RelativeLayout lineartItem) {
    this.rootView = rootView;
    this.contentT = contentT;
    this.defaultIv = defaultIv;
    this.itemDelete = itemDelete;
    this.lineartItem = lineartItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_template, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException. With false, the caller is responsible for adding getRoot() to a
    // hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches the root and its descendants. The four lookups run in declaration
    // order and stop at the first null.
    missingId: {
      id = R.id.content_t;
      TextView contentT = rootView.findViewById(id);
      if (contentT == null) {
        break missingId;
      }

      id = R.id.default_iv;
      ImageView defaultIv = rootView.findViewById(id);
      if (defaultIv == null) {
        break missingId;
      }

      id = R.id.item_delete;
      TextView itemDelete = rootView.findViewById(id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.lineart_item;
      RelativeLayout lineartItem = rootView.findViewById(id);
      if (lineartItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type fails with
      // ClassCastException even when all four children exist.
      return new LayoutTemplateBinding((LinearLayout) rootView, contentT, defaultIv, itemDelete,
          lineartItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
