/*
 * Holds typed references to the six views of the dlg_msgrevbottom layout: the countdown_tv and two
 * rev_msg text views, the exit_btn button and two nested RelativeLayouts. Both inflate overloads
 * produce a view tree and hand its root to bind. bind checks the IDs one by one and creates the
 * holder only after all six resolve, so every public field is non-null once an instance exists.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DlgMsgrevbottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countdownTv;

  /**
   * bind assigns the found view to a RelativeLayout variable, so the layout must declare
   * down_popu_iv as a RelativeLayout or a subclass. Any other type fails with a ClassCastException
   * at that assignment.
   */
  @NonNull
  public final RelativeLayout downPopuIv;

  @NonNull
  public final Button exitBtn;

  @NonNull
  public final RelativeLayout relativeLayout111;

  @NonNull
  public final TextView revMsgTv1;

  @NonNull
  public final TextView revMsgTv2;

  private DlgMsgrevbottomBinding(@NonNull RelativeLayout rootView, @NonNull TextView countdownTv,
      @NonNull RelativeLayout downPopuIv, @NonNull Button exitBtn,
      @NonNull RelativeLayout relativeLayout111, @NonNull TextView revMsgTv1,
      @NonNull TextView revMsgTv2) {
    this.rootView = rootView;
    this.countdownTv = countdownTv;
    this.downPopuIv = downPopuIv;
    this.exitBtn = exitBtn;
    this.relativeLayout111 = relativeLayout111;
    this.revMsgTv1 = revMsgTv1;
    this.revMsgTv2 = revMsgTv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgMsgrevbottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgMsgrevbottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. attachToRoot
    // false keeps the returned view the layout's root for bind.
    View root = inflater.inflate(R.layout.dlg_msgrevbottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgMsgrevbottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in a fixed order and the first failure wins. If both rev_msg_tv1 and rev_msg_tv2
    // are missing, the break happens at rev_msg_tv1 and only that ID is reported.
    missingId: {
      id = R.id.countdown_tv;
      TextView countdownTv = rootView.findViewById(id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.down_popu_iv;
      RelativeLayout downPopuIv = rootView.findViewById(id);
      if (downPopuIv == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      Button exitBtn = rootView.findViewById(id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.relativeLayout111;
      RelativeLayout relativeLayout111 = rootView.findViewById(id);
      if (relativeLayout111 == null) {
        break missingId;
      }

      id = R.id.rev_msg_tv1;
      TextView revMsgTv1 = rootView.findViewById(id);
      if (revMsgTv1 == null) {
        break missingId;
      }

      id = R.id.rev_msg_tv2;
      TextView revMsgTv2 = rootView.findViewById(id);
      if (revMsgTv2 == null) {
        break missingId;
      }

      return new DlgMsgrevbottomBinding((RelativeLayout) rootView, countdownTv, downPopuIv,
          exitBtn, relativeLayout111, revMsgTv1, revMsgTv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
