/*
 * Holds typed references to the views of the activity_newmsg layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes its root to bind, and bind can also be called
 * on a tree that already exists. bind checks the required ids in a fixed order and throws with the
 * name of the first one it cannot find, so a returned binding has no null field. baselayout is not
 * looked up: bind stores the root itself there, so baselayout and getRoot always give the same
 * object.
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
 * getRoot, the one method ViewBinding requires, returns the concrete RelativeLayout here.
 */
public final class ActivityNewmsgBinding implements ViewBinding {
  /**
   * This is the same object as baselayout, since bind casts the incoming view to RelativeLayout
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backMsg;

  /**
   * This is not a separate child view: it holds the root, so it cannot be missing and is never the
   * subject of the missing-view error.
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

  /**
   * Only the view is bound; no adapter or layout manager is set here, so the list shows nothing
   * until a caller attaches them.
   */
  @NonNull
  public final RecyclerView msgRvrv;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout5;

  /**
   * Bound as the custom type SearchSateView, so the view under searchsate_view must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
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
   * Only bind calls this, after every lookup has succeeded; the arguments come in field order and
   * are only stored, with rootView and baselayout passed as the same object.
   */
  private ActivityNewmsgBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backMsg,
      @NonNull RelativeLayout baselayout, @NonNull LinearLayout bottomLayout,
      @NonNull CheckBox checkBoxSign, @NonNull LinearLayout checkBoxSignLayout,
      @NonNull LinearLayout clickContact, @NonNull LinearLayout clicksend,
      @NonNull LinearLayout gotosignature, @NonNull ImageView imageSend, @NonNull ImageView iviviv,
      @NonNull ImageView iviviv1, @NonNull EditText msgEt, @NonNull RecyclerView msgRvrv,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout5,
      @NonNull SearchSateView searchsateView, @NonNull RelativeLayout showSateError,
      @NonNull RelativeLayout showSateGood, @NonNull RelativeLayout showSateLoc,
      @NonNull TextView showSendcountTv, @NonNull TextView showToggleTv,
      @NonNull TextView showerrorTv, @NonNull ImageView showtemplate,
      @NonNull TextView showtitlemsg, @NonNull TextView toptext1, @NonNull TextView toptext2) {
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object bind received, which is also what baselayout holds.
    return rootView;
  }

  @NonNull
  public static ActivityNewmsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not resolved against any container,
    // and the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewmsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching because an attaching inflate returns the parent, not the layout
    // root that bind needs; attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_newmsg, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, a missing view throws only after the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root came from this layout, whether it came from inflate or was
   * inflated elsewhere.
   */
  @NonNull
  public static ActivityNewmsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order is fixed and the first null ends the checks, so if both msg_et and toptext2 are
    // missing, only msg_et is reported.
    missingId: {
      id = R.id.back_msg;
      RelativeLayout backMsg = rootView.findViewById(id);
      if (backMsg == null) {
        break missingId;
      }

      // This cast runs after the back_msg lookup, so a missing back_msg is reported first;
      // otherwise, a root that is not a RelativeLayout fails here with ClassCastException before
      // any later lookup.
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

      // Reached only when every lookup found its view, so no argument is null.
      return new ActivityNewmsgBinding((RelativeLayout) rootView, backMsg, baselayout, bottomLayout,
          checkBoxSign, checkBoxSignLayout, clickContact, clicksend, gotosignature, imageSend,
          iviviv, iviviv1, msgEt, msgRvrv, relativeLayout1, relativeLayout5, searchsateView,
          showSateError, showSateGood, showSateLoc, showSendcountTv, showToggleTv, showerrorTv,
          showtemplate, showtitlemsg, toptext1, toptext2);
    }
    // getResourceName gives the id in package:type/entry form; for example, a missing
    // show_sate_loc yields a name ending in id/show_sate_loc.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets this exception with that name in its message, and no binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
