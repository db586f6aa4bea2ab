/*
 * Holds typed references to the views of the fragment_home1 layout so callers can reach them
 * without their own lookups. Control runs through inflate, which builds the view tree, then bind,
 * which finds each of the 32 child views by id under the root and passes them to the private
 * constructor. getRoot hands back the root so a fragment can return it as its view. A binding
 * exists only when every lookup succeeds, so all public fields are non-null and stay fixed for the
 * life of the object. If any view is absent, bind throws instead of returning a partial binding.
 */
package com.example.xsapp.databinding;

import CustomView.BatteryView;
import CustomView.SlidingIndicator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.xsapp.R;

/**
 * Implements ViewBinding so that code written against that interface can reach the root through
 * getRoot without knowing this concrete class.
 */
public final class FragmentHome1Binding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which narrows the declared return type
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView assetIv;

  @NonNull
  public final BatteryView batterview;

  @NonNull
  public final ImageView btStateIvPoint;

  @NonNull
  public final LinearLayout connectBtLayout;

  @NonNull
  public final LinearLayout connectBtLayout1;

  @NonNull
  public final LinearLayout connectBtLayout2;

  @NonNull
  public final LinearLayout connectBtLayout4;

  @NonNull
  public final LinearLayout connectBtLayout5;

  @NonNull
  public final TextView homeBtPowerTv;

  @NonNull
  public final TextView homeBtSnumber;

  @NonNull
  public final TextView homeBtState;

  @NonNull
  public final TextView homeBtStateTv;

  @NonNull
  public final ImageView homeSaveIv;

  @NonNull
  public final TextView homeSaveTv;

  @NonNull
  public final ImageView homeSosIv;

  @NonNull
  public final TextView homeSosTv;

  @NonNull
  public final SlidingIndicator indicator;

  @NonNull
  public final TextView inquiryBtn;

  @NonNull
  public final ImageView isaddcontactIv;

  @NonNull
  public final TextView isaddcontactTv;

  @NonNull
  public final ImageView isrealnameIv;

  @NonNull
  public final TextView isrealnameTv;

  @NonNull
  public final TextView paymentBtn;

  @NonNull
  public final LinearLayout realnameLayout;

  @NonNull
  public final LinearLayout setContactLayout;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tvVp;

  @NonNull
  public final TextView tvVpTop;

  @NonNull
  public final TextView userNameTvHome;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final TextView zfgl;

  /**
   * Private, so instances come only from bind, after every argument has already been checked for
   * null; the constructor just stores the references.
   */
  private FragmentHome1Binding(@NonNull LinearLayout rootView, @NonNull ImageView assetIv,
      @NonNull BatteryView batterview, @NonNull ImageView btStateIvPoint,
      @NonNull LinearLayout connectBtLayout, @NonNull LinearLayout connectBtLayout1,
      @NonNull LinearLayout connectBtLayout2, @NonNull LinearLayout connectBtLayout4,
      @NonNull LinearLayout connectBtLayout5, @NonNull TextView homeBtPowerTv,
      @NonNull TextView homeBtSnumber, @NonNull TextView homeBtState, @NonNull TextView homeBtStateTv,
      @NonNull ImageView homeSaveIv, @NonNull TextView homeSaveTv, @NonNull ImageView homeSosIv,
      @NonNull TextView homeSosTv, @NonNull SlidingIndicator indicator,
      @NonNull TextView inquiryBtn, @NonNull ImageView isaddcontactIv,
      @NonNull TextView isaddcontactTv, @NonNull ImageView isrealnameIv,
      @NonNull TextView isrealnameTv, @NonNull TextView paymentBtn,
      @NonNull LinearLayout realnameLayout, @NonNull LinearLayout setContactLayout,
      @NonNull TextView tv11, @NonNull TextView tv22, @NonNull TextView tvVp,
      @NonNull TextView tvVpTop, @NonNull TextView userNameTvHome, @NonNull ViewPager viewpager,
      @NonNull TextView zfgl) {
    this.rootView = rootView;
    this.assetIv = assetIv;
    this.batterview = batterview;
    this.btStateIvPoint = btStateIvPoint;
    this.connectBtLayout = connectBtLayout;
    this.connectBtLayout1 = connectBtLayout1;
    this.connectBtLayout2 = connectBtLayout2;
    this.connectBtLayout4 = connectBtLayout4;
    this.connectBtLayout5 = connectBtLayout5;
    this.homeBtPowerTv = homeBtPowerTv;
    this.homeBtSnumber = homeBtSnumber;
    this.homeBtState = homeBtState;
    this.homeBtStateTv = homeBtStateTv;
    this.homeSaveIv = homeSaveIv;
    this.homeSaveTv = homeSaveTv;
    this.homeSosIv = homeSosIv;
    this.homeSosTv = homeSosTv;
    this.indicator = indicator;
    this.inquiryBtn = inquiryBtn;
    this.isaddcontactIv = isaddcontactIv;
    this.isaddcontactTv = isaddcontactTv;
    this.isrealnameIv = isrealnameIv;
    this.isrealnameTv = isrealnameTv;
    this.paymentBtn = paymentBtn;
    this.realnameLayout = realnameLayout;
    this.setContactLayout = setContactLayout;
    this.tv11 = tv11;
    this.tv22 = tv22;
    this.tvVp = tvVp;
    this.tvVpTop = tvVpTop;
    this.userNameTvHome = userNameTvHome;
    this.viewpager = viewpager;
    this.zfgl = zfgl;
  }

  /**
   * Returns the same view object that was passed to bind, not a new inflation, so repeated calls
   * give the same instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than parent,
    // which bind needs. When a parent is given, it is still used to build the root's layout
    // parameters. Attaching is done as a separate step below.
    View root = inflater.inflate(R.layout.fragment_home1, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null. The root is added before
    // bind runs, so if a lookup then fails, the view stays in parent even though no binding is
    // returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and holds every listed id, not only one
   * produced by inflate, for example a view that a fragment already holds.
   */
  @NonNull
  public static FragmentHome1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as a forward jump: every break skips the constructor call and lands
    // on the throw below, with id still holding the lookup that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent id, so if both asset_iv and
      // zfgl are missing, only asset_iv is reported. findViewById is generic, so a view with the
      // right id but the wrong class fails with ClassCastException at the assignment, not through
      // the missing-view path.
      id = R.id.asset_iv;
      ImageView assetIv = rootView.findViewById(id);
      if (assetIv == null) {
        break missingId;
      }

      id = R.id.batterview;
      BatteryView batterview = rootView.findViewById(id);
      if (batterview == null) {
        break missingId;
      }

      id = R.id.bt_state_iv_point;
      ImageView btStateIvPoint = rootView.findViewById(id);
      if (btStateIvPoint == null) {
        break missingId;
      }

      id = R.id.connect_bt_layout;
      LinearLayout connectBtLayout = rootView.findViewById(id);
      if (connectBtLayout == null) {
        break missingId;
      }

      id = R.id.connect_bt_layout1;
      LinearLayout connectBtLayout1 = rootView.findViewById(id);
      if (connectBtLayout1 == null) {
        break missingId;
      }

      id = R.id.connect_bt_layout2;
      LinearLayout connectBtLayout2 = rootView.findViewById(id);
      if (connectBtLayout2 == null) {
        break missingId;
      }

      id = R.id.connect_bt_layout4;
      LinearLayout connectBtLayout4 = rootView.findViewById(id);
      if (connectBtLayout4 == null) {
        break missingId;
      }

      id = R.id.connect_bt_layout5;
      LinearLayout connectBtLayout5 = rootView.findViewById(id);
      if (connectBtLayout5 == null) {
        break missingId;
      }

      id = R.id.home_bt_power_tv;
      TextView homeBtPowerTv = rootView.findViewById(id);
      if (homeBtPowerTv == null) {
        break missingId;
      }

      id = R.id.home_bt_snumber;
      TextView homeBtSnumber = rootView.findViewById(id);
      if (homeBtSnumber == null) {
        break missingId;
      }

      id = R.id.home_bt_state;
      TextView homeBtState = rootView.findViewById(id);
      if (homeBtState == null) {
        break missingId;
      }

      id = R.id.home_bt_state_tv;
      TextView homeBtStateTv = rootView.findViewById(id);
      if (homeBtStateTv == null) {
        break missingId;
      }

      id = R.id.home_save_iv;
      ImageView homeSaveIv = rootView.findViewById(id);
      if (homeSaveIv == null) {
        break missingId;
      }

      id = R.id.home_save_tv;
      TextView homeSaveTv = rootView.findViewById(id);
      if (homeSaveTv == null) {
        break missingId;
      }

      id = R.id.home_sos_iv;
      ImageView homeSosIv = rootView.findViewById(id);
      if (homeSosIv == null) {
        break missingId;
      }

      id = R.id.home_sos_tv;
      TextView homeSosTv = rootView.findViewById(id);
      if (homeSosTv == null) {
        break missingId;
      }

      id = R.id.indicator;
      SlidingIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.inquiry_btn;
      TextView inquiryBtn = rootView.findViewById(id);
      if (inquiryBtn == null) {
        break missingId;
      }

      id = R.id.isaddcontact_iv;
      ImageView isaddcontactIv = rootView.findViewById(id);
      if (isaddcontactIv == null) {
        break missingId;
      }

      id = R.id.isaddcontact_tv;
      TextView isaddcontactTv = rootView.findViewById(id);
      if (isaddcontactTv == null) {
        break missingId;
      }

      id = R.id.isrealname_iv;
      ImageView isrealnameIv = rootView.findViewById(id);
      if (isrealnameIv == null) {
        break missingId;
      }

      id = R.id.isrealname_tv;
      TextView isrealnameTv = rootView.findViewById(id);
      if (isrealnameTv == null) {
        break missingId;
      }

      id = R.id.payment_btn;
      TextView paymentBtn = rootView.findViewById(id);
      if (paymentBtn == null) {
        break missingId;
      }

      id = R.id.realname_layout;
      LinearLayout realnameLayout = rootView.findViewById(id);
      if (realnameLayout == null) {
        break missingId;
      }

      id = R.id.set_contact_layout;
      LinearLayout setContactLayout = rootView.findViewById(id);
      if (setContactLayout == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv_vp;
      TextView tvVp = rootView.findViewById(id);
      if (tvVp == null) {
        break missingId;
      }

      id = R.id.tv_vp_top;
      TextView tvVpTop = rootView.findViewById(id);
      if (tvVpTop == null) {
        break missingId;
      }

      id = R.id.user_name_tv_home;
      TextView userNameTvHome = rootView.findViewById(id);
      if (userNameTvHome == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.zfgl;
      TextView zfgl = rootView.findViewById(id);
      if (zfgl == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentHome1Binding((LinearLayout) rootView, assetIv, batterview, btStateIvPoint,
          connectBtLayout, connectBtLayout1, connectBtLayout2, connectBtLayout4, connectBtLayout5,
          homeBtPowerTv, homeBtSnumber, homeBtState, homeBtStateTv, homeSaveIv, homeSaveTv,
          homeSosIv, homeSosTv, indicator, inquiryBtn, isaddcontactIv, isaddcontactTv, isrealnameIv,
          isrealnameTv, paymentBtn, realnameLayout, setContactLayout, tv11, tv22, tvVp, tvVpTop,
          userNameTvHome, viewpager, zfgl);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing tv_vp yields a name ending in id/tv_vp.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException that carries the resource name signals a layout lacking a required
    // view. No binding object is produced in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
