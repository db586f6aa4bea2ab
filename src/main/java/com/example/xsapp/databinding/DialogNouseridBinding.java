/*
 * Gives typed access to the dialog_nouserid layout: two text views plus a nested binding. bind
 * finds the nested binding's root view at dialog_bottom and wraps it with
 * IncludeDialogBottomBinding.bind, then looks up the two text views. Callers reach the nested
 * views through the dialogBottom field.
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

public final class DialogNouseridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view found at dialog_bottom; it is built before the remaining lookups.
   */
  @NonNull
  public final IncludeDialogBottomBinding dialogBottom;

  @NonNull
  public final TextView showContent;

  @NonNull
  public final TextView titleTv;

  private DialogNouseridBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogBottomBinding dialogBottom, @NonNull TextView showContent,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dialogBottom = dialogBottom;
    this.showContent = showContent;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNouseridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNouseridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_nouserid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNouseridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dialog_bottom;
      View dialogBottom = rootView.findViewById(id);
      if (dialogBottom == null) {
        break missingId;
      }
      // The null check above runs first, so IncludeDialogBottomBinding.bind always gets a non-null
      // view. Anything it throws propagates directly instead of reaching the missing-ID message
      // below.
      IncludeDialogBottomBinding binding_dialogBottom = IncludeDialogBottomBinding.bind(dialogBottom);

      id = R.id.show_content;
      TextView showContent = rootView.findViewById(id);
      if (showContent == null) {
        break missingId;
      }

      // If title_tv is absent, the nested binding built above is dropped and id reports title_tv.
      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogNouseridBinding((LinearLayout) rootView, binding_dialogBottom, showContent,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
