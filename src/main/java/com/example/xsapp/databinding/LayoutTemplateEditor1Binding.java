/*
 * Inflates or wraps the layout_template_editor1 layout and exposes its root LinearLayout and eight
 * children, among them a CheckBox, an EditText, two RelativeLayouts, a nested LinearLayout and
 * three TextViews. inflate builds the tree without attaching it, optionally adds it to a parent,
 * then calls bind. bind requires every child to be present and returns one holder containing all
 * of them. Callers reach the views through the public fields and the root through getRoot.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutTemplateEditor1Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkEditor;

  @NonNull
  public final RelativeLayout checkLayout;

  @NonNull
  public final LinearLayout clickLayout;

  @NonNull
  public final TextView contentLength;

  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final RelativeLayout layoutLength;

  @NonNull
  public final EditText templateContentEt;

  @NonNull
  public final TextView tvDefault;

  private LayoutTemplateEditor1Binding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkEditor, @NonNull RelativeLayout checkLayout,
      @NonNull LinearLayout clickLayout, @NonNull TextView contentLength,
      @NonNull TextView itemDelete, @NonNull RelativeLayout layoutLength,
      @NonNull EditText templateContentEt, @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.checkEditor = checkEditor;
    this.checkLayout = checkLayout;
    this.clickLayout = clickLayout;
    this.contentLength = contentLength;
    this.itemDelete = itemDelete;
    this.layoutLength = layoutLength;
    this.templateContentEt = templateContentEt;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateEditor1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater creates no layout parameters for the root, so the caller
    // must supply them when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateEditor1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_template_editor1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateEditor1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in a fixed order. If tv_default, the last one, is missing, all seven
    // earlier lookups still run before the break, and id then holds R.id.tv_default for the
    // message.
    missingId: {
      id = R.id.check_editor;
      CheckBox checkEditor = rootView.findViewById(id);
      if (checkEditor == null) {
        break missingId;
      }

      id = R.id.check_layout;
      RelativeLayout checkLayout = rootView.findViewById(id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.click_layout;
      LinearLayout clickLayout = rootView.findViewById(id);
      if (clickLayout == null) {
        break missingId;
      }

      // content_length, template_content_et and item_delete are also looked up by other bindings.
      // findViewById resolves them only within this rootView, so identical ids in other layouts do
      // not clash.
      id = R.id.content_length;
      TextView contentLength = rootView.findViewById(id);
      if (contentLength == null) {
        break missingId;
      }

      id = R.id.item_delete;
      TextView itemDelete = rootView.findViewById(id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.layout_length;
      RelativeLayout layoutLength = rootView.findViewById(id);
      if (layoutLength == null) {
        break missingId;
      }

      id = R.id.template_content_et;
      EditText templateContentEt = rootView.findViewById(id);
      if (templateContentEt == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order. Several
      // parameters share a type, so a swap would compile but bind the wrong views.
      return new LayoutTemplateEditor1Binding((LinearLayout) rootView, checkEditor, checkLayout,
          clickLayout, contentLength, itemDelete, layoutLength, templateContentEt, tvDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
