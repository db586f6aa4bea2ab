/*
 * Binds the layout_msg_rev1 resource, whose LinearLayout root contains nine required children:
 * layouts, text views and two image views. Every creation path goes through bind, which resolves
 * all nine ids before calling the private constructor, so the fields of a returned binding are
 * never null.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutMsgRev1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields are assigned once; callers may change the views' state but cannot swap
   * which view a field refers to.
   */
  @NonNull
  public final LinearLayout allTimeLayout;

  @NonNull
  public final TextView allTimeTv;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final RelativeLayout copyLayout;

  @NonNull
  public final ImageView imageSendSuccess;

  @NonNull
  public final RelativeLayout layoutSendSuccess;

  @NonNull
  public final TextView revContentTv;

  @NonNull
  public final TextView revTimeTv;

  @NonNull
  public final TextView revWhoTv;

  /**
   * The constructor only stores references; it does no lookups and runs only after bind has found
   * every view.
   */
  private LayoutMsgRev1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allTimeLayout, @NonNull TextView allTimeTv,
      @NonNull ImageView copyIcon, @NonNull RelativeLayout copyLayout,
      @NonNull ImageView imageSendSuccess, @NonNull RelativeLayout layoutSendSuccess,
      @NonNull TextView revContentTv, @NonNull TextView revTimeTv, @NonNull TextView revWhoTv) {
    this.rootView = rootView;
    this.allTimeLayout = allTimeLayout;
    this.allTimeTv = allTimeTv;
    this.copyIcon = copyIcon;
    this.copyLayout = copyLayout;
    this.imageSendSuccess = imageSendSuccess;
    this.layoutSendSuccess = layoutSendSuccess;
    this.revContentTv = revContentTv;
    this.revTimeTv = revTimeTv;
    this.revWhoTv = revWhoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgRev1Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller must add the root somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgRev1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's top view rather than the parent.
    // Attachment is done here only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_msg_rev1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgRev1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Nine checks run in declaration order. If the tree has every id except rev_time_tv, the first
    // seven succeed, id is left as R.id.rev_time_tv, and rev_who_tv is never looked up.
    missingId: {
      id = R.id.all_time_layout;
      LinearLayout allTimeLayout = rootView.findViewById(id);
      if (allTimeLayout == null) {
        break missingId;
      }

      id = R.id.all_time_tv;
      TextView allTimeTv = rootView.findViewById(id);
      if (allTimeTv == null) {
        break missingId;
      }

      id = R.id.copy_icon;
      ImageView copyIcon = rootView.findViewById(id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.copy_layout;
      RelativeLayout copyLayout = rootView.findViewById(id);
      if (copyLayout == null) {
        break missingId;
      }

      id = R.id.image_send_success;
      ImageView imageSendSuccess = rootView.findViewById(id);
      if (imageSendSuccess == null) {
        break missingId;
      }

      id = R.id.layout_send_success;
      RelativeLayout layoutSendSuccess = rootView.findViewById(id);
      if (layoutSendSuccess == null) {
        break missingId;
      }

      id = R.id.rev_content_tv;
      TextView revContentTv = rootView.findViewById(id);
      if (revContentTv == null) {
        break missingId;
      }

      id = R.id.rev_time_tv;
      TextView revTimeTv = rootView.findViewById(id);
      if (revTimeTv == null) {
        break missingId;
      }

      id = R.id.rev_who_tv;
      TextView revWhoTv = rootView.findViewById(id);
      if (revWhoTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // all lookups pass.
      return new LayoutMsgRev1Binding((LinearLayout) rootView, allTimeLayout, allTimeTv, copyIcon,
          copyLayout, imageSendSuccess, layoutSendSuccess, revContentTv, revTimeTv, revWhoTv);
    }
    // The message names the first missing id by its resource name, taken from the id value left
    // when the block exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
