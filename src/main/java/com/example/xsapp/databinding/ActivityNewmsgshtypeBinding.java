/*
 * Holds typed references to the views of the activity_newmsgshtype layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up each required view by ID and, only if all are found, hands them to the private
 * constructor. The first missing view ends the lookup with an exception that names it. Every field
 * is final and set once, so a binding always points at the views found when it was bound.
 */
package com.example.xsapp.databinding;

import CustomView.SearchSateViewFS3;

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

public final class ActivityNewmsgshtypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backMsgRev;

  @NonNull
  public final TextView countDownTimeTv;

  @NonNull
  public final ImageView imageViewSend;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final SearchSateViewFS3 newCompass;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout222;

  @NonNull
  public final RelativeLayout sendWho1Layout;

  @NonNull
  public final RelativeLayout sendWho2Layout;

  @NonNull
  public final RelativeLayout sendWho3Layout;

  @NonNull
  public final TextView sendWhoTv1;

  @NonNull
  public final TextView sendWhoTv2;

  @NonNull
  public final TextView sendWhoTv3;

  @NonNull
  public final TextView shSendContentTv;

  @NonNull
  public final TextView showtitlemsg;

  @NonNull
  public final LinearLayout topShowBg;

  @NonNull
  public final RelativeLayout topSignLayout;

  @NonNull
  public final TextView topTv1;

  @NonNull
  public final TextView topTv2;

  @NonNull
  public final TextView topTv3;

  /**
   * Private so that instances come only from bind, where every argument has already been checked
   * to be a non-null view from the same tree.
   */
  private ActivityNewmsgshtypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backMsgRev, @NonNull TextView countDownTimeTv,
      @NonNull ImageView imageViewSend, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull SearchSateViewFS3 newCompass,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout222,
      @NonNull RelativeLayout sendWho1Layout, @NonNull RelativeLayout sendWho2Layout,
      @NonNull RelativeLayout sendWho3Layout, @NonNull TextView sendWhoTv1,
      @NonNull TextView sendWhoTv2, @NonNull TextView sendWhoTv3, @NonNull TextView shSendContentTv,
      @NonNull TextView showtitlemsg, @NonNull LinearLayout topShowBg,
      @NonNull RelativeLayout topSignLayout, @NonNull TextView topTv1, @NonNull TextView topTv2,
      @NonNull TextView topTv3) {
    this.rootView = rootView;
    this.backMsgRev = backMsgRev;
    this.countDownTimeTv = countDownTimeTv;
    this.imageViewSend = imageViewSend;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.newCompass = newCompass;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout222 = relativeLayout222;
    this.sendWho1Layout = sendWho1Layout;
    this.sendWho2Layout = sendWho2Layout;
    this.sendWho3Layout = sendWho3Layout;
    this.sendWhoTv1 = sendWhoTv1;
    this.sendWhoTv2 = sendWhoTv2;
    this.sendWhoTv3 = sendWhoTv3;
    this.shSendContentTv = shSendContentTv;
    this.showtitlemsg = showtitlemsg;
    this.topShowBg = topShowBg;
    this.topSignLayout = topSignLayout;
    this.topTv1 = topTv1;
    this.topTv2 = topTv2;
    this.topTv3 = topTv3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the field itself rather than a copy, so changes made through it act on the live view
    // tree.
    return rootView;
  }

  @NonNull
  public static ActivityNewmsgshtypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewmsgshtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build layout params from
    // the root's XML attributes. Attaching is left to addView below so the result is always the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_newmsgshtype, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewmsgshtypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id holding the
    // first ID that was not found. Because the 23 views are checked in a fixed order, if both iv2
    // and top_tv3 are absent, only iv2 is reported.
    missingId: {
      id = R.id.back_msg_rev;
      // findViewById checks the root and its descendants and returns null when no view carries
      // this ID.
      RelativeLayout backMsgRev = rootView.findViewById(id);
      if (backMsgRev == null) {
        break missingId;
      }

      id = R.id.count_down_time_tv;
      TextView countDownTimeTv = rootView.findViewById(id);
      if (countDownTimeTv == null) {
        break missingId;
      }

      id = R.id.image_view_send;
      ImageView imageViewSend = rootView.findViewById(id);
      if (imageViewSend == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.new_compass;
      // Assigning to the custom view type inserts an implicit cast, so a view with this ID but
      // another class fails with ClassCastException rather than being treated as missing.
      SearchSateViewFS3 newCompass = rootView.findViewById(id);
      if (newCompass == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout222;
      RelativeLayout relativeLayout222 = rootView.findViewById(id);
      if (relativeLayout222 == null) {
        break missingId;
      }

      id = R.id.send_who1_layout;
      RelativeLayout sendWho1Layout = rootView.findViewById(id);
      if (sendWho1Layout == null) {
        break missingId;
      }

      id = R.id.send_who2_layout;
      RelativeLayout sendWho2Layout = rootView.findViewById(id);
      if (sendWho2Layout == null) {
        break missingId;
      }

      id = R.id.send_who3_layout;
      RelativeLayout sendWho3Layout = rootView.findViewById(id);
      if (sendWho3Layout == null) {
        break missingId;
      }

      id = R.id.send_who_tv1;
      TextView sendWhoTv1 = rootView.findViewById(id);
      if (sendWhoTv1 == null) {
        break missingId;
      }

      id = R.id.send_who_tv2;
      TextView sendWhoTv2 = rootView.findViewById(id);
      if (sendWhoTv2 == null) {
        break missingId;
      }

      id = R.id.send_who_tv3;
      TextView sendWhoTv3 = rootView.findViewById(id);
      if (sendWhoTv3 == null) {
        break missingId;
      }

      id = R.id.sh_send_content_tv;
      TextView shSendContentTv = rootView.findViewById(id);
      if (shSendContentTv == null) {
        break missingId;
      }

      id = R.id.showtitlemsg;
      TextView showtitlemsg = rootView.findViewById(id);
      if (showtitlemsg == null) {
        break missingId;
      }

      id = R.id.top_show_bg;
      LinearLayout topShowBg = rootView.findViewById(id);
      if (topShowBg == null) {
        break missingId;
      }

      id = R.id.top_sign_layout;
      RelativeLayout topSignLayout = rootView.findViewById(id);
      if (topSignLayout == null) {
        break missingId;
      }

      id = R.id.top_tv1;
      TextView topTv1 = rootView.findViewById(id);
      if (topTv1 == null) {
        break missingId;
      }

      id = R.id.top_tv2;
      TextView topTv2 = rootView.findViewById(id);
      if (topTv2 == null) {
        break missingId;
      }

      id = R.id.top_tv3;
      TextView topTv3 = rootView.findViewById(id);
      if (topTv3 == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded, so no partial binding is ever built.
      return new ActivityNewmsgshtypeBinding((RelativeLayout) rootView, backMsgRev,
          countDownTimeTv, imageViewSend, iv1, iv2, iv3, iv4, newCompass, relativeLayout1,
          relativeLayout222, sendWho1Layout, sendWho2Layout, sendWho3Layout, sendWhoTv1, sendWhoTv2,
          sendWhoTv3, shSendContentTv, showtitlemsg, topShowBg, topSignLayout, topTv1, topTv2,
          topTv3);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // points at the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
