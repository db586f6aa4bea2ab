/*
 * Inflates or wraps the layout_template_editor layout and binds its root LinearLayout, an
 * EditText, two TextViews and two Buttons. Either inflate overload produces the view tree and
 * passes it to bind. bind resolves all five children by id and returns them as public final
 * fields, or throws before any holder exists.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutTemplateEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentLength;

  @NonNull
  public final EditText templateContentEt;

  @NonNull
  public final Button templateContentSave;

  @NonNull
  public final TextView templateCountTv;

  @NonNull
  public final Button templateCountentCancel;

  private LayoutTemplateEditorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentLength, @NonNull EditText templateContentEt,
      @NonNull Button templateContentSave, @NonNull TextView templateCountTv,
      @NonNull Button templateCountentCancel) {
    this.rootView = rootView;
    this.contentLength = contentLength;
    this.templateContentEt = templateContentEt;
    this.templateContentSave = templateContentSave;
    this.templateCountTv = templateCountTv;
    this.templateCountentCancel = templateCountentCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the new root, which bind needs.
    // Attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.layout_template_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search so that, after a break, it names the view that was absent.
    missingId: {
      id = R.id.content_length;
      TextView contentLength = rootView.findViewById(id);
      if (contentLength == null) {
        break missingId;
      }

      id = R.id.template_content_et;
      EditText templateContentEt = rootView.findViewById(id);
      if (templateContentEt == null) {
        break missingId;
      }

      id = R.id.template_content_save;
      Button templateContentSave = rootView.findViewById(id);
      if (templateContentSave == null) {
        break missingId;
      }

      id = R.id.template_count_tv;
      TextView templateCountTv = rootView.findViewById(id);
      if (templateCountTv == null) {
        break missingId;
      }

      // For example, if all lookups up to template_count_tv succeed but template_countent_cancel
      // is missing, the break occurs here and the exception text names template_countent_cancel.
      id = R.id.template_countent_cancel;
      Button templateCountentCancel = rootView.findViewById(id);
      if (templateCountentCancel == null) {
        break missingId;
      }

      // contentLength and templateCountTv are both TextViews, and the two Buttons share a type, so
      // swapping any of them in this call would still compile.
      return new LayoutTemplateEditorBinding((LinearLayout) rootView, contentLength,
          templateContentEt, templateContentSave, templateCountTv, templateCountentCancel);
    }
    // Reached only through a break. The resource name puts a readable id in the exception rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
