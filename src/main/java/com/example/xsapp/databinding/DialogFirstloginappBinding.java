/*
 * Binds the dialog_firstloginapp layout to two TextViews and an included sub-layout under the
 * dialog_bottom id, all below a LinearLayout root; the sub-layout is held as an
 * IncludeDialogBottomBinding. inflate creates the views, and bind resolves dialog_bottom,
 * show_agaree and title_tv in that order. The binding is returned only when all three are present.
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

public final class DialogFirstloginappBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the subtree found at R.id.dialog_bottom. The same binding class serves bottom_layout in
   * DialogDelcontactBinding.
   */
  @NonNull
  public final IncludeDialogBottomBinding dialogBottom;

  @NonNull
  public final TextView showAgaree;

  @NonNull
  public final TextView titleTv;

  private DialogFirstloginappBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogBottomBinding dialogBottom, @NonNull TextView showAgaree,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dialogBottom = dialogBottom;
    this.showAgaree = showAgaree;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstloginappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstloginappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_firstloginapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstloginappBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_bottom;
      View dialogBottom = rootView.findViewById(id);
      if (dialogBottom == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before the later lookups, so the included
      // binding already exists when show_agaree and title_tv are checked.
      IncludeDialogBottomBinding bindingDialogBottom = IncludeDialogBottomBinding.bind(dialogBottom);

      id = R.id.show_agaree;
      TextView showAgaree = rootView.findViewById(id);
      if (showAgaree == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogFirstloginappBinding((LinearLayout) rootView, bindingDialogBottom, showAgaree,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
