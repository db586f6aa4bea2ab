/*
 * Binds layout_template_add1: a LinearLayout root holding a checkbox, two RelativeLayouts, an
 * inner LinearLayout, an EditText and three text views, each exposed as a typed final field.
 * Either inflate overload builds the tree and hands its root to bind, and bind can also take a
 * root inflated elsewhere. bind resolves all eight children in a fixed order and throws on the
 * first missing one, so a returned instance holds every view non-null.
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

public final class LayoutTemplateAdd1Binding implements ViewBinding {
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

  /**
   * Private and only called from bind, after each of the eight view arguments has been checked for
   * null.
   */
  private LayoutTemplateAdd1Binding(@NonNull LinearLayout rootView, @NonNull CheckBox checkEditor,
      @NonNull RelativeLayout checkLayout, @NonNull LinearLayout clickLayout,
      @NonNull TextView contentLength, @NonNull TextView itemDelete,
      @NonNull RelativeLayout layoutLength, @NonNull EditText templateContentEt,
      @NonNull TextView tvDefault) {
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
  public static LayoutTemplateAdd1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateAdd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false, so the result is the
    // layout root. addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_template_add1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateAdd1Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking it up, so a break leaves id on the failing view. With the
    // first four found and item_delete absent, the message names item_delete and the last three
    // IDs are never searched.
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

      return new LayoutTemplateAdd1Binding((LinearLayout) rootView, checkEditor, checkLayout,
          clickLayout, contentLength, itemDelete, layoutLength, templateContentEt, tvDefault);
    }
    // getResourceName gives the entry as package:id/name for the message. It throws
    // Resources.NotFoundException itself if the ID does not exist in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
