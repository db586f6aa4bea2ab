/*
 * Binds R.layout.dialognetdisabled to a nested IncludeDialogBottomBinding and one TextView beneath
 * a LinearLayout root. inflate builds the tree and calls bind. bind finds dialog_bottom, wraps it
 * with IncludeDialogBottomBinding.bind, then finds show_content, and constructs the instance only
 * if both lookups succeed.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DialognetdisabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nested binding for the dialog_bottom container, not the container view itself.
   */
  @NonNull
  public final IncludeDialogBottomBinding dialogBottom;

  @NonNull
  public final TextView showContent;

  private DialognetdisabledBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogBottomBinding dialogBottom, @NonNull TextView showContent) {
    this.rootView = rootView;
    this.dialogBottom = dialogBottom;
    this.showContent = showContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialognetdisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialognetdisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialognetdisabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialognetdisabledBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.dialog_bottom;
      View dialogBottom = rootView.findViewById(id);
      if (dialogBottom == null) {
        break missingId;
      }
      // The nested bind runs before show_content is searched, so anything it throws comes first.
      IncludeDialogBottomBinding binding_dialogBottom = IncludeDialogBottomBinding.bind(dialogBottom);

      id = R.id.show_content;
      TextView showContent = (TextView) rootView.findViewById(id);
      if (showContent == null) {
        break missingId;
      }

      return new DialognetdisabledBinding((LinearLayout) rootView, binding_dialogBottom,
          showContent);
    }
    // If dialog_bottom is missing, the message names dialog_bottom and show_content is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
