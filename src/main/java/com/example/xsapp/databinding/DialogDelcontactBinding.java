/*
 * Binds the dialog_delcontact layout: two TextViews, plus an included sub-layout under the
 * bottom_layout id that is wrapped in its own IncludeDialogBottomBinding. inflate builds the tree
 * and passes its root to bind. bind checks bottom_layout, show_content and title_tv in that order
 * and throws for the first one missing.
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

public final class DialogDelcontactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included subtree rooted at R.id.bottom_layout. Views inside it are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final IncludeDialogBottomBinding bottomLayout;

  @NonNull
  public final TextView showContent;

  @NonNull
  public final TextView titleTv;

  private DialogDelcontactBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogBottomBinding bottomLayout, @NonNull TextView showContent,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.showContent = showContent;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDelcontactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDelcontactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delcontact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDelcontactBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // Looked up as a plain View, and handed to IncludeDialogBottomBinding.bind only after it is
      // known to be non-null.
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      IncludeDialogBottomBinding bindingBottomLayout = IncludeDialogBottomBinding.bind(bottomLayout);

      id = R.id.show_content;
      TextView showContent = rootView.findViewById(id);
      if (showContent == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogDelcontactBinding((LinearLayout) rootView, bindingBottomLayout, showContent,
          titleTv);
    }
    // Reached only through a break. If bottom_layout was found and wrapped but show_content is
    // missing, the message names show_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
