/*
 * Gives typed access to the views of layout_template1: a checkbox, three text views and a
 * RelativeLayout, all under a LinearLayout root. inflate builds the tree and passes it to bind,
 * which finds the five children in a fixed order. The first ID not found stops the search and is
 * reported in a NullPointerException, so a returned binding never holds null fields.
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

public final class LayoutTemplate1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkEditor;

  @NonNull
  public final TextView contentT;

  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final RelativeLayout lineartItem;

  @NonNull
  public final TextView tvDefault;

  private LayoutTemplate1Binding(@NonNull LinearLayout rootView, @NonNull CheckBox checkEditor,
      @NonNull TextView contentT, @NonNull TextView itemDelete,
      @NonNull RelativeLayout lineartItem, @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.checkEditor = checkEditor;
    this.contentT = contentT;
    this.itemDelete = itemDelete;
    this.lineartItem = lineartItem;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplate1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. If attachToParent is true,
    // the root is added afterwards and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_template1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplate1Binding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block so it survives the break, where it holds the failing ID;
    // for example, R.id.item_delete when check_editor and content_t are present.
    missingId: {
      id = R.id.check_editor;
      CheckBox checkEditor = rootView.findViewById(id);
      if (checkEditor == null) {
        break missingId;
      }

      id = R.id.content_t;
      TextView contentT = rootView.findViewById(id);
      if (contentT == null) {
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

      id = R.id.tv_default;
      TextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      return new LayoutTemplate1Binding((LinearLayout) rootView, checkEditor, contentT, itemDelete,
          lineartItem, tvDefault);
    }
    // getResourceName maps the int back to a name of the form package:id/entry for the message. It
    // throws Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
