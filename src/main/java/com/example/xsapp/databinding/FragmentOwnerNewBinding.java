/*
 * Binds the views of the fragment_owner_new layout to typed final fields, so callers can reach
 * them without repeated lookups. Callers get an instance from one of the inflate overloads, which
 * inflate the layout and hand its root to bind, or they call bind directly on a view already
 * inflated from that layout. bind looks up each required id in a fixed order and calls the private
 * constructor only when every view is found. The first missing id aborts with a
 * NullPointerException that names it. getRoot returns the LinearLayout root.
 */
package com.example.xsapp.databinding;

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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances cannot change after construction: every field is final and is set once by the private
 * constructor, from views that bind has checked for null.
 */
public final class FragmentOwnerNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView, so the view with id circleImageView must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final ImageView ivCallBd;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final TextView mineUserTv;

  @NonNull
  public final RelativeLayout rlMineDevice;

  @NonNull
  public final ImageView rlMineDeviceArrow;

  @NonNull
  public final ImageView rlMineDeviceIcon;

  @NonNull
  public final TextView rlMineDeviceInfo;

  @NonNull
  public final TextView rlMineDeviceName;

  @NonNull
  public final TextView rlMineDeviceStatus;

  /**
   * The help row binds only a container, an icon and a name, while the device, pay, recharge,
   * signature and xl rows also bind an arrow, an info text and a status text.
   */
  @NonNull
  public final RelativeLayout rlMineHelp;

  @NonNull
  public final ImageView rlMineHelpIcon;

  @NonNull
  public final TextView rlMineHelpName;

  @NonNull
  public final RelativeLayout rlMinePay;

  @NonNull
  public final ImageView rlMinePayArrow;

  @NonNull
  public final ImageView rlMinePayIcon;

  @NonNull
  public final TextView rlMinePayInfo;

  @NonNull
  public final TextView rlMinePayName;

  @NonNull
  public final TextView rlMinePayStatus;

  @NonNull
  public final RelativeLayout rlMineRecharge;

  @NonNull
  public final ImageView rlMineRechargeArrow;

  /**
   * Declared as plain View, so any view class under the id rl_mine_recharge_divider satisfies the
   * lookup; rlMineXlDivider is handled the same way.
   */
  @NonNull
  public final View rlMineRechargeDivider;

  @NonNull
  public final ImageView rlMineRechargeIcon;

  @NonNull
  public final TextView rlMineRechargeInfo;

  @NonNull
  public final TextView rlMineRechargeName;

  @NonNull
  public final TextView rlMineRechargeStatus;

  @NonNull
  public final RelativeLayout rlMineSignature;

  @NonNull
  public final ImageView rlMineSignatureArrow;

  @NonNull
  public final ImageView rlMineSignatureIcon;

  @NonNull
  public final TextView rlMineSignatureInfo;

  @NonNull
  public final TextView rlMineSignatureName;

  @NonNull
  public final TextView rlMineSignatureStatus;

  @NonNull
  public final RelativeLayout rlMineXl;

  @NonNull
  public final ImageView rlMineXlArrow;

  @NonNull
  public final View rlMineXlDivider;

  @NonNull
  public final ImageView rlMineXlIcon;

  @NonNull
  public final TextView rlMineXlInfo;

  @NonNull
  public final TextView rlMineXlName;

  @NonNull
  public final TextView rlMineXlStatus;

  @NonNull
  public final RelativeLayout settingMine;

  /**
   * Private, so bind is the only way to build an instance; the non-null annotations rely on bind
   * having checked every view before it calls this.
   */
  private FragmentOwnerNewBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView circleImageView, @NonNull ImageView ivCallBd,
      @NonNull LinearLayout linear1, @NonNull TextView mineUserTv,
      @NonNull RelativeLayout rlMineDevice, @NonNull ImageView rlMineDeviceArrow,
      @NonNull ImageView rlMineDeviceIcon, @NonNull TextView rlMineDeviceInfo,
      @NonNull TextView rlMineDeviceName, @NonNull TextView rlMineDeviceStatus,
      @NonNull RelativeLayout rlMineHelp, @NonNull ImageView rlMineHelpIcon,
      @NonNull TextView rlMineHelpName, @NonNull RelativeLayout rlMinePay,
      @NonNull ImageView rlMinePayArrow, @NonNull ImageView rlMinePayIcon,
      @NonNull TextView rlMinePayInfo, @NonNull TextView rlMinePayName,
      @NonNull TextView rlMinePayStatus, @NonNull RelativeLayout rlMineRecharge,
      @NonNull ImageView rlMineRechargeArrow, @NonNull View rlMineRechargeDivider,
      @NonNull ImageView rlMineRechargeIcon, @NonNull TextView rlMineRechargeInfo,
      @NonNull TextView rlMineRechargeName, @NonNull TextView rlMineRechargeStatus,
      @NonNull RelativeLayout rlMineSignature, @NonNull ImageView rlMineSignatureArrow,
      @NonNull ImageView rlMineSignatureIcon, @NonNull TextView rlMineSignatureInfo,
      @NonNull TextView rlMineSignatureName, @NonNull TextView rlMineSignatureStatus,
      @NonNull RelativeLayout rlMineXl, @NonNull ImageView rlMineXlArrow,
      @NonNull View rlMineXlDivider, @NonNull ImageView rlMineXlIcon,
      @NonNull TextView rlMineXlInfo, @NonNull TextView rlMineXlName,
      @NonNull TextView rlMineXlStatus, @NonNull RelativeLayout settingMine) {
    // Plain assignments with no copying or checks, and their order has no effect.
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.ivCallBd = ivCallBd;
    this.linear1 = linear1;
    this.mineUserTv = mineUserTv;
    this.rlMineDevice = rlMineDevice;
    this.rlMineDeviceArrow = rlMineDeviceArrow;
    this.rlMineDeviceIcon = rlMineDeviceIcon;
    this.rlMineDeviceInfo = rlMineDeviceInfo;
    this.rlMineDeviceName = rlMineDeviceName;
    this.rlMineDeviceStatus = rlMineDeviceStatus;
    this.rlMineHelp = rlMineHelp;
    this.rlMineHelpIcon = rlMineHelpIcon;
    this.rlMineHelpName = rlMineHelpName;
    this.rlMinePay = rlMinePay;
    this.rlMinePayArrow = rlMinePayArrow;
    this.rlMinePayIcon = rlMinePayIcon;
    this.rlMinePayInfo = rlMinePayInfo;
    this.rlMinePayName = rlMinePayName;
    this.rlMinePayStatus = rlMinePayStatus;
    this.rlMineRecharge = rlMineRecharge;
    this.rlMineRechargeArrow = rlMineRechargeArrow;
    this.rlMineRechargeDivider = rlMineRechargeDivider;
    this.rlMineRechargeIcon = rlMineRechargeIcon;
    this.rlMineRechargeInfo = rlMineRechargeInfo;
    this.rlMineRechargeName = rlMineRechargeName;
    this.rlMineRechargeStatus = rlMineRechargeStatus;
    this.rlMineSignature = rlMineSignature;
    this.rlMineSignatureArrow = rlMineSignatureArrow;
    this.rlMineSignatureIcon = rlMineSignatureIcon;
    this.rlMineSignatureInfo = rlMineSignatureInfo;
    this.rlMineSignatureName = rlMineSignatureName;
    this.rlMineSignatureStatus = rlMineSignatureStatus;
    this.rlMineXl = rlMineXl;
    this.rlMineXlArrow = rlMineXlArrow;
    this.rlMineXlDivider = rlMineXlDivider;
    this.rlMineXlIcon = rlMineXlIcon;
    this.rlMineXlInfo = rlMineXlInfo;
    this.rlMineXlName = rlMineXlName;
    this.rlMineXlStatus = rlMineXlStatus;
    this.settingMine = settingMine;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentOwnerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * inflated root.
   */
  @NonNull
  public static FragmentOwnerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater returns the layout's own root rather
    // than parent; parent is still used to build the root's layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_owner_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind now checks and collects every child view; a missing id throws even if the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_owner_new hierarchy, and its top view must be a
   * LinearLayout.
   */
  @NonNull
  public static FragmentOwnerNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the error path after it can still read the id
    // that was tried last.
    int id;
    // Each lookup sets id before it searches, so breaking out of this block leaves id holding the
    // first view that was not found; views after it are not searched.
    missingId: {
      id = R.id.circleImageView;
      // findViewById searches rootView and its descendants. The result is cast to the local's type
      // on assignment, so a view of the wrong class throws a ClassCastException instead of
      // producing the missing-id error.
      CircleImageView circleImageView = rootView.findViewById(id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.iv_call_bd;
      ImageView ivCallBd = rootView.findViewById(id);
      if (ivCallBd == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = rootView.findViewById(id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.mine_user_tv;
      TextView mineUserTv = rootView.findViewById(id);
      if (mineUserTv == null) {
        break missingId;
      }

      // From here each row is checked as a group: first the container, then its children in
      // alphabetical order of field name, such as arrow, icon, info, name and status.
      id = R.id.rl_mine_device;
      RelativeLayout rlMineDevice = rootView.findViewById(id);
      if (rlMineDevice == null) {
        break missingId;
      }

      id = R.id.rl_mine_device_arrow;
      ImageView rlMineDeviceArrow = rootView.findViewById(id);
      if (rlMineDeviceArrow == null) {
        break missingId;
      }

      id = R.id.rl_mine_device_icon;
      ImageView rlMineDeviceIcon = rootView.findViewById(id);
      if (rlMineDeviceIcon == null) {
        break missingId;
      }

      id = R.id.rl_mine_device_info;
      TextView rlMineDeviceInfo = rootView.findViewById(id);
      if (rlMineDeviceInfo == null) {
        break missingId;
      }

      id = R.id.rl_mine_device_name;
      TextView rlMineDeviceName = rootView.findViewById(id);
      if (rlMineDeviceName == null) {
        break missingId;
      }

      id = R.id.rl_mine_device_status;
      TextView rlMineDeviceStatus = rootView.findViewById(id);
      if (rlMineDeviceStatus == null) {
        break missingId;
      }

      id = R.id.rl_mine_help;
      RelativeLayout rlMineHelp = rootView.findViewById(id);
      if (rlMineHelp == null) {
        break missingId;
      }

      id = R.id.rl_mine_help_icon;
      ImageView rlMineHelpIcon = rootView.findViewById(id);
      if (rlMineHelpIcon == null) {
        break missingId;
      }

      id = R.id.rl_mine_help_name;
      TextView rlMineHelpName = rootView.findViewById(id);
      if (rlMineHelpName == null) {
        break missingId;
      }

      id = R.id.rl_mine_pay;
      RelativeLayout rlMinePay = rootView.findViewById(id);
      if (rlMinePay == null) {
        break missingId;
      }

      id = R.id.rl_mine_pay_arrow;
      ImageView rlMinePayArrow = rootView.findViewById(id);
      if (rlMinePayArrow == null) {
        break missingId;
      }

      id = R.id.rl_mine_pay_icon;
      ImageView rlMinePayIcon = rootView.findViewById(id);
      if (rlMinePayIcon == null) {
        break missingId;
      }

      id = R.id.rl_mine_pay_info;
      TextView rlMinePayInfo = rootView.findViewById(id);
      if (rlMinePayInfo == null) {
        break missingId;
      }

      id = R.id.rl_mine_pay_name;
      TextView rlMinePayName = rootView.findViewById(id);
      if (rlMinePayName == null) {
        break missingId;
      }

      id = R.id.rl_mine_pay_status;
      TextView rlMinePayStatus = rootView.findViewById(id);
      if (rlMinePayStatus == null) {
        break missingId;
      }

      id = R.id.rl_mine_recharge;
      RelativeLayout rlMineRecharge = rootView.findViewById(id);
      if (rlMineRecharge == null) {
        break missingId;
      }

      id = R.id.rl_mine_recharge_arrow;
      ImageView rlMineRechargeArrow = rootView.findViewById(id);
      if (rlMineRechargeArrow == null) {
        break missingId;
      }

      id = R.id.rl_mine_recharge_divider;
      View rlMineRechargeDivider = rootView.findViewById(id);
      if (rlMineRechargeDivider == null) {
        break missingId;
      }

      id = R.id.rl_mine_recharge_icon;
      ImageView rlMineRechargeIcon = rootView.findViewById(id);
      if (rlMineRechargeIcon == null) {
        break missingId;
      }

      id = R.id.rl_mine_recharge_info;
      TextView rlMineRechargeInfo = rootView.findViewById(id);
      if (rlMineRechargeInfo == null) {
        break missingId;
      }

      id = R.id.rl_mine_recharge_name;
      TextView rlMineRechargeName = rootView.findViewById(id);
      if (rlMineRechargeName == null) {
        break missingId;
      }

      id = R.id.rl_mine_recharge_status;
      TextView rlMineRechargeStatus = rootView.findViewById(id);
      if (rlMineRechargeStatus == null) {
        break missingId;
      }

      id = R.id.rl_mine_signature;
      RelativeLayout rlMineSignature = rootView.findViewById(id);
      if (rlMineSignature == null) {
        break missingId;
      }

      id = R.id.rl_mine_signature_arrow;
      ImageView rlMineSignatureArrow = rootView.findViewById(id);
      if (rlMineSignatureArrow == null) {
        break missingId;
      }

      id = R.id.rl_mine_signature_icon;
      ImageView rlMineSignatureIcon = rootView.findViewById(id);
      if (rlMineSignatureIcon == null) {
        break missingId;
      }

      id = R.id.rl_mine_signature_info;
      TextView rlMineSignatureInfo = rootView.findViewById(id);
      if (rlMineSignatureInfo == null) {
        break missingId;
      }

      id = R.id.rl_mine_signature_name;
      TextView rlMineSignatureName = rootView.findViewById(id);
      if (rlMineSignatureName == null) {
        break missingId;
      }

      id = R.id.rl_mine_signature_status;
      TextView rlMineSignatureStatus = rootView.findViewById(id);
      if (rlMineSignatureStatus == null) {
        break missingId;
      }

      id = R.id.rl_mine_xl;
      RelativeLayout rlMineXl = rootView.findViewById(id);
      if (rlMineXl == null) {
        break missingId;
      }

      id = R.id.rl_mine_xl_arrow;
      ImageView rlMineXlArrow = rootView.findViewById(id);
      if (rlMineXlArrow == null) {
        break missingId;
      }

      id = R.id.rl_mine_xl_divider;
      View rlMineXlDivider = rootView.findViewById(id);
      if (rlMineXlDivider == null) {
        break missingId;
      }

      id = R.id.rl_mine_xl_icon;
      ImageView rlMineXlIcon = rootView.findViewById(id);
      if (rlMineXlIcon == null) {
        break missingId;
      }

      id = R.id.rl_mine_xl_info;
      TextView rlMineXlInfo = rootView.findViewById(id);
      if (rlMineXlInfo == null) {
        break missingId;
      }

      id = R.id.rl_mine_xl_name;
      TextView rlMineXlName = rootView.findViewById(id);
      if (rlMineXlName == null) {
        break missingId;
      }

      id = R.id.rl_mine_xl_status;
      TextView rlMineXlStatus = rootView.findViewById(id);
      if (rlMineXlStatus == null) {
        break missingId;
      }

      // This is the last required view; lookup order matters only for which id gets reported when
      // several are absent.
      id = R.id.setting_mine;
      RelativeLayout settingMine = rootView.findViewById(id);
      if (settingMine == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast of rootView to LinearLayout throws
      // a ClassCastException if the root is of some other type.
      return new FragmentOwnerNewBinding((LinearLayout) rootView, circleImageView, ivCallBd,
          linear1, mineUserTv, rlMineDevice, rlMineDeviceArrow, rlMineDeviceIcon, rlMineDeviceInfo,
          rlMineDeviceName, rlMineDeviceStatus, rlMineHelp, rlMineHelpIcon, rlMineHelpName,
          rlMinePay, rlMinePayArrow, rlMinePayIcon, rlMinePayInfo, rlMinePayName, rlMinePayStatus,
          rlMineRecharge, rlMineRechargeArrow, rlMineRechargeDivider, rlMineRechargeIcon,
          rlMineRechargeInfo, rlMineRechargeName, rlMineRechargeStatus, rlMineSignature,
          rlMineSignatureArrow, rlMineSignatureIcon, rlMineSignatureInfo, rlMineSignatureName,
          rlMineSignatureStatus, rlMineXl, rlMineXlArrow, rlMineXlDivider, rlMineXlIcon,
          rlMineXlInfo, rlMineXlName, rlMineXlStatus, settingMine);
    }
    // Reached only through a break. For example, if every view up to rl_mine_help_icon is found
    // but rl_mine_help_name is not, id is R.id.rl_mine_help_name and getResourceName returns it in
    // package:id/rl_mine_help_name form. This local shares its name with the label, which Java
    // allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance; the
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
