/*
 * Binds the layout_msg_rev3 resource: a LinearLayout root with nine required children, four of
 * them RelativeLayouts, four TextViews and one nested LinearLayout. Both inflate overloads build
 * the tree and defer to bind, which looks up each id in turn and either returns a fully populated
 * binding or throws naming the first id it could not find.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutMsgRev3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allTimeLayout;

  @NonNull
  public final TextView allTimeTv;

  /**
   * Like every field here, this holds whatever RelativeLayout carries this id in the bound tree,
   * fixed at construction.
   */
  @NonNull
  public final RelativeLayout clickCallBack;

  @NonNull
  public final RelativeLayout copyLayout;

  @NonNull
  public final RelativeLayout layoutSendSuccess;

  @NonNull
  public final TextView revContentTv;

  @NonNull
  public final TextView revTimeTv;

  @NonNull
  public final RelativeLayout revWho1Layout;

  @NonNull
  public final TextView revWhoTv;

  /**
   * Private constructor that only stores references; bind is the sole caller and passes views it
   * has already null-checked.
   */
  private LayoutMsgRev3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allTimeLayout, @NonNull TextView allTimeTv,
      @NonNull RelativeLayout clickCallBack, @NonNull RelativeLayout copyLayout,
      @NonNull RelativeLayout layoutSendSuccess, @NonNull TextView revContentTv,
      @NonNull TextView revTimeTv, @NonNull RelativeLayout revWho1Layout,
      @NonNull TextView revWhoTv) {
    this.rootView = rootView;
    this.allTimeLayout = allTimeLayout;
    this.allTimeTv = allTimeTv;
    this.clickCallBack = clickCallBack;
    this.copyLayout = copyLayout;
    this.layoutSendSuccess = layoutSendSuccess;
    this.revContentTv = revContentTv;
    this.revTimeTv = revTimeTv;
    this.revWho1Layout = revWho1Layout;
    this.revWhoTv = revWhoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgRev3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgRev3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root. The addView below
    // attaches it only when requested, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_msg_rev3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgRev3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks run from all_time_layout to rev_who_tv. For example, if only rev_who1_layout is
    // absent, seven lookups succeed, the eighth leaves id at R.id.rev_who1_layout, and rev_who_tv
    // is skipped.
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

      id = R.id.click_call_back;
      RelativeLayout clickCallBack = rootView.findViewById(id);
      if (clickCallBack == null) {
        break missingId;
      }

      id = R.id.copy_layout;
      RelativeLayout copyLayout = rootView.findViewById(id);
      if (copyLayout == null) {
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

      id = R.id.rev_who1_layout;
      RelativeLayout revWho1Layout = rootView.findViewById(id);
      if (revWho1Layout == null) {
        break missingId;
      }

      id = R.id.rev_who_tv;
      TextView revWhoTv = rootView.findViewById(id);
      if (revWhoTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type fails here with
      // ClassCastException despite all children being present.
      return new LayoutMsgRev3Binding((LinearLayout) rootView, allTimeLayout, allTimeTv,
          clickCallBack, copyLayout, layoutSendSuccess, revContentTv, revTimeTv, revWho1Layout,
          revWhoTv);
    }
    // Resolving the id to its resource name makes the error point at the exact XML id rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
