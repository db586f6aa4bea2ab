/*
 * Binds the activity_bt layout by looking up ten views under a LinearLayout root and keeping them
 * as final fields. These are a RelativeLayout, a RecyclerView, several TextViews, a BatteryView,
 * an ImageView, two Buttons and an inner LinearLayout. inflate creates the view tree from the
 * layout resource and passes it to bind. bind checks each id in turn and builds the binding only
 * when all ten are present, throwing otherwise.
 */
package com.example.xsapp.databinding;

import CustomView.BatteryView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityBtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backBt;

  @NonNull
  public final RecyclerView bdInforRv;

  @NonNull
  public final TextView btName;

  @NonNull
  public final BatteryView btPowerIv;

  @NonNull
  public final TextView btPowerTv;

  @NonNull
  public final TextView btSerialNoTv;

  @NonNull
  public final ImageView btStateIv;

  @NonNull
  public final Button moneyTopup;

  @NonNull
  public final Button requestMoney;

  @NonNull
  public final LinearLayout upDialogLayout;

  private ActivityBtBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backBt,
      @NonNull RecyclerView bdInforRv, @NonNull TextView btName, @NonNull BatteryView btPowerIv,
      @NonNull TextView btPowerTv, @NonNull TextView btSerialNoTv, @NonNull ImageView btStateIv,
      @NonNull Button moneyTopup, @NonNull Button requestMoney,
      @NonNull LinearLayout upDialogLayout) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.bdInforRv = bdInforRv;
    this.btName = btName;
    this.btPowerIv = btPowerIv;
    this.btPowerTv = btPowerTv;
    this.btSerialNoTv = btSerialNoTv;
    this.btStateIv = btStateIv;
    this.moneyTopup = moneyTopup;
    this.requestMoney = requestMoney;
    this.upDialogLayout = upDialogLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBtBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the attach branch in the other overload is
    // never taken from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the tree is finished before it joins the
    // parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBtBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If both bt_name and money_topup are
    // missing, only bt_name is reported, since id was last set to it before the break.
    missingId: {
      id = R.id.back_bt;
      RelativeLayout backBt = rootView.findViewById(id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.bd_infor_rv;
      RecyclerView bdInforRv = rootView.findViewById(id);
      if (bdInforRv == null) {
        break missingId;
      }

      id = R.id.bt_name;
      TextView btName = rootView.findViewById(id);
      if (btName == null) {
        break missingId;
      }

      id = R.id.bt_power_iv;
      // The result is cast to BatteryView on assignment, so the view with this id must be that
      // class or a subclass.
      BatteryView btPowerIv = rootView.findViewById(id);
      if (btPowerIv == null) {
        break missingId;
      }

      id = R.id.bt_power_tv;
      TextView btPowerTv = rootView.findViewById(id);
      if (btPowerTv == null) {
        break missingId;
      }

      id = R.id.bt_serial_no_tv;
      TextView btSerialNoTv = rootView.findViewById(id);
      if (btSerialNoTv == null) {
        break missingId;
      }

      id = R.id.bt_state_iv;
      ImageView btStateIv = rootView.findViewById(id);
      if (btStateIv == null) {
        break missingId;
      }

      id = R.id.money_topup;
      Button moneyTopup = rootView.findViewById(id);
      if (moneyTopup == null) {
        break missingId;
      }

      id = R.id.request_money;
      Button requestMoney = rootView.findViewById(id);
      if (requestMoney == null) {
        break missingId;
      }

      id = R.id.up_dialog_layout;
      LinearLayout upDialogLayout = rootView.findViewById(id);
      if (upDialogLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. moneyTopup and requestMoney are
      // both Button, so swapping them would compile but put each view in the other's field.
      return new ActivityBtBinding((LinearLayout) rootView, backBt, bdInforRv, btName, btPowerIv,
          btPowerTv, btSerialNoTv, btStateIv, moneyTopup, requestMoney, upDialogLayout);
    }
    // Runs only after a break; id names the failed lookup, and getResourceName gives its readable
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
