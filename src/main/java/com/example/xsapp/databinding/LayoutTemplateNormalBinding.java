/*
 * Inflates or wraps the layout_template_normal layout and binds its root LinearLayout and six
 * children, including a JustifyTextView, a CheckBox, an ImageView and two RelativeLayouts. inflate
 * creates the tree, optionally attaches it, then calls bind. bind fetches the children in order
 * and either returns a filled holder or throws a NullPointerException naming the first missing id.
 */
package com.example.xsapp.databinding;

import CustomView.JustifyTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutTemplateNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout delIcon;

  @NonNull
  public final JustifyTextView templateContentTv;

  @NonNull
  public final TextView templateCountTv;

  @NonNull
  public final ImageView templateDefaultIv;

  @NonNull
  public final CheckBox templateSetdefaultIv;

  @NonNull
  public final RelativeLayout templateSetdefaultIv1;

  private LayoutTemplateNormalBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout delIcon, @NonNull JustifyTextView templateContentTv,
      @NonNull TextView templateCountTv, @NonNull ImageView templateDefaultIv,
      @NonNull CheckBox templateSetdefaultIv, @NonNull RelativeLayout templateSetdefaultIv1) {
    this.rootView = rootView;
    this.delIcon = delIcon;
    this.templateContentTv = templateContentTv;
    this.templateCountTv = templateCountTv;
    this.templateDefaultIv = templateDefaultIv;
    this.templateSetdefaultIv = templateSetdefaultIv;
    this.templateSetdefaultIv1 = templateSetdefaultIv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view, not the parent, must reach bind, which is why attachment is deferred to
    // the addView call below instead of passing attachToParent through.
    View root = inflater.inflate(R.layout.layout_template_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are six lookups, and the first one that returns null ends the block, so later ids are
    // never searched.
    missingId: {
      id = R.id.del_icon;
      RelativeLayout delIcon = rootView.findViewById(id);
      if (delIcon == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to JustifyTextView happens at this assignment. If the
      // view with this id is another class, ClassCastException is thrown here rather than the
      // NullPointerException below.
      id = R.id.template_content_tv;
      JustifyTextView templateContentTv = rootView.findViewById(id);
      if (templateContentTv == null) {
        break missingId;
      }

      id = R.id.template_count_tv;
      TextView templateCountTv = rootView.findViewById(id);
      if (templateCountTv == null) {
        break missingId;
      }

      id = R.id.template_default_iv;
      ImageView templateDefaultIv = rootView.findViewById(id);
      if (templateDefaultIv == null) {
        break missingId;
      }

      // template_setdefault_iv is typed CheckBox here, so a view of another class under this id
      // fails with ClassCastException at this assignment.
      id = R.id.template_setdefault_iv;
      CheckBox templateSetdefaultIv = rootView.findViewById(id);
      if (templateSetdefaultIv == null) {
        break missingId;
      }

      id = R.id.template_setdefault_iv1;
      RelativeLayout templateSetdefaultIv1 = rootView.findViewById(id);
      if (templateSetdefaultIv1 == null) {
        break missingId;
      }

      return new LayoutTemplateNormalBinding((LinearLayout) rootView, delIcon, templateContentTv,
          templateCountTv, templateDefaultIv, templateSetdefaultIv, templateSetdefaultIv1);
    }
    // Only a missing view leads here. A view of the wrong class, or a root that is not a
    // LinearLayout, throws a ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
