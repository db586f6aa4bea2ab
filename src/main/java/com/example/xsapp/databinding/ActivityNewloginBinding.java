/*
 * Holds typed references to the views of the activity_newlogin layout, so callers reach them as
 * fields instead of repeating lookups. A caller gets an instance from inflate, which builds the
 * tree from the layout and passes its root to bind, or from bind directly on a tree that already
 * exists. Only bind calls the private constructor. bind looks up each required id under the root,
 * stops at the first one it cannot find and throws with that id's resource name, so a returned
 * binding has no null field. All fields are final and set once, so a binding never changes after
 * construction.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

/**
 * getRoot is the only method ViewBinding requires, and here it returns the concrete
 * ConstraintLayout, so callers need no cast.
 */
public final class ActivityNewloginBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout only after every lookup succeeds, so a
   * root of another class fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view bind found under the matching id, typed as bind assigns it;
   * because the fields are final, a view later replaced in the tree is not reflected here.
   */
  @NonNull
  public final TextView againRequestpic;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final TextView clcikUseragrement;

  @NonNull
  public final TextView clcikYsagrement;

  @NonNull
  public final TextView codeErrorTv;

  /**
   * Typed as Button although the name ends in Tv, so the view under countdown_tv must be a Button
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button countdownTv;

  @NonNull
  public final Button gotonow;

  @NonNull
  public final TextView he;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final RelativeLayout layoutZz;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView loginDown;

  @NonNull
  public final TextView phoneNumberErrorTv;

  @NonNull
  public final TextView phonenumber;

  @NonNull
  public final EditText phonenumberEt;

  @NonNull
  public final ImageView picImageview;

  @NonNull
  public final EditText piccodeEt;

  @NonNull
  public final ImageView placeholderIv;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout rlVerCode;

  @NonNull
  public final CheckBox selectAgree;

  @NonNull
  public final RelativeLayout showAgreementLayout;

  @NonNull
  public final RelativeLayout showCodeBotLayout;

  @NonNull
  public final RelativeLayout showPhoneNumberLayout;

  @NonNull
  public final RelativeLayout showVcodeBotLayout;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView tryagainTv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final EditText vercodeEt;

  /**
   * Kept as a plain View, so bind accepts any view class under this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ImageView wechatBtn;

  /**
   * Reached only from bind after every lookup has returned non-null, so each argument is already
   * checked; the arguments come in field order and are only stored.
   */
  private ActivityNewloginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView againRequestpic, @NonNull TextView agreementTv,
      @NonNull TextView clcikUseragrement, @NonNull TextView clcikYsagrement,
      @NonNull TextView codeErrorTv, @NonNull Button countdownTv, @NonNull Button gotonow,
      @NonNull TextView he, @NonNull ImageView ivClearText, @NonNull RelativeLayout layoutZz,
      @NonNull LinearLayout linearLayout, @NonNull ImageView loginDown,
      @NonNull TextView phoneNumberErrorTv, @NonNull TextView phonenumber,
      @NonNull EditText phonenumberEt, @NonNull ImageView picImageview,
      @NonNull EditText piccodeEt, @NonNull ImageView placeholderIv,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout rlVerCode, @NonNull CheckBox selectAgree,
      @NonNull RelativeLayout showAgreementLayout, @NonNull RelativeLayout showCodeBotLayout,
      @NonNull RelativeLayout showPhoneNumberLayout, @NonNull RelativeLayout showVcodeBotLayout,
      @NonNull Button sureBtn, @NonNull TextView tryagainTv, @NonNull TextView tv,
      @NonNull TextView tvPhone, @NonNull EditText vercodeEt, @NonNull View view,
      @NonNull ImageView wechatBtn) {
    this.rootView = rootView;
    this.againRequestpic = againRequestpic;
    this.agreementTv = agreementTv;
    this.clcikUseragrement = clcikUseragrement;
    this.clcikYsagrement = clcikYsagrement;
    this.codeErrorTv = codeErrorTv;
    this.countdownTv = countdownTv;
    this.gotonow = gotonow;
    this.he = he;
    this.ivClearText = ivClearText;
    this.layoutZz = layoutZz;
    this.linearLayout = linearLayout;
    this.loginDown = loginDown;
    this.phoneNumberErrorTv = phoneNumberErrorTv;
    this.phonenumber = phonenumber;
    this.phonenumberEt = phonenumberEt;
    this.picImageview = picImageview;
    this.piccodeEt = piccodeEt;
    this.placeholderIv = placeholderIv;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.rlVerCode = rlVerCode;
    this.selectAgree = selectAgree;
    this.showAgreementLayout = showAgreementLayout;
    this.showCodeBotLayout = showCodeBotLayout;
    this.showPhoneNumberLayout = showPhoneNumberLayout;
    this.showVcodeBotLayout = showVcodeBotLayout;
    this.sureBtn = sureBtn;
    this.tryagainTv = tryagainTv;
    this.tv = tv;
    this.tvPhone = tvPhone;
    this.vercodeEt = vercodeEt;
    this.view = view;
    this.wechatBtn = wechatBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very object bind received, not a new or copied view.
    return rootView;
  }

  @NonNull
  public static ActivityNewloginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not resolve the root element's layout attributes against
    // any container, and the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and attaches by hand afterwards, because LayoutInflater
    // returns the parent rather than the layout's own root when it attaches, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.activity_newlogin, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root came from this layout, including one the caller inflated itself;
   * findViewById also matches rootView itself if it carries a looked-up id.
   */
  @NonNull
  public static ActivityNewloginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in a fixed order and stop at the first null, so when several views are
    // missing only the earliest in this sequence is reported, and fixing it can expose the next
    // one on the following run.
    missingId: {
      id = R.id.again_requestpic;
      // If an id occurs more than once under rootView, findViewById returns one match, and only
      // that view is bound.
      TextView againRequestpic = rootView.findViewById(id);
      if (againRequestpic == null) {
        break missingId;
      }

      id = R.id.agreement_tv;
      TextView agreementTv = rootView.findViewById(id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.clcik_useragrement;
      TextView clcikUseragrement = rootView.findViewById(id);
      if (clcikUseragrement == null) {
        break missingId;
      }

      id = R.id.clcik_ysagrement;
      TextView clcikYsagrement = rootView.findViewById(id);
      if (clcikYsagrement == null) {
        break missingId;
      }

      id = R.id.code_error_tv;
      TextView codeErrorTv = rootView.findViewById(id);
      if (codeErrorTv == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      Button countdownTv = rootView.findViewById(id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.gotonow;
      Button gotonow = rootView.findViewById(id);
      if (gotonow == null) {
        break missingId;
      }

      id = R.id.he;
      TextView he = rootView.findViewById(id);
      if (he == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = rootView.findViewById(id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.layout_zz;
      RelativeLayout layoutZz = rootView.findViewById(id);
      if (layoutZz == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.login_down;
      ImageView loginDown = rootView.findViewById(id);
      if (loginDown == null) {
        break missingId;
      }

      id = R.id.phone_number_error_tv;
      TextView phoneNumberErrorTv = rootView.findViewById(id);
      if (phoneNumberErrorTv == null) {
        break missingId;
      }

      id = R.id.phonenumber;
      TextView phonenumber = rootView.findViewById(id);
      if (phonenumber == null) {
        break missingId;
      }

      id = R.id.phonenumber_et;
      EditText phonenumberEt = rootView.findViewById(id);
      if (phonenumberEt == null) {
        break missingId;
      }

      id = R.id.pic_imageview;
      ImageView picImageview = rootView.findViewById(id);
      if (picImageview == null) {
        break missingId;
      }

      id = R.id.piccode_et;
      EditText piccodeEt = rootView.findViewById(id);
      if (piccodeEt == null) {
        break missingId;
      }

      id = R.id.placeholder_iv;
      ImageView placeholderIv = rootView.findViewById(id);
      if (placeholderIv == null) {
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

      id = R.id.rl_ver_code;
      RelativeLayout rlVerCode = rootView.findViewById(id);
      if (rlVerCode == null) {
        break missingId;
      }

      id = R.id.select_agree;
      CheckBox selectAgree = rootView.findViewById(id);
      if (selectAgree == null) {
        break missingId;
      }

      id = R.id.show_agreement_layout;
      RelativeLayout showAgreementLayout = rootView.findViewById(id);
      if (showAgreementLayout == null) {
        break missingId;
      }

      id = R.id.show_code_bot_layout;
      RelativeLayout showCodeBotLayout = rootView.findViewById(id);
      if (showCodeBotLayout == null) {
        break missingId;
      }

      id = R.id.show_phone_number_layout;
      RelativeLayout showPhoneNumberLayout = rootView.findViewById(id);
      if (showPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.show_vcode_bot_layout;
      RelativeLayout showVcodeBotLayout = rootView.findViewById(id);
      if (showVcodeBotLayout == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      Button sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.tryagain_tv;
      TextView tryagainTv = rootView.findViewById(id);
      if (tryagainTv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.vercode_et;
      EditText vercodeEt = rootView.findViewById(id);
      if (vercodeEt == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wechat_btn;
      ImageView wechatBtn = rootView.findViewById(id);
      if (wechatBtn == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the ConstraintLayout cast is the last check that
      // can fail.
      return new ActivityNewloginBinding((ConstraintLayout) rootView, againRequestpic, agreementTv,
          clcikUseragrement, clcikYsagrement, codeErrorTv, countdownTv, gotonow, he, ivClearText,
          layoutZz, linearLayout, loginDown, phoneNumberErrorTv, phonenumber, phonenumberEt,
          picImageview, piccodeEt, placeholderIv, relativeLayout1, relativeLayout2, rlVerCode,
          selectAgree, showAgreementLayout, showCodeBotLayout, showPhoneNumberLayout,
          showVcodeBotLayout, sureBtn, tryagainTv, tv, tvPhone, vercodeEt, view, wechatBtn);
    }
    // getResourceName turns the numeric id back into package:type/entry form; for example, if
    // login_down is the first missing view, the name ends in id/login_down.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned and nothing is stored; the caller gets only this exception, whose
    // message carries that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
