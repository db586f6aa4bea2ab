/*
 * Binds R.layout.dialog_updateverify, whose root is a RelativeLayout, to two TextView fields and a
 * nested IncludeDialogBottomBinding. bind looks up each view by id. The container with id
 * dialog_bottom is passed to IncludeDialogBottomBinding.bind, so the nested binding object exists
 * before this one is built.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DialogUpdateverifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * Holds the binding returned for the dialog_bottom container rather than the container view
   * itself.
   */
  @NonNull
  public final IncludeDialogBottomBinding dialogBottom;

  @NonNull
  public final TextView titleTips;

  private DialogUpdateverifyBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull IncludeDialogBottomBinding dialogBottom, @NonNull TextView titleTips) {
    this.rootView = rootView;
    this.content = content;
    this.dialogBottom = dialogBottom;
    this.titleTips = titleTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateverifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateverifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_updateverify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateverifyBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_bottom;
      // Kept as a plain View because only the nested binding's bind uses it, not a specific widget
      // type.
      View dialogBottom = rootView.findViewById(id);
      if (dialogBottom == null) {
        break missingId;
      }
      // This runs before title_tips is looked up, so an exception from the nested bind surfaces
      // before a missing title_tips could be reported.
      IncludeDialogBottomBinding binding_dialogBottom = IncludeDialogBottomBinding.bind(dialogBottom);

      id = R.id.title_tips;
      TextView titleTips = (TextView) rootView.findViewById(id);
      if (titleTips == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout.
      return new DialogUpdateverifyBinding((RelativeLayout) rootView, content, binding_dialogBottom,
          titleTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
