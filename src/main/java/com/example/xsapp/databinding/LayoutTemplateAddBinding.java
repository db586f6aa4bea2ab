/*
 * Inflates or wraps the layout_template_add layout and keeps typed references to its root
 * LinearLayout, one TextView and one EditText. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order and either builds the immutable holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutTemplateAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentLength;

  @NonNull
  public final EditText templateContentEt;

  private LayoutTemplateAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentLength, @NonNull EditText templateContentEt) {
    this.rootView = rootView;
    this.contentLength = contentLength;
    this.templateContentEt = templateContentEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded here, because inflating with true would return the parent
    // instead of the new layout, and bind would then search the wrong view. The parent is passed
    // only for layout parameters.
    View root = inflater.inflate(R.layout.layout_template_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the id that just failed. For example, if content_length is found
    // but template_content_et is absent, the message names template_content_et.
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

      return new LayoutTemplateAddBinding((LinearLayout) rootView, contentLength,
          templateContentEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
