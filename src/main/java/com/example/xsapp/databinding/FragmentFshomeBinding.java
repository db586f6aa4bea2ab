/*
 * Gives typed access to 37 views of the fragment_fshome layout and to its root LinearLayout, so
 * callers need not look views up one by one. An instance comes from one of the two inflate
 * methods, which build the tree from R.layout.fragment_fshome and pass its root to bind, or from
 * calling bind directly on a tree that is already inflated. bind looks up each view by id in a
 * fixed order and calls the private constructor only when every lookup succeeds. Otherwise it
 * throws, naming the first id it could not find. All fields are final and set once, so an instance
 * never changes after bind returns it.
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

public final class FragmentFshomeBinding implements ViewBinding {
  /**
   * The top of the inflated tree, reachable only through getRoot. bind casts the view it receives
   * to LinearLayout after all lookups succeed, so a layout whose root is another view class would
   * fail there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found under the matching snake_case id, e.g. btDeviceNameTv
   * comes from R.id.bt_device_name_tv. The NonNull marks hold because bind never builds an
   * instance if any lookup returned null, so callers can use these fields without null checks.
   */
  @NonNull
  public final TextView btDeviceNameTv;

  /**
   * The declared field type must match the view class in the layout. findViewById is generic, so a
   * mismatch surfaces as ClassCastException at the assignment in bind rather than as a compile
   * error.
   */
  @NonNull
  public final ImageView btDevicePermissionIv;

  @NonNull
  public final TextView btDevicePermissionTv;

  @NonNull
  public final ImageView btDevicePowerIv;

  @NonNull
  public final TextView btDevicePowerTv;

  @NonNull
  public final ImageView btDeviceStateIv;

  @NonNull
  public final TextView btDeviceStateTv;

  @NonNull
  public final TextView btDeviceYlTv;

  @NonNull
  public final TextView btDeviceYlTv1;

  @NonNull
  public final ImageView detailsRzIv;

  @NonNull
  public final LinearLayout gotoQhDevice;

  @NonNull
  public final LinearLayout gotoQhDevice1;

  @NonNull
  public final LinearLayout gotoRealNameLayout;

  @NonNull
  public final LinearLayout gotoTemplateLayout;

  @NonNull
  public final TextView gotoTemplateTv;

  @NonNull
  public final LinearLayout gotoZfLayout;

  /**
   * This LinearLayout and noConnectDeviceLayout, a RelativeLayout, are separate views with
   * separate ids. Changing the element type of either in the XML means changing its declared type
   * here and in bind.
   */
  @NonNull
  public final LinearLayout haveConnectDeviceLayout;

  @NonNull
  public final LinearLayout haveTemplateContactLayout;

  @NonNull
  public final RelativeLayout homeGotoCreate;

  @NonNull
  public final RelativeLayout homeGotoInhome;

  @NonNull
  public final RelativeLayout homeGotoReceive;

  @NonNull
  public final RelativeLayout homeGotoSos;

  @NonNull
  public final TextView homeTv1;

  @NonNull
  public final RelativeLayout noConnectDeviceLayout;

  @NonNull
  public final LinearLayout noTemplateContactLayout;

  @NonNull
  public final TextView sbztTv;

  @NonNull
  public final TextView sbztTv2;

  @NonNull
  public final TextView sbztTv4;

  @NonNull
  public final TextView sbztTv6;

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
  public final RelativeLayout showCountdownTimeLayout;

  @NonNull
  public final TextView showCountdownTimeTv;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null. The parameters are positional and many share a type, such as the 16
   * TextViews. Swapping two of them in the call inside bind would still compile but would bind the
   * wrong views.
   */
  private FragmentFshomeBinding(@NonNull LinearLayout rootView, @NonNull TextView btDeviceNameTv,
      @NonNull ImageView btDevicePermissionIv, @NonNull TextView btDevicePermissionTv,
      @NonNull ImageView btDevicePowerIv, @NonNull TextView btDevicePowerTv,
      @NonNull ImageView btDeviceStateIv, @NonNull TextView btDeviceStateTv,
      @NonNull TextView btDeviceYlTv, @NonNull TextView btDeviceYlTv1,
      @NonNull ImageView detailsRzIv, @NonNull LinearLayout gotoQhDevice,
      @NonNull LinearLayout gotoQhDevice1, @NonNull LinearLayout gotoRealNameLayout,
      @NonNull LinearLayout gotoTemplateLayout, @NonNull TextView gotoTemplateTv,
      @NonNull LinearLayout gotoZfLayout, @NonNull LinearLayout haveConnectDeviceLayout,
      @NonNull LinearLayout haveTemplateContactLayout, @NonNull RelativeLayout homeGotoCreate,
      @NonNull RelativeLayout homeGotoInhome, @NonNull RelativeLayout homeGotoReceive,
      @NonNull RelativeLayout homeGotoSos, @NonNull TextView homeTv1,
      @NonNull RelativeLayout noConnectDeviceLayout,
      @NonNull LinearLayout noTemplateContactLayout, @NonNull TextView sbztTv,
      @NonNull TextView sbztTv2, @NonNull TextView sbztTv4, @NonNull TextView sbztTv6,
      @NonNull RelativeLayout sendWho1Layout, @NonNull RelativeLayout sendWho2Layout,
      @NonNull RelativeLayout sendWho3Layout, @NonNull TextView sendWhoTv1,
      @NonNull TextView sendWhoTv2, @NonNull TextView sendWhoTv3,
      @NonNull RelativeLayout showCountdownTimeLayout, @NonNull TextView showCountdownTimeTv) {
    // Plain assignments with no checks. Validation happens entirely in bind before this runs.
    this.rootView = rootView;
    this.btDeviceNameTv = btDeviceNameTv;
    this.btDevicePermissionIv = btDevicePermissionIv;
    this.btDevicePermissionTv = btDevicePermissionTv;
    this.btDevicePowerIv = btDevicePowerIv;
    this.btDevicePowerTv = btDevicePowerTv;
    this.btDeviceStateIv = btDeviceStateIv;
    this.btDeviceStateTv = btDeviceStateTv;
    this.btDeviceYlTv = btDeviceYlTv;
    this.btDeviceYlTv1 = btDeviceYlTv1;
    this.detailsRzIv = detailsRzIv;
    this.gotoQhDevice = gotoQhDevice;
    this.gotoQhDevice1 = gotoQhDevice1;
    this.gotoRealNameLayout = gotoRealNameLayout;
    this.gotoTemplateLayout = gotoTemplateLayout;
    this.gotoTemplateTv = gotoTemplateTv;
    this.gotoZfLayout = gotoZfLayout;
    this.haveConnectDeviceLayout = haveConnectDeviceLayout;
    this.haveTemplateContactLayout = haveTemplateContactLayout;
    this.homeGotoCreate = homeGotoCreate;
    this.homeGotoInhome = homeGotoInhome;
    this.homeGotoReceive = homeGotoReceive;
    this.homeGotoSos = homeGotoSos;
    this.homeTv1 = homeTv1;
    this.noConnectDeviceLayout = noConnectDeviceLayout;
    this.noTemplateContactLayout = noTemplateContactLayout;
    this.sbztTv = sbztTv;
    this.sbztTv2 = sbztTv2;
    this.sbztTv4 = sbztTv4;
    this.sbztTv6 = sbztTv6;
    this.sendWho1Layout = sendWho1Layout;
    this.sendWho2Layout = sendWho2Layout;
    this.sendWho3Layout = sendWho3Layout;
    this.sendWhoTv1 = sendWhoTv1;
    this.sendWhoTv2 = sendWhoTv2;
    this.sendWhoTv3 = sendWhoTv3;
    this.showCountdownTimeLayout = showCountdownTimeLayout;
    this.showCountdownTimeTv = showCountdownTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentFshomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params for the root
    // element. The root's layout_width and layout_height from the XML are not applied until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFshomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach. With true,
    // inflate would return the parent instead of the layout's root, and bind would then search and
    // cast the wrong view. The parent is still passed so that the root gets layout params suited
    // to it.
    View root = inflater.inflate(R.layout.fragment_fshome, parent, false);
    // Attaching happens here instead. A caller passing true must also pass a non-null parent, or
    // addView is invoked on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFshomeBinding bind(@NonNull View rootView) {
    // Stops at the first view that cannot be found and reports its id.
    int id;
    // A labeled block replaces nested ifs. Any break skips the return and falls through to the
    // throw below, with id still holding the id that failed.
    missingId: {
      // findViewById checks rootView itself and then its descendants, so a view nested at any
      // depth is found. If two views share an id, the first one met in the traversal is bound.
      id = R.id.bt_device_name_tv;
      TextView btDeviceNameTv = rootView.findViewById(id);
      if (btDeviceNameTv == null) {
        break missingId;
      }

      // Lookups run in field declaration order, which fixes which id is reported when several are
      // missing: the earliest one in this sequence.
      id = R.id.bt_device_permission_iv;
      ImageView btDevicePermissionIv = rootView.findViewById(id);
      if (btDevicePermissionIv == null) {
        break missingId;
      }

      id = R.id.bt_device_permission_tv;
      TextView btDevicePermissionTv = rootView.findViewById(id);
      if (btDevicePermissionTv == null) {
        break missingId;
      }

      id = R.id.bt_device_power_iv;
      ImageView btDevicePowerIv = rootView.findViewById(id);
      if (btDevicePowerIv == null) {
        break missingId;
      }

      id = R.id.bt_device_power_tv;
      TextView btDevicePowerTv = rootView.findViewById(id);
      if (btDevicePowerTv == null) {
        break missingId;
      }

      id = R.id.bt_device_state_iv;
      ImageView btDeviceStateIv = rootView.findViewById(id);
      if (btDeviceStateIv == null) {
        break missingId;
      }

      id = R.id.bt_device_state_tv;
      TextView btDeviceStateTv = rootView.findViewById(id);
      if (btDeviceStateTv == null) {
        break missingId;
      }

      id = R.id.bt_device_yl_tv;
      TextView btDeviceYlTv = rootView.findViewById(id);
      if (btDeviceYlTv == null) {
        break missingId;
      }

      id = R.id.bt_device_yl_tv1;
      TextView btDeviceYlTv1 = rootView.findViewById(id);
      if (btDeviceYlTv1 == null) {
        break missingId;
      }

      id = R.id.details_rz_iv;
      ImageView detailsRzIv = rootView.findViewById(id);
      if (detailsRzIv == null) {
        break missingId;
      }

      // gotoQhDevice and gotoQhDevice1 have separate ids and are looked up separately. Both must
      // exist even if only one is shown at a time.
      id = R.id.goto_qh_device;
      LinearLayout gotoQhDevice = rootView.findViewById(id);
      if (gotoQhDevice == null) {
        break missingId;
      }

      id = R.id.goto_qh_device1;
      LinearLayout gotoQhDevice1 = rootView.findViewById(id);
      if (gotoQhDevice1 == null) {
        break missingId;
      }

      id = R.id.goto_real_name_layout;
      LinearLayout gotoRealNameLayout = rootView.findViewById(id);
      if (gotoRealNameLayout == null) {
        break missingId;
      }

      id = R.id.goto_template_layout;
      LinearLayout gotoTemplateLayout = rootView.findViewById(id);
      if (gotoTemplateLayout == null) {
        break missingId;
      }

      id = R.id.goto_template_tv;
      TextView gotoTemplateTv = rootView.findViewById(id);
      if (gotoTemplateTv == null) {
        break missingId;
      }

      id = R.id.goto_zf_layout;
      LinearLayout gotoZfLayout = rootView.findViewById(id);
      if (gotoZfLayout == null) {
        break missingId;
      }

      id = R.id.have_connect_device_layout;
      LinearLayout haveConnectDeviceLayout = rootView.findViewById(id);
      if (haveConnectDeviceLayout == null) {
        break missingId;
      }

      id = R.id.have_template_contact_layout;
      LinearLayout haveTemplateContactLayout = rootView.findViewById(id);
      if (haveTemplateContactLayout == null) {
        break missingId;
      }

      id = R.id.home_goto_create;
      RelativeLayout homeGotoCreate = rootView.findViewById(id);
      if (homeGotoCreate == null) {
        break missingId;
      }

      id = R.id.home_goto_inhome;
      RelativeLayout homeGotoInhome = rootView.findViewById(id);
      if (homeGotoInhome == null) {
        break missingId;
      }

      id = R.id.home_goto_receive;
      RelativeLayout homeGotoReceive = rootView.findViewById(id);
      if (homeGotoReceive == null) {
        break missingId;
      }

      id = R.id.home_goto_sos;
      RelativeLayout homeGotoSos = rootView.findViewById(id);
      if (homeGotoSos == null) {
        break missingId;
      }

      // Example: if the layout lacks home_tv1, the 22 lookups before this succeed, id becomes
      // R.id.home_tv1, findViewById returns null, and the break sends control to the throw with
      // that id.
      id = R.id.home_tv1;
      TextView homeTv1 = rootView.findViewById(id);
      if (homeTv1 == null) {
        break missingId;
      }

      // noConnectDeviceLayout is bound as a RelativeLayout while haveConnectDeviceLayout is a
      // LinearLayout. Each must match its element in the XML.
      id = R.id.no_connect_device_layout;
      RelativeLayout noConnectDeviceLayout = rootView.findViewById(id);
      if (noConnectDeviceLayout == null) {
        break missingId;
      }

      id = R.id.no_template_contact_layout;
      LinearLayout noTemplateContactLayout = rootView.findViewById(id);
      if (noTemplateContactLayout == null) {
        break missingId;
      }

      id = R.id.sbzt_tv;
      TextView sbztTv = rootView.findViewById(id);
      if (sbztTv == null) {
        break missingId;
      }

      id = R.id.sbzt_tv2;
      TextView sbztTv2 = rootView.findViewById(id);
      if (sbztTv2 == null) {
        break missingId;
      }

      id = R.id.sbzt_tv4;
      TextView sbztTv4 = rootView.findViewById(id);
      if (sbztTv4 == null) {
        break missingId;
      }

      id = R.id.sbzt_tv6;
      TextView sbztTv6 = rootView.findViewById(id);
      if (sbztTv6 == null) {
        break missingId;
      }

      // The three sendWho layouts and their three TextViews are bound as independent views.
      // Nothing here links a layout to its TextView.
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

      id = R.id.show_countdown_time_layout;
      RelativeLayout showCountdownTimeLayout = rootView.findViewById(id);
      if (showCountdownTimeLayout == null) {
        break missingId;
      }

      // This is the last of the 37 lookups. Only when it succeeds does control reach the
      // constructor call below.
      id = R.id.show_countdown_time_tv;
      TextView showCountdownTimeTv = rootView.findViewById(id);
      if (showCountdownTimeTv == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only now, after all children are found. The argument
      // order mirrors the constructor's parameter list exactly and must be kept in step with it.
      return new FragmentFshomeBinding((LinearLayout) rootView, btDeviceNameTv, btDevicePermissionIv,
          btDevicePermissionTv, btDevicePowerIv, btDevicePowerTv, btDeviceStateIv, btDeviceStateTv,
          btDeviceYlTv, btDeviceYlTv1, detailsRzIv, gotoQhDevice, gotoQhDevice1, gotoRealNameLayout,
          gotoTemplateLayout, gotoTemplateTv, gotoZfLayout, haveConnectDeviceLayout,
          haveTemplateContactLayout, homeGotoCreate, homeGotoInhome, homeGotoReceive, homeGotoSos,
          homeTv1, noConnectDeviceLayout, noTemplateContactLayout, sbztTv, sbztTv2, sbztTv4,
          sbztTv6, sendWho1Layout, sendWho2Layout, sendWho3Layout, sendWhoTv1, sendWhoTv2,
          sendWhoTv3, showCountdownTimeLayout, showCountdownTimeTv);
    }
    // Converts the numeric id into its resource name in package:type/entry form, e.g. ending in
    // id/home_tv1, so the error names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method is declared NonNull, so a missing view is reported by throwing rather than by
    // returning null. The failure appears at bind time, not later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
