/*
 * Binds the views of the fragment_home layout to typed, non-null fields. inflate builds the tree,
 * bind finds each of the 22 required children under the root in a fixed order, and only when all
 * are present does the private constructor store them together with the root. Several ids, such as
 * viewpager, indicator and tv_vp, are also looked up by FragmentHome1Binding. Each bind searches
 * only the tree it is given, so the two bindings never share views.
 */
package com.example.xsapp.databinding;

import CustomView.BatteryView;
import CustomView.SlidingIndicator;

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
import androidx.viewpager.widget.ViewPager;

import com.example.xsapp.R;

/**
 * Exposes its views as public final fields, so callers read them directly and cannot reassign them
 * after bind.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root stays private and is returned only by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BatteryView batterview;

  @NonNull
  public final TextView bdCardTv;

  @NonNull
  public final TextView btPowerTv;

  @NonNull
  public final LinearLayout connectBt;

  @NonNull
  public final ImageView homeBtStateIv;

  @NonNull
  public final ImageView homeSaveIv;

  @NonNull
  public final ImageView homeSosIv;

  @NonNull
  public final ImageView homeStallerIv;

  @NonNull
  public final ImageView homeTrackRecordIv;

  @NonNull
  public final SlidingIndicator indicator;

  @NonNull
  public final LinearLayout intentWeather;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView tempLocHome;

  @NonNull
  public final TextView tempTvHome;

  @NonNull
  public final TextView tvVp;

  @NonNull
  public final TextView userNameTvHome;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final TextView weatherCityTv;

  @NonNull
  public final ImageView weatherHomeIv;

  @NonNull
  public final LinearLayout weatherHomeRefreshIv;

  @NonNull
  public final TextView weatherHomeTimeTv;

  @NonNull
  public final TextView weatherLatlntTv;

  /**
   * Only bind calls this, once every lookup has returned a view, so no argument can be null when
   * it runs.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull BatteryView batterview,
      @NonNull TextView bdCardTv, @NonNull TextView btPowerTv, @NonNull LinearLayout connectBt,
      @NonNull ImageView homeBtStateIv, @NonNull ImageView homeSaveIv, @NonNull ImageView homeSosIv,
      @NonNull ImageView homeStallerIv, @NonNull ImageView homeTrackRecordIv,
      @NonNull SlidingIndicator indicator, @NonNull LinearLayout intentWeather,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView tempLocHome,
      @NonNull TextView tempTvHome, @NonNull TextView tvVp, @NonNull TextView userNameTvHome,
      @NonNull ViewPager viewpager, @NonNull TextView weatherCityTv,
      @NonNull ImageView weatherHomeIv, @NonNull LinearLayout weatherHomeRefreshIv,
      @NonNull TextView weatherHomeTimeTv, @NonNull TextView weatherLatlntTv) {
    this.rootView = rootView;
    this.batterview = batterview;
    this.bdCardTv = bdCardTv;
    this.btPowerTv = btPowerTv;
    this.connectBt = connectBt;
    this.homeBtStateIv = homeBtStateIv;
    this.homeSaveIv = homeSaveIv;
    this.homeSosIv = homeSosIv;
    this.homeStallerIv = homeStallerIv;
    this.homeTrackRecordIv = homeTrackRecordIv;
    this.indicator = indicator;
    this.intentWeather = intentWeather;
    this.relativeLayout1 = relativeLayout1;
    this.tempLocHome = tempLocHome;
    this.tempTvHome = tempTvHome;
    this.tvVp = tvVp;
    this.userNameTvHome = userNameTvHome;
    this.viewpager = viewpager;
    this.weatherCityTv = weatherCityTv;
    this.weatherHomeIv = weatherHomeIv;
    this.weatherHomeRefreshIv = weatherHomeRefreshIv;
    this.weatherHomeTimeTv = weatherHomeTimeTv;
    this.weatherLatlntTv = weatherLatlntTv;
  }

  /**
   * Gives back the instance handed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller decides later where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of parent, while a
    // non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching after inflation requires a non-null parent whenever the flag is true. The view is
    // added before the lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any root that contains these ids, whether it came from inflate or from a view the
   * caller already holds.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path below, skipping construction
    // entirely.
    missingId: {
      // The first absent id in this order is the one reported, and later ids are never checked.
      // The assignment's declared type fixes the class each view must have:
      // weather_home_refresh_iv, for example, has to be a LinearLayout.
      id = R.id.batterview;
      BatteryView batterview = rootView.findViewById(id);
      if (batterview == null) {
        break missingId;
      }

      id = R.id.bd_card_tv;
      TextView bdCardTv = rootView.findViewById(id);
      if (bdCardTv == null) {
        break missingId;
      }

      id = R.id.bt_power_tv;
      TextView btPowerTv = rootView.findViewById(id);
      if (btPowerTv == null) {
        break missingId;
      }

      id = R.id.connect_bt;
      LinearLayout connectBt = rootView.findViewById(id);
      if (connectBt == null) {
        break missingId;
      }

      id = R.id.home_bt_state_iv;
      ImageView homeBtStateIv = rootView.findViewById(id);
      if (homeBtStateIv == null) {
        break missingId;
      }

      id = R.id.home_save_iv;
      ImageView homeSaveIv = rootView.findViewById(id);
      if (homeSaveIv == null) {
        break missingId;
      }

      id = R.id.home_sos_iv;
      ImageView homeSosIv = rootView.findViewById(id);
      if (homeSosIv == null) {
        break missingId;
      }

      id = R.id.home_staller_iv;
      ImageView homeStallerIv = rootView.findViewById(id);
      if (homeStallerIv == null) {
        break missingId;
      }

      id = R.id.home_track_record_iv;
      ImageView homeTrackRecordIv = rootView.findViewById(id);
      if (homeTrackRecordIv == null) {
        break missingId;
      }

      id = R.id.indicator;
      SlidingIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.intent_weather;
      LinearLayout intentWeather = rootView.findViewById(id);
      if (intentWeather == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.temp_loc_home;
      TextView tempLocHome = rootView.findViewById(id);
      if (tempLocHome == null) {
        break missingId;
      }

      id = R.id.temp_tv_home;
      TextView tempTvHome = rootView.findViewById(id);
      if (tempTvHome == null) {
        break missingId;
      }

      id = R.id.tv_vp;
      TextView tvVp = rootView.findViewById(id);
      if (tvVp == null) {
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

      id = R.id.weather_city_tv;
      TextView weatherCityTv = rootView.findViewById(id);
      if (weatherCityTv == null) {
        break missingId;
      }

      id = R.id.weather_home_iv;
      ImageView weatherHomeIv = rootView.findViewById(id);
      if (weatherHomeIv == null) {
        break missingId;
      }

      id = R.id.weather_home_refresh_iv;
      LinearLayout weatherHomeRefreshIv = rootView.findViewById(id);
      if (weatherHomeRefreshIv == null) {
        break missingId;
      }

      id = R.id.weather_home_time_tv;
      TextView weatherHomeTimeTv = rootView.findViewById(id);
      if (weatherHomeTimeTv == null) {
        break missingId;
      }

      id = R.id.weather_latlnt_tv;
      TextView weatherLatlntTv = rootView.findViewById(id);
      if (weatherLatlntTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another class fails with
      // ClassCastException after all children have been found.
      return new FragmentHomeBinding((LinearLayout) rootView, batterview, bdCardTv, btPowerTv,
          connectBt, homeBtStateIv, homeSaveIv, homeSosIv, homeStallerIv, homeTrackRecordIv,
          indicator, intentWeather, relativeLayout1, tempLocHome, tempTvHome, tvVp, userNameTvHome,
          viewpager, weatherCityTv, weatherHomeIv, weatherHomeRefreshIv, weatherHomeTimeTv,
          weatherLatlntTv);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view. Nothing is returned, so callers never receive a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
