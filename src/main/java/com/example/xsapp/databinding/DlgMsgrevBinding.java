/*
 * Holds typed references to the views of the dlg_msgrev layout: a LinearLayout root with a content
 * text view, a title_tv text view and the dialog_bottom section bound through
 * IncludeDialogBottomBinding. Callers inflate through either overload, and both funnel into bind.
 * bind resolves the IDs in the order content, dialog_bottom, title_tv and builds the holder only
 * if none is missing.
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

public final class DlgMsgrevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final IncludeDialogBottomBinding dialogBottom;

  @NonNull
  public final TextView titleTv;

  private DlgMsgrevBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull IncludeDialogBottomBinding dialogBottom, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.content = content;
    this.dialogBottom = dialogBottom;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgMsgrevBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to apply to, and
    // the caller must place the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgMsgrevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_msgrev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgMsgrevBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_bottom;
      View dialogBottom = rootView.findViewById(id);
      if (dialogBottom == null) {
        break missingId;
      }
      IncludeDialogBottomBinding binding_dialogBottom = IncludeDialogBottomBinding.bind(dialogBottom);

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. A view of another type
      // fails here with a ClassCastException rather than the missing-view error.
      return new DlgMsgrevBinding((LinearLayout) rootView, content, binding_dialogBottom, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
