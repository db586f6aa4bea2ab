/*
 * Binds the dialog_content_layout_success layout, an ImageView and two TextViews under a
 * LinearLayout root, to final fields. The ids it looks up match those of
 * DialogContentLayoutFailBinding, but inflate reads R.layout.dialog_content_layout_success, so the
 * two bindings refer to different layouts. bind checks the three ids in order and either
 * constructs the binding or throws, naming the first id it could not find.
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

public final class DialogContentLayoutSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivResultIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubContent;

  private DialogContentLayoutSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivResultIcon, @NonNull TextView tvContent,
      @NonNull TextView tvSubContent) {
    this.rootView = rootView;
    this.ivResultIcon = ivResultIcon;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentLayoutSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentLayoutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_content_layout_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentLayoutSuccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Found views are held in locals and passed to the constructor only after the last check. If
    // tv_sub_content alone is absent, the first two lookups succeed and the throw names
    // tv_sub_content.
    missingId: {
      id = R.id.iv_result_icon;
      ImageView ivResultIcon = rootView.findViewById(id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = rootView.findViewById(id);
      if (tvSubContent == null) {
        break missingId;
      }

      return new DialogContentLayoutSuccessBinding((LinearLayout) rootView, ivResultIcon,
          tvContent, tvSubContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
