/*
 * Holds typed references to the views of the activity_newmsgfs layout, including a SearchSateView
 * from the CustomView package. Either inflate overload builds the tree from that layout and
 * delegates to bind. bind fetches each required child by id in a fixed order, fails on the first
 * one it cannot find, and otherwise passes everything to the private constructor. bind also works
 * on a tree inflated elsewhere, provided its root is a RelativeLayout and every listed id is
 * present. After construction the object only keeps these references and never reassigns them.
 */
package com.example.xsapp.databinding;

import CustomView.SearchSateView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * The public fields are non-null because bind throws before construction if any lookup fails; they
 * stay valid only as long as the tree they came from is in use.
 */
public final class ActivityNewmsgfsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backMsg;

  /**
   * Filled from the root rather than by id lookup, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout baselayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CheckBox checkBoxSign;

  @NonNull
  public final LinearLayout checkBoxSignLayout;

  @NonNull
  public final LinearLayout clickContact;

  @NonNull
  public final LinearLayout clicksend;

  @NonNull
  public final LinearLayout gotosignature;

  @NonNull
  public final ImageView imageSend;

  @NonNull
  public final ImageView iviviv;

  @NonNull
  public final ImageView iviviv1;

  @NonNull
  public final EditText msgEt;

  @NonNull
  public final RecyclerView msgRvrv;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout5;

  /**
   * Found by id like the other views; the generic findViewById call casts the match to this custom
   * type.
   */
  @NonNull
  public final SearchSateView searchsateView;

  @NonNull
  public final RelativeLayout showSateError;

  @NonNull
  public final RelativeLayout showSateGood;

  @NonNull
  public final RelativeLayout showSateLoc;

  @NonNull
  public final TextView showSendcountTv;

  @NonNull
  public final TextView showToggleTv;

  @NonNull
  public final TextView showerrorTv;

  @NonNull
  public final ImageView showtemplate;

  @NonNull
  public final TextView showtitlemsg;

  @NonNull
  public final TextView toptext1;

  @NonNull
  public final TextView toptext2;

  /**
   * Private, so every instance comes from bind, which guarantees each argument was found in the
   * tree.
   */
  private ActivityNewmsgfsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backMsg,
      @NonNull RelativeLayout baselayout, @NonNull LinearLayout bottomLayout,
      @NonNull CheckBox checkBoxSign, @NonNull LinearLayout checkBoxSignLayout,
      @NonNull LinearLayout clickContact, @NonNull LinearLayout clicksend,
      @NonNull LinearLayout gotosignature, @NonNull ImageView imageSend, @NonNull ImageView iviviv,
      @NonNull ImageView iviviv1, @NonNull EditText msgEt, @NonNull RecyclerView msgRvrv,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout5,
      @NonNull SearchSateView searchsateView, @NonNull RelativeLayout showSateError,
      @NonNull RelativeLayout showSateGood, @NonNull RelativeLayout showSateLoc,
      @NonNull TextView showSendcountTv, @NonNull TextView showToggleTv,
      @NonNull TextView showerrorTv, @NonNull ImageView showtemplate, @NonNull TextView showtitlemsg,
      @NonNull TextView toptext1, @NonNull TextView toptext2) {
    this.rootView = rootView;
    this.backMsg = backMsg;
    this.baselayout = baselayout;
    this.bottomLayout = bottomLayout;
    this.checkBoxSign = checkBoxSign;
    this.checkBoxSignLayout = checkBoxSignLayout;
    this.clickContact = clickContact;
    this.clicksend = clicksend;
    this.gotosignature = gotosignature;
    this.imageSend = imageSend;
    this.iviviv = iviviv;
    this.iviviv1 = iviviv1;
    this.msgEt = msgEt;
    this.msgRvrv = msgRvrv;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout5 = relativeLayout5;
    this.searchsateView = searchsateView;
    this.showSateError = showSateError;
    this.showSateGood = showSateGood;
    this.showSateLoc = showSateLoc;
    this.showSendcountTv = showSendcountTv;
    this.showToggleTv = showToggleTv;
    this.showerrorTv = showerrorTv;
    this.showtemplate = showtemplate;
    this.showtitlemsg = showtitlemsg;
    this.toptext1 = toptext1;
    this.toptext2 = toptext2;
  }

  /**
   * Returns the RelativeLayout the binding was built from; an activity typically passes this to
   * setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root's layout params come only from the
   * layout itself.
   */
  @NonNull
  public static ActivityNewmsgfsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewmsgfsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; false keeps the inflater from attaching the
    // root, leaving that to the check below.
    View root = inflater.inflate(R.layout.activity_newmsgfs, parent, false);
    // With attachToParent true, a null parent makes this line throw NullPointerException, so
    // callers asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw, so a layout that drifts from the ids below fails
    // at inflation rather than on first use of a field.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; the order of the checks below decides which id is reported
   * when several are missing. For example, with both checkBox_sign and iviviv absent, only
   * checkBox_sign is named, because it is checked first.
   */
  @NonNull
  public static ActivityNewmsgfsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup sets id before breaking out, so after the block id always names the view
    // that was not found.
    missingId: {
      id = R.id.back_msg;
      // findViewById matches the root itself as well as its descendants; a view of the wrong class
      // under the right id throws ClassCastException here instead of returning null.
      RelativeLayout backMsg = rootView.findViewById(id);
      if (backMsg == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the missing-view exception, when the root is some
      // other view type; no id is looked up for this field.
      RelativeLayout baselayout = (RelativeLayout) rootView;

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.checkBox_sign;
      CheckBox checkBoxSign = rootView.findViewById(id);
      if (checkBoxSign == null) {
        break missingId;
      }

      id = R.id.checkBox_sign_layout;
      LinearLayout checkBoxSignLayout = rootView.findViewById(id);
      if (checkBoxSignLayout == null) {
        break missingId;
      }

      id = R.id.click_contact;
      LinearLayout clickContact = rootView.findViewById(id);
      if (clickContact == null) {
        break missingId;
      }

      id = R.id.clicksend;
      LinearLayout clicksend = rootView.findViewById(id);
      if (clicksend == null) {
        break missingId;
      }

      id = R.id.gotosignature;
      LinearLayout gotosignature = rootView.findViewById(id);
      if (gotosignature == null) {
        break missingId;
      }

      id = R.id.image_send;
      ImageView imageSend = rootView.findViewById(id);
      if (imageSend == null) {
        break missingId;
      }

      id = R.id.iviviv;
      ImageView iviviv = rootView.findViewById(id);
      if (iviviv == null) {
        break missingId;
      }

      id = R.id.iviviv1;
      ImageView iviviv1 = rootView.findViewById(id);
      if (iviviv1 == null) {
        break missingId;
      }

      id = R.id.msg_et;
      EditText msgEt = rootView.findViewById(id);
      if (msgEt == null) {
        break missingId;
      }

      id = R.id.msg_rvrv;
      RecyclerView msgRvrv = rootView.findViewById(id);
      if (msgRvrv == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout5;
      RelativeLayout relativeLayout5 = rootView.findViewById(id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      // Must resolve to a SearchSateView or a subclass; a plain view under this id fails at the
      // assignment with ClassCastException.
      id = R.id.searchsate_view;
      SearchSateView searchsateView = rootView.findViewById(id);
      if (searchsateView == null) {
        break missingId;
      }

      id = R.id.show_sate_error;
      RelativeLayout showSateError = rootView.findViewById(id);
      if (showSateError == null) {
        break missingId;
      }

      id = R.id.show_sate_good;
      RelativeLayout showSateGood = rootView.findViewById(id);
      if (showSateGood == null) {
        break missingId;
      }

      id = R.id.show_sate_loc;
      RelativeLayout showSateLoc = rootView.findViewById(id);
      if (showSateLoc == null) {
        break missingId;
      }

      id = R.id.show_sendcount_tv;
      TextView showSendcountTv = rootView.findViewById(id);
      if (showSendcountTv == null) {
        break missingId;
      }

      id = R.id.show_toggle_tv;
      TextView showToggleTv = rootView.findViewById(id);
      if (showToggleTv == null) {
        break missingId;
      }

      id = R.id.showerror_tv;
      TextView showerrorTv = rootView.findViewById(id);
      if (showerrorTv == null) {
        break missingId;
      }

      id = R.id.showtemplate;
      ImageView showtemplate = rootView.findViewById(id);
      if (showtemplate == null) {
        break missingId;
      }

      id = R.id.showtitlemsg;
      TextView showtitlemsg = rootView.findViewById(id);
      if (showtitlemsg == null) {
        break missingId;
      }

      id = R.id.toptext1;
      TextView toptext1 = rootView.findViewById(id);
      if (toptext1 == null) {
        break missingId;
      }

      id = R.id.toptext2;
      TextView toptext2 = rootView.findViewById(id);
      if (toptext2 == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the same root object is passed as both the root
      // and baselayout.
      return new ActivityNewmsgfsBinding((RelativeLayout) rootView, backMsg,
          baselayout, bottomLayout, checkBoxSign, checkBoxSignLayout, clickContact,
          clicksend, gotosignature, imageSend, iviviv, iviviv1, msgEt, msgRvrv, relativeLayout1,
          relativeLayout5, searchsateView, showSateError, showSateGood, showSateLoc, showSendcountTv,
          showToggleTv, showerrorTv, showtemplate, showtitlemsg, toptext1, toptext2);
    }
    // Turns the numeric id left by the failed step into its resource name. For example, if
    // toptext2 were absent, every earlier lookup passes, id holds R.id.toptext2, and the result
    // has the form package:id/toptext2.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; callers
    // that catch it get the resource name of the first missing view in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
