/*
 * Inflates or wraps the layout_ts layout and binds its root LinearLayout and seven children: an
 * EditText, a CheckBox, an ImageView, a RelativeLayout and three TextViews. The inflate overloads
 * build the view tree and delegate to bind, which resolves every child by id and returns one
 * holder exposing them as public final fields. If any child is absent, no holder is created and a
 * NullPointerException names the first missing id.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutTsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentLength;

  @NonNull
  public final TextView delTemplate;

  @NonNull
  public final EditText templateSetContentEt;

  @NonNull
  public final TextView templateSetCountTv;

  @NonNull
  public final CheckBox templateSetdefaultIv;

  @NonNull
  public final RelativeLayout templateSetdefaultIv1;

  @NonNull
  public final ImageView templateShowDefaultIv;

  private LayoutTsBinding(@NonNull LinearLayout rootView, @NonNull TextView contentLength,
      @NonNull TextView delTemplate, @NonNull EditText templateSetContentEt,
      @NonNull TextView templateSetCountTv, @NonNull CheckBox templateSetdefaultIv,
      @NonNull RelativeLayout templateSetdefaultIv1, @NonNull ImageView templateShowDefaultIv) {
    this.rootView = rootView;
    this.contentLength = contentLength;
    this.delTemplate = delTemplate;
    this.templateSetContentEt = templateSetContentEt;
    this.templateSetCountTv = templateSetCountTv;
    this.templateSetdefaultIv = templateSetdefaultIv;
    this.templateSetdefaultIv1 = templateSetdefaultIv1;
    this.templateShowDefaultIv = templateShowDefaultIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always deferred, because passing true here would make inflate return the
    // parent. bind would then look for the children under it and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.layout_ts, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. For example, if del_template is missing, only content_length has
    // been searched, and id holds R.id.del_template when the break happens.
    missingId: {
      id = R.id.content_length;
      TextView contentLength = rootView.findViewById(id);
      if (contentLength == null) {
        break missingId;
      }

      id = R.id.del_template;
      TextView delTemplate = rootView.findViewById(id);
      if (delTemplate == null) {
        break missingId;
      }

      id = R.id.template_set_content_et;
      EditText templateSetContentEt = rootView.findViewById(id);
      if (templateSetContentEt == null) {
        break missingId;
      }

      id = R.id.template_set_count_tv;
      TextView templateSetCountTv = rootView.findViewById(id);
      if (templateSetCountTv == null) {
        break missingId;
      }

      id = R.id.template_setdefault_iv;
      CheckBox templateSetdefaultIv = rootView.findViewById(id);
      if (templateSetdefaultIv == null) {
        break missingId;
      }

      // template_setdefault_iv and template_setdefault_iv1 are separate ids: the first must
      // resolve to a CheckBox and the second to a RelativeLayout.
      id = R.id.template_setdefault_iv1;
      RelativeLayout templateSetdefaultIv1 = rootView.findViewById(id);
      if (templateSetdefaultIv1 == null) {
        break missingId;
      }

      id = R.id.template_show_default_iv;
      ImageView templateShowDefaultIv = rootView.findViewById(id);
      if (templateShowDefaultIv == null) {
        break missingId;
      }

      // Three of the arguments are TextViews, so their order must follow the constructor's
      // parameter list exactly, or the wrong views would be bound without a compile error.
      return new LayoutTsBinding((LinearLayout) rootView, contentLength, delTemplate,
          templateSetContentEt, templateSetCountTv, templateSetdefaultIv, templateSetdefaultIv1,
          templateShowDefaultIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
