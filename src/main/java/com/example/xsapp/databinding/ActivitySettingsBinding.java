/*
 * Binds the views of the activity_settings layout to typed fields, so callers reach them without
 * their own findViewById calls. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root to bind directly. bind
 * looks up twenty-one child views by id in a fixed order and stops at the first one not found,
 * throwing with that id's resource name. Otherwise it hands all of them, with the root, to the
 * private constructor. The resulting object holds only final references and exposes the root
 * through getRoot.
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
 * Every public field is non-null once an instance exists, because the constructor is reached only
 * from bind after each lookup succeeded.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout AgaeeMentLayout;

  @NonNull
  public final RelativeLayout CollectLayout;

  @NonNull
  public final RelativeLayout ShareLayout;

  @NonNull
  public final RelativeLayout backAgaree;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final TextView logout;

  @NonNull
  public final RelativeLayout rlLogoffApp;

  @NonNull
  public final RelativeLayout rlSettingApp;

  @NonNull
  public final ImageView rlSettingAppArrow;

  @NonNull
  public final TextView rlSettingAppName;

  @NonNull
  public final RelativeLayout rlSettingAvatar;

  @NonNull
  public final ImageView rlSettingAvatarArrow;

  @NonNull
  public final TextView rlSettingAvatarName;

  @NonNull
  public final RelativeLayout rlSettingDevice;

  @NonNull
  public final ImageView rlSettingDeviceArrow;

  @NonNull
  public final TextView rlSettingDeviceName;

  @NonNull
  public final TextView rlSettingLogoff;

  @NonNull
  public final RelativeLayout rlSettingUser;

  @NonNull
  public final ImageView rlSettingUserArrow;

  @NonNull
  public final TextView rlSettingUserInfo;

  @NonNull
  public final TextView rlSettingUserName;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree;
   * the references are stored as given, with no further checks.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout AgaeeMentLayout, @NonNull RelativeLayout CollectLayout,
      @NonNull RelativeLayout ShareLayout, @NonNull RelativeLayout backAgaree,
      @NonNull CircleImageView circleImageView, @NonNull TextView logout,
      @NonNull RelativeLayout rlLogoffApp, @NonNull RelativeLayout rlSettingApp,
      @NonNull ImageView rlSettingAppArrow, @NonNull TextView rlSettingAppName,
      @NonNull RelativeLayout rlSettingAvatar, @NonNull ImageView rlSettingAvatarArrow,
      @NonNull TextView rlSettingAvatarName, @NonNull RelativeLayout rlSettingDevice,
      @NonNull ImageView rlSettingDeviceArrow, @NonNull TextView rlSettingDeviceName,
      @NonNull TextView rlSettingLogoff, @NonNull RelativeLayout rlSettingUser,
      @NonNull ImageView rlSettingUserArrow, @NonNull TextView rlSettingUserInfo,
      @NonNull TextView rlSettingUserName) {
    this.rootView = rootView;
    this.AgaeeMentLayout = AgaeeMentLayout;
    this.CollectLayout = CollectLayout;
    this.ShareLayout = ShareLayout;
    this.backAgaree = backAgaree;
    this.circleImageView = circleImageView;
    this.logout = logout;
    this.rlLogoffApp = rlLogoffApp;
    this.rlSettingApp = rlSettingApp;
    this.rlSettingAppArrow = rlSettingAppArrow;
    this.rlSettingAppName = rlSettingAppName;
    this.rlSettingAvatar = rlSettingAvatar;
    this.rlSettingAvatarArrow = rlSettingAvatarArrow;
    this.rlSettingAvatarName = rlSettingAvatarName;
    this.rlSettingDevice = rlSettingDevice;
    this.rlSettingDeviceArrow = rlSettingDeviceArrow;
    this.rlSettingDeviceName = rlSettingDeviceName;
    this.rlSettingLogoff = rlSettingLogoff;
    this.rlSettingUser = rlSettingUser;
    this.rlSettingUserArrow = rlSettingUserArrow;
    this.rlSettingUserInfo = rlSettingUserInfo;
    this.rlSettingUserName = rlSettingUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater build the root's layout params
    // from parent. Because the root is then added by hand, bind always receives the new root; had
    // the inflater attached it, inflate would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    // Views are checked in the order listed, so only the first missing one is reported. For
    // example, if both Share_layout and logout are absent, id is left at R.id.Share_layout and
    // logout is never looked up.
    missingId: {
      id = R.id.AgaeeMent_layout;
      RelativeLayout AgaeeMentLayout = rootView.findViewById(id);
      if (AgaeeMentLayout == null) {
        break missingId;
      }

      id = R.id.Collect_layout;
      RelativeLayout CollectLayout = rootView.findViewById(id);
      if (CollectLayout == null) {
        break missingId;
      }

      id = R.id.Share_layout;
      RelativeLayout ShareLayout = rootView.findViewById(id);
      if (ShareLayout == null) {
        break missingId;
      }

      id = R.id.back_agaree;
      RelativeLayout backAgaree = rootView.findViewById(id);
      if (backAgaree == null) {
        break missingId;
      }

      id = R.id.circleImageView;
      CircleImageView circleImageView = rootView.findViewById(id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.rl_logoff_app;
      RelativeLayout rlLogoffApp = rootView.findViewById(id);
      if (rlLogoffApp == null) {
        break missingId;
      }

      id = R.id.rl_setting_app;
      RelativeLayout rlSettingApp = rootView.findViewById(id);
      if (rlSettingApp == null) {
        break missingId;
      }

      id = R.id.rl_setting_app_arrow;
      ImageView rlSettingAppArrow = rootView.findViewById(id);
      if (rlSettingAppArrow == null) {
        break missingId;
      }

      id = R.id.rl_setting_app_name;
      TextView rlSettingAppName = rootView.findViewById(id);
      if (rlSettingAppName == null) {
        break missingId;
      }

      id = R.id.rl_setting_avatar;
      RelativeLayout rlSettingAvatar = rootView.findViewById(id);
      if (rlSettingAvatar == null) {
        break missingId;
      }

      id = R.id.rl_setting_avatar_arrow;
      ImageView rlSettingAvatarArrow = rootView.findViewById(id);
      if (rlSettingAvatarArrow == null) {
        break missingId;
      }

      id = R.id.rl_setting_avatar_name;
      TextView rlSettingAvatarName = rootView.findViewById(id);
      if (rlSettingAvatarName == null) {
        break missingId;
      }

      id = R.id.rl_setting_device;
      RelativeLayout rlSettingDevice = rootView.findViewById(id);
      if (rlSettingDevice == null) {
        break missingId;
      }

      id = R.id.rl_setting_device_arrow;
      ImageView rlSettingDeviceArrow = rootView.findViewById(id);
      if (rlSettingDeviceArrow == null) {
        break missingId;
      }

      id = R.id.rl_setting_device_name;
      TextView rlSettingDeviceName = rootView.findViewById(id);
      if (rlSettingDeviceName == null) {
        break missingId;
      }

      id = R.id.rl_setting_logoff;
      TextView rlSettingLogoff = rootView.findViewById(id);
      if (rlSettingLogoff == null) {
        break missingId;
      }

      id = R.id.rl_setting_user;
      RelativeLayout rlSettingUser = rootView.findViewById(id);
      if (rlSettingUser == null) {
        break missingId;
      }

      id = R.id.rl_setting_user_arrow;
      ImageView rlSettingUserArrow = rootView.findViewById(id);
      if (rlSettingUserArrow == null) {
        break missingId;
      }

      id = R.id.rl_setting_user_info;
      TextView rlSettingUserInfo = rootView.findViewById(id);
      if (rlSettingUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_setting_user_name;
      TextView rlSettingUserName = rootView.findViewById(id);
      if (rlSettingUserName == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The cast throws
      // ClassCastException if the top element of the tree is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, AgaeeMentLayout, CollectLayout,
          ShareLayout, backAgaree, circleImageView, logout, rlLogoffApp, rlSettingApp,
          rlSettingAppArrow, rlSettingAppName, rlSettingAvatar, rlSettingAvatarArrow,
          rlSettingAvatarName, rlSettingDevice, rlSettingDeviceArrow, rlSettingDeviceName,
          rlSettingLogoff, rlSettingUser, rlSettingUserArrow, rlSettingUserInfo, rlSettingUserName);
    }
    // getResourceName returns the full name in package:type/entry form; for example, a missing
    // rl_setting_app yields com.example.xsapp:id/rl_setting_app in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not catch it, and a layout without a required view
    // fails at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
