/*
 * Holds typed references to the views of the dialogversionu layout: two text views and the
 * dialog_bottom section, which is wrapped in its own IncludeDialogBottomBinding. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every required ID before
 * constructing the holder, so an instance exists only when all three views were found.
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

public final class DialogversionuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final IncludeDialogBottomBinding dialogBottom;

  @NonNull
  public final TextView titleTips;

  private DialogversionuBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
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
  public static DialogversionuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogversionuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, which bind needs, rather
    // than the parent. Attaching is done separately below and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialogversionu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogversionuBinding bind(@NonNull View rootView) {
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

      id = R.id.title_tips;
      TextView titleTips = rootView.findViewById(id);
      if (titleTips == null) {
        break missingId;
      }

      return new DialogversionuBinding((RelativeLayout) rootView, content, binding_dialogBottom,
          titleTips);
    }
    // id still holds the lookup that failed. With content present but dialog_bottom absent, it is
    // R.id.dialog_bottom, and the message ends in that resource's name, such as
    // ...:id/dialog_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
