/*
 * Gives typed access to the xlupdatedlg layout: a LinearLayout root with a title, a content text,
 * a text named sevenday, a RelativeLayout around a check box, and an included bottom bar. bind
 * looks up the six children in a fixed order and wraps the included bar in
 * IncludeDialogBottomBinding. It then returns the binding, or throws with the resource name of the
 * first child it could not find. Both inflate overloads go through bind, so freshly inflated and
 * existing views get the same checks.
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

public final class XlupdatedlgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout checkLayout;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView content;

  @NonNull
  public final IncludeDialogBottomBinding dialogBottom;

  @NonNull
  public final TextView sevenday;

  @NonNull
  public final TextView titleTv;

  private XlupdatedlgBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout checkLayout, @NonNull CheckBox checkbox, @NonNull TextView content,
      @NonNull IncludeDialogBottomBinding dialogBottom, @NonNull TextView sevenday,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.checkLayout = checkLayout;
    this.checkbox = checkbox;
    this.content = content;
    this.dialogBottom = dialogBottom;
    this.sevenday = sevenday;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XlupdatedlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XlupdatedlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens afterwards, so bind gets the layout's root
    // rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.xlupdatedlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XlupdatedlgBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception at the end reports the exact id that failed.
    int id;
    missingId: {
      id = R.id.check_layout;
      RelativeLayout checkLayout = rootView.findViewById(id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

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
      // The found view is wrapped in its own binding. The dialogBottom field exposes that wrapper,
      // not the raw view.
      IncludeDialogBottomBinding bindingDialogBottom = IncludeDialogBottomBinding
          .bind(dialogBottom);

      id = R.id.sevenday;
      TextView sevenday = rootView.findViewById(id);
      if (sevenday == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; otherwise a ClassCastException is thrown
      // instead of the missing-view error.
      return new XlupdatedlgBinding((LinearLayout) rootView, checkLayout, checkbox, content,
          bindingDialogBottom, sevenday, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
