/*
 * Binds the activity_vercode layout to typed references: thirteen Buttons, two RelativeLayouts, an
 * EasyEditText, a TextView and the LinearLayout root, which appears twice, as rootView and as
 * vecodeLinear. The inflate overloads build the tree and pass its root to bind, which resolves
 * seventeen child ids in a fixed order and hands them to the private constructor. The first id
 * that is not found ends binding with a NullPointerException carrying its resource name, so a
 * finished binding holds no null view.
 */
package com.example.xsapp.databinding;

import CustomView.EasyEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityVercodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backVcoder;

  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final Button confirmVcode;

  @NonNull
  public final Button countdownTv;

  @NonNull
  public final EasyEditText easyEt;

  @NonNull
  public final TextView phoneTvVcode;

  @NonNull
  public final RelativeLayout vcodeError;

  /**
   * Same object as rootView: bind takes it from the root itself, not from a lookup.
   */
  @NonNull
  public final LinearLayout vecodeLinear;

  /**
   * Constructor parameters btn_0 to btn_9 feed fields btn0 to btn9. The ten Buttons share a type,
   * so a reordered argument list would compile yet wire buttons to the wrong fields.
   */
  private ActivityVercodeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backVcoder, @NonNull Button btn_0, @NonNull Button btn_1,
      @NonNull Button btn_2, @NonNull Button btn_3, @NonNull Button btn_4, @NonNull Button btn_5,
      @NonNull Button btn_6, @NonNull Button btn_7, @NonNull Button btn_8, @NonNull Button btn_9,
      @NonNull Button btnDel, @NonNull Button confirmVcode, @NonNull Button countdownTv,
      @NonNull EasyEditText easyEt, @NonNull TextView phoneTvVcode,
      @NonNull RelativeLayout vcodeError, @NonNull LinearLayout vecodeLinear) {
    this.rootView = rootView;
    this.backVcoder = backVcoder;
    this.btn0 = btn_0;
    this.btn1 = btn_1;
    this.btn2 = btn_2;
    this.btn3 = btn_3;
    this.btn4 = btn_4;
    this.btn5 = btn_5;
    this.btn6 = btn_6;
    this.btn7 = btn_7;
    this.btn8 = btn_8;
    this.btn9 = btn_9;
    this.btnDel = btnDel;
    this.confirmVcode = confirmVcode;
    this.countdownTv = countdownTv;
    this.easyEt = easyEt;
    this.phoneTvVcode = phoneTvVcode;
    this.vcodeError = vcodeError;
    this.vecodeLinear = vecodeLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVercodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where getRoot ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVercodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root that bind expects. With
    // attachToParent true, parent is dereferenced below and must be non-null.
    View root = inflater.inflate(R.layout.activity_vercode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVercodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.back_vcoder;
      RelativeLayout backVcoder = rootView.findViewById(id);
      if (backVcoder == null) {
        break missingId;
      }

      // The ten btn_ lookups run from btn_0 up to btn_9, so with btn_3 and btn_7 both absent the
      // exception would name btn_3 only.
      id = R.id.btn_0;
      Button btn_0 = rootView.findViewById(id);
      if (btn_0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      Button btn_1 = rootView.findViewById(id);
      if (btn_1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      Button btn_2 = rootView.findViewById(id);
      if (btn_2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      Button btn_3 = rootView.findViewById(id);
      if (btn_3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      Button btn_4 = rootView.findViewById(id);
      if (btn_4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      Button btn_5 = rootView.findViewById(id);
      if (btn_5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      Button btn_6 = rootView.findViewById(id);
      if (btn_6 == null) {
        break missingId;
      }

      id = R.id.btn_7;
      Button btn_7 = rootView.findViewById(id);
      if (btn_7 == null) {
        break missingId;
      }

      id = R.id.btn_8;
      Button btn_8 = rootView.findViewById(id);
      if (btn_8 == null) {
        break missingId;
      }

      id = R.id.btn_9;
      Button btn_9 = rootView.findViewById(id);
      if (btn_9 == null) {
        break missingId;
      }

      id = R.id.btn_del;
      Button btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.confirm_vcode;
      Button confirmVcode = rootView.findViewById(id);
      if (confirmVcode == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      // countdown_tv is read as a Button. findViewById casts at this assignment, so a view of an
      // unrelated class under this id throws ClassCastException before the null check.
      Button countdownTv = rootView.findViewById(id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.easy_et;
      // EasyEditText comes from the CustomView package; the layout's easy_et must be that class or
      // a subclass for this assignment to succeed.
      EasyEditText easyEt = rootView.findViewById(id);
      if (easyEt == null) {
        break missingId;
      }

      id = R.id.phone_tv_vcode;
      TextView phoneTvVcode = rootView.findViewById(id);
      if (phoneTvVcode == null) {
        break missingId;
      }

      id = R.id.vcode_error;
      RelativeLayout vcodeError = rootView.findViewById(id);
      if (vcodeError == null) {
        break missingId;
      }

      // No lookup is needed, since the root itself is the view. This step can never break out,
      // though the cast still requires a LinearLayout root.
      LinearLayout vecodeLinear = (LinearLayout) rootView;

      return new ActivityVercodeBinding((LinearLayout) rootView, backVcoder, btn_0, btn_1, btn_2,
          btn_3, btn_4, btn_5, btn_6, btn_7, btn_8, btn_9, btnDel, confirmVcode, countdownTv,
          easyEt, phoneTvVcode, vcodeError, vecodeLinear);
    }
    // Reached only through a break, so id holds the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
