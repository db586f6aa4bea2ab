/*
 * Wraps the activity_createmsg layout, whose root is a RelativeLayout, and exposes fourteen child
 * and root views as final fields. These include an EditText, a RecyclerView, three ImageViews,
 * several TextViews and RelativeLayouts. inflate creates the tree and passes it to bind, which
 * checks thirteen ids in field order. The fourteenth field, baselayout, is the root itself and is
 * never looked up. A binding exists only when every checked id resolved; otherwise bind throws and
 * names the first one missing.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityCreatemsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backMsg;

  /**
   * Holds the same object as rootView, so getRoot() and this field return one view.
   */
  @NonNull
  public final RelativeLayout baselayout;

  @NonNull
  public final TextView firstTv;

  @NonNull
  public final TextView msgCodeTv;

  @NonNull
  public final EditText msgEt;

  @NonNull
  public final RecyclerView msgRecyclerv;

  @NonNull
  public final ImageView msgSelectContact;

  @NonNull
  public final ImageView msgSendBt;

  @NonNull
  public final ImageView msgTemplateIv;

  @NonNull
  public final TextView nameMsgTv;

  @NonNull
  public final TextView phoneMsgTv;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  private ActivityCreatemsgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backMsg, @NonNull RelativeLayout baselayout,
      @NonNull TextView firstTv, @NonNull TextView msgCodeTv, @NonNull EditText msgEt,
      @NonNull RecyclerView msgRecyclerv, @NonNull ImageView msgSelectContact,
      @NonNull ImageView msgSendBt, @NonNull ImageView msgTemplateIv, @NonNull TextView nameMsgTv,
      @NonNull TextView phoneMsgTv, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3) {
    this.rootView = rootView;
    this.backMsg = backMsg;
    this.baselayout = baselayout;
    this.firstTv = firstTv;
    this.msgCodeTv = msgCodeTv;
    this.msgEt = msgEt;
    this.msgRecyclerv = msgRecyclerv;
    this.msgSelectContact = msgSelectContact;
    this.msgSendBt = msgSendBt;
    this.msgTemplateIv = msgTemplateIv;
    this.nameMsgTv = nameMsgTv;
    this.phoneMsgTv = phoneMsgTv;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatemsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container's layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatemsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here rather than by the inflater; true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_createmsg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatemsgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view.
    missingId: {
      id = R.id.back_msg;
      RelativeLayout backMsg = rootView.findViewById(id);
      if (backMsg == null) {
        break missingId;
      }

      // Taken from rootView by cast, not by lookup, so it cannot be missing and id is left
      // unchanged. If first_tv is then absent, the message names first_tv, and a
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout baselayout = (RelativeLayout) rootView;

      id = R.id.first_tv;
      TextView firstTv = rootView.findViewById(id);
      if (firstTv == null) {
        break missingId;
      }

      id = R.id.msg_code_tv;
      TextView msgCodeTv = rootView.findViewById(id);
      if (msgCodeTv == null) {
        break missingId;
      }

      id = R.id.msg_et;
      // The assignment casts to EditText, so a plain TextView under msg_et would throw
      // ClassCastException rather than break.
      EditText msgEt = rootView.findViewById(id);
      if (msgEt == null) {
        break missingId;
      }

      id = R.id.msg_recyclerv;
      RecyclerView msgRecyclerv = rootView.findViewById(id);
      if (msgRecyclerv == null) {
        break missingId;
      }

      id = R.id.msg_select_contact;
      ImageView msgSelectContact = rootView.findViewById(id);
      if (msgSelectContact == null) {
        break missingId;
      }

      id = R.id.msg_send_bt;
      ImageView msgSendBt = rootView.findViewById(id);
      if (msgSendBt == null) {
        break missingId;
      }

      id = R.id.msg_template_iv;
      ImageView msgTemplateIv = rootView.findViewById(id);
      if (msgTemplateIv == null) {
        break missingId;
      }

      id = R.id.name_msg_tv;
      TextView nameMsgTv = rootView.findViewById(id);
      if (nameMsgTv == null) {
        break missingId;
      }

      id = R.id.phone_msg_tv;
      TextView phoneMsgTv = rootView.findViewById(id);
      if (phoneMsgTv == null) {
        break missingId;
      }

      // relativeLayout1 to relativeLayout3 share a type, so they can only be told apart by id.
      // Swapping their ids or their constructor arguments would compile but bind the wrong views.
      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = rootView.findViewById(id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      // The argument order must match the constructor. There are several same-typed runs (three
      // ImageViews, three RelativeLayouts), where a swap would go unnoticed by the compiler.
      return new ActivityCreatemsgBinding((RelativeLayout) rootView, backMsg, baselayout, firstTv,
          msgCodeTv, msgEt, msgRecyclerv, msgSelectContact, msgSendBt, msgTemplateIv, nameMsgTv,
          phoneMsgTv, relativeLayout1, relativeLayout2, relativeLayout3);
    }
    // Reached only by break; getResourceName turns the stored int id into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
