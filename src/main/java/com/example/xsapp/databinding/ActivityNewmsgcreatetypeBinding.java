/*
 * Holds typed references to the views of the activity_newmsgcreatetype layout, so callers need not
 * look each one up. Either inflate overload builds the view tree from that layout and hands its
 * root to bind. bind resolves every required child by id and passes them, with the root, to the
 * private constructor. bind can also be called directly on a tree inflated elsewhere, and it
 * rejects a tree whose root is not a RelativeLayout or that lacks any listed id. Once built, the
 * object only keeps these references and never reassigns them.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

/**
 * Every public field is a view from the bound tree and is non-null, because bind throws before
 * construction if any lookup fails.
 */
public final class ActivityNewmsgcreatetypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allTextSizetv;

  @NonNull
  public final RelativeLayout backMsg;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout baselayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button clickSendBtn;

  @NonNull
  public final TextView contactAddressBtn;

  @NonNull
  public final RecyclerView contactRev;

  @NonNull
  public final TextView currentTextSizetv;

  @NonNull
  public final RelativeLayout gotoSign;

  @NonNull
  public final RecyclerView historyContactRv;

  @NonNull
  public final LinearLayout linearlayout3;

  @NonNull
  public final LinearLayout linearlayout4;

  @NonNull
  public final EditText msgEt;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final ImageView selectSignCheckbox;

  @NonNull
  public final RelativeLayout selectSignLayout;

  @NonNull
  public final RecyclerView sosContactRv;

  @NonNull
  public final TextView top1;

  @NonNull
  public final TextView tvShow120;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so the arguments arrive
   * already checked.
   */
  private ActivityNewmsgcreatetypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allTextSizetv, @NonNull RelativeLayout backMsg,
      @NonNull RelativeLayout baselayout, @NonNull LinearLayout bottomLayout,
      @NonNull Button clickSendBtn, @NonNull TextView contactAddressBtn,
      @NonNull RecyclerView contactRev, @NonNull TextView currentTextSizetv,
      @NonNull RelativeLayout gotoSign, @NonNull RecyclerView historyContactRv,
      @NonNull LinearLayout linearlayout3, @NonNull LinearLayout linearlayout4,
      @NonNull EditText msgEt, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull ImageView selectSignCheckbox,
      @NonNull RelativeLayout selectSignLayout, @NonNull RecyclerView sosContactRv,
      @NonNull TextView top1, @NonNull TextView tvShow120) {
    this.rootView = rootView;
    this.allTextSizetv = allTextSizetv;
    this.backMsg = backMsg;
    this.baselayout = baselayout;
    this.bottomLayout = bottomLayout;
    this.clickSendBtn = clickSendBtn;
    this.contactAddressBtn = contactAddressBtn;
    this.contactRev = contactRev;
    this.currentTextSizetv = currentTextSizetv;
    this.gotoSign = gotoSign;
    this.historyContactRv = historyContactRv;
    this.linearlayout3 = linearlayout3;
    this.linearlayout4 = linearlayout4;
    this.msgEt = msgEt;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.selectSignCheckbox = selectSignCheckbox;
    this.selectSignLayout = selectSignLayout;
    this.sosContactRv = sosContactRv;
    this.top1 = top1;
    this.tvShow120 = tvShow120;
  }

  /**
   * Returns the RelativeLayout the binding was built from, which is the view to hand to
   * setContentView or to add to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityNewmsgcreatetypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewmsgcreatetypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while false stops
    // it from attaching, so the step below decides that.
    View root = inflater.inflate(R.layout.activity_newmsgcreatetype, parent, false);
    // When attachToParent is true, parent must be non-null: addView is called on it directly, and
    // a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in the order written below and stops at the first one absent from the
   * tree, so only that id is reported even when several are missing.
   */
  @NonNull
  public static ActivityNewmsgcreatetypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every failing lookup leaves the labeled block with break, so all failures share the one
    // throw after it; the block ends in a return, so success never reaches that throw.
    missingId: {
      id = R.id.all_text_sizetv;
      // findViewById searches the root and its descendants; a match of a different view class
      // fails with ClassCastException at this assignment rather than yielding null.
      TextView allTextSizetv = rootView.findViewById(id);
      if (allTextSizetv == null) {
        break missingId;
      }

      id = R.id.back_msg;
      RelativeLayout backMsg = rootView.findViewById(id);
      if (backMsg == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a tree whose root is not a
      // RelativeLayout.
      RelativeLayout baselayout = (RelativeLayout) rootView;

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.click_send_btn;
      Button clickSendBtn = rootView.findViewById(id);
      if (clickSendBtn == null) {
        break missingId;
      }

      id = R.id.contact_address_btn;
      TextView contactAddressBtn = rootView.findViewById(id);
      if (contactAddressBtn == null) {
        break missingId;
      }

      id = R.id.contact_rev;
      RecyclerView contactRev = rootView.findViewById(id);
      if (contactRev == null) {
        break missingId;
      }

      id = R.id.current_text_sizetv;
      TextView currentTextSizetv = rootView.findViewById(id);
      if (currentTextSizetv == null) {
        break missingId;
      }

      id = R.id.goto_sign;
      RelativeLayout gotoSign = rootView.findViewById(id);
      if (gotoSign == null) {
        break missingId;
      }

      id = R.id.history_contact_rv;
      RecyclerView historyContactRv = rootView.findViewById(id);
      if (historyContactRv == null) {
        break missingId;
      }

      id = R.id.linearlayout3;
      LinearLayout linearlayout3 = rootView.findViewById(id);
      if (linearlayout3 == null) {
        break missingId;
      }

      id = R.id.linearlayout4;
      LinearLayout linearlayout4 = rootView.findViewById(id);
      if (linearlayout4 == null) {
        break missingId;
      }

      id = R.id.msg_et;
      EditText msgEt = rootView.findViewById(id);
      if (msgEt == null) {
        break missingId;
      }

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

      id = R.id.select_sign_checkbox;
      ImageView selectSignCheckbox = rootView.findViewById(id);
      if (selectSignCheckbox == null) {
        break missingId;
      }

      id = R.id.select_sign_layout;
      RelativeLayout selectSignLayout = rootView.findViewById(id);
      if (selectSignLayout == null) {
        break missingId;
      }

      id = R.id.sos_contact_rv;
      RecyclerView sosContactRv = rootView.findViewById(id);
      if (sosContactRv == null) {
        break missingId;
      }

      id = R.id.top1;
      TextView top1 = rootView.findViewById(id);
      if (top1 == null) {
        break missingId;
      }

      id = R.id.tv_show_120;
      TextView tvShow120 = rootView.findViewById(id);
      if (tvShow120 == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is passed twice, once as the root
      // and once as baselayout.
      return new ActivityNewmsgcreatetypeBinding((RelativeLayout) rootView, allTextSizetv, backMsg,
          baselayout, bottomLayout, clickSendBtn, contactAddressBtn, contactRev, currentTextSizetv,
          gotoSign, historyContactRv, linearlayout3, linearlayout4, msgEt, relativeLayout1,
          relativeLayout2, selectSignCheckbox, selectSignLayout, sosContactRv, top1, tvShow120);
    }
    // Turns the numeric id from the failed step into its full resource name. For example, if
    // msg_et were absent, the checks through linearlayout4 pass, id holds R.id.msg_et, and this
    // returns a name of the form package:id/msg_et.
    String missingId = rootView.getResources().getResourceName(id);
    // Continuing the example, the message ends with that package:id/msg_et name; the local
    // variable can share the label's name because Java keeps labels and variables in separate
    // namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
