/*
 * Binds the activity_wd layout to typed references: a LinearLayout root with five ImageViews, ten
 * TextViews, four RelativeLayouts and an androidx RecyclerView, all final fields. Both inflate
 * overloads create the view tree and hand its root to bind, which resolves the twenty child ids
 * one after another and passes them to the private constructor. The first id not found stops
 * binding with a NullPointerException naming it, so a built binding holds no null view and offers
 * no way to replace one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityWdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView citySelectIv;

  @NonNull
  public final TextView cityStreetTv;

  @NonNull
  public final TextView cityStreetTv1;

  @NonNull
  public final TextView feelsWeatherTv;

  @NonNull
  public final ImageView latlngIv;

  @NonNull
  public final TextView latlngWeatherTv;

  @NonNull
  public final RelativeLayout relativeLayoutWeather1;

  @NonNull
  public final RelativeLayout relativeLayoutWeather2;

  @NonNull
  public final TextView rhValueTv;

  @NonNull
  public final RelativeLayout showNodataTv;

  @NonNull
  public final ImageView tempDetailTextIv;

  @NonNull
  public final TextView tempDetailTv;

  @NonNull
  public final TextView tempHlDetailTv;

  @NonNull
  public final TextView tempTv;

  @NonNull
  public final ImageView weaterFinish;

  @NonNull
  public final ImageView weaterFinish1;

  @NonNull
  public final RelativeLayout weatherDetailRefreshIv;

  @NonNull
  public final TextView weatherDetailTimeTv;

  /**
   * Only the RecyclerView reference is bound; no adapter or layout manager is attached in this
   * class.
   */
  @NonNull
  public final RecyclerView weatherRv;

  @NonNull
  public final TextView windValueTv;

  /**
   * Parameter order mirrors bind's lookup order. Many neighbours share a type, for instance
   * cityStreetTv and cityStreetTv1 or weaterFinish and weaterFinish1, so swapping two would
   * compile and bind each field to the other's view.
   */
  private ActivityWdBinding(@NonNull LinearLayout rootView, @NonNull ImageView citySelectIv,
      @NonNull TextView cityStreetTv, @NonNull TextView cityStreetTv1,
      @NonNull TextView feelsWeatherTv, @NonNull ImageView latlngIv,
      @NonNull TextView latlngWeatherTv, @NonNull RelativeLayout relativeLayoutWeather1,
      @NonNull RelativeLayout relativeLayoutWeather2, @NonNull TextView rhValueTv,
      @NonNull RelativeLayout showNodataTv, @NonNull ImageView tempDetailTextIv,
      @NonNull TextView tempDetailTv, @NonNull TextView tempHlDetailTv, @NonNull TextView tempTv,
      @NonNull ImageView weaterFinish, @NonNull ImageView weaterFinish1,
      @NonNull RelativeLayout weatherDetailRefreshIv, @NonNull TextView weatherDetailTimeTv,
      @NonNull RecyclerView weatherRv, @NonNull TextView windValueTv) {
    this.rootView = rootView;
    this.citySelectIv = citySelectIv;
    this.cityStreetTv = cityStreetTv;
    this.cityStreetTv1 = cityStreetTv1;
    this.feelsWeatherTv = feelsWeatherTv;
    this.latlngIv = latlngIv;
    this.latlngWeatherTv = latlngWeatherTv;
    this.relativeLayoutWeather1 = relativeLayoutWeather1;
    this.relativeLayoutWeather2 = relativeLayoutWeather2;
    this.rhValueTv = rhValueTv;
    this.showNodataTv = showNodataTv;
    this.tempDetailTextIv = tempDetailTextIv;
    this.tempDetailTv = tempDetailTv;
    this.tempHlDetailTv = tempHlDetailTv;
    this.tempTv = tempTv;
    this.weaterFinish = weaterFinish;
    this.weaterFinish1 = weaterFinish1;
    this.weatherDetailRefreshIv = weatherDetailRefreshIv;
    this.weatherDetailTimeTv = weatherDetailTimeTv;
    this.weatherRv = weatherRv;
    this.windValueTv = windValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so the binding and any caller share the
    // one view tree.
    return rootView;
  }

  @NonNull
  public static ActivityWdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root detached until the caller places
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root that bind
    // needs, while parent, if given, still shapes the root's layout params. With attachToParent
    // true, addView runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_wd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so if an id appears more than once,
      // the first view found in the tree is bound here.
      id = R.id.city_select_iv;
      ImageView citySelectIv = rootView.findViewById(id);
      if (citySelectIv == null) {
        break missingId;
      }

      id = R.id.city_street_tv;
      TextView cityStreetTv = rootView.findViewById(id);
      if (cityStreetTv == null) {
        break missingId;
      }

      id = R.id.city_street_tv1;
      TextView cityStreetTv1 = rootView.findViewById(id);
      if (cityStreetTv1 == null) {
        break missingId;
      }

      id = R.id.feels_weather_tv;
      TextView feelsWeatherTv = rootView.findViewById(id);
      if (feelsWeatherTv == null) {
        break missingId;
      }

      id = R.id.latlng_iv;
      ImageView latlngIv = rootView.findViewById(id);
      if (latlngIv == null) {
        break missingId;
      }

      id = R.id.latlng_weather_tv;
      TextView latlngWeatherTv = rootView.findViewById(id);
      if (latlngWeatherTv == null) {
        break missingId;
      }

      // The ids relativeLayout_weather1 and relativeLayout_weather2 mix case; the R.id names must
      // match the layout's spelling exactly for this to compile.
      id = R.id.relativeLayout_weather1;
      RelativeLayout relativeLayoutWeather1 = rootView.findViewById(id);
      if (relativeLayoutWeather1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_weather2;
      RelativeLayout relativeLayoutWeather2 = rootView.findViewById(id);
      if (relativeLayoutWeather2 == null) {
        break missingId;
      }

      id = R.id.rh_value_tv;
      TextView rhValueTv = rootView.findViewById(id);
      if (rhValueTv == null) {
        break missingId;
      }

      id = R.id.show_nodata_tv;
      // show_nodata_tv is read as a RelativeLayout. The generic findViewById casts at this
      // assignment, so a view of another class under this id throws ClassCastException, not the
      // NullPointerException below.
      RelativeLayout showNodataTv = rootView.findViewById(id);
      if (showNodataTv == null) {
        break missingId;
      }

      id = R.id.temp_detail_text_iv;
      ImageView tempDetailTextIv = rootView.findViewById(id);
      if (tempDetailTextIv == null) {
        break missingId;
      }

      id = R.id.temp_detail_tv;
      TextView tempDetailTv = rootView.findViewById(id);
      if (tempDetailTv == null) {
        break missingId;
      }

      id = R.id.temp_hl_detail_tv;
      TextView tempHlDetailTv = rootView.findViewById(id);
      if (tempHlDetailTv == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      TextView tempTv = rootView.findViewById(id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.weater_finish;
      ImageView weaterFinish = rootView.findViewById(id);
      if (weaterFinish == null) {
        break missingId;
      }

      id = R.id.weater_finish1;
      ImageView weaterFinish1 = rootView.findViewById(id);
      if (weaterFinish1 == null) {
        break missingId;
      }

      id = R.id.weather_detail_refresh_iv;
      RelativeLayout weatherDetailRefreshIv = rootView.findViewById(id);
      if (weatherDetailRefreshIv == null) {
        break missingId;
      }

      id = R.id.weather_detail_time_tv;
      TextView weatherDetailTimeTv = rootView.findViewById(id);
      if (weatherDetailTimeTv == null) {
        break missingId;
      }

      id = R.id.weather_rv;
      // RecyclerView here is the androidx class; a layout entry of an unrelated RecyclerView class
      // would fail the cast at this assignment.
      RecyclerView weatherRv = rootView.findViewById(id);
      if (weatherRv == null) {
        break missingId;
      }

      id = R.id.wind_value_tv;
      TextView windValueTv = rootView.findViewById(id);
      if (windValueTv == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check: a root of another type throws
      // ClassCastException only after all twenty lookups succeed.
      return new ActivityWdBinding((LinearLayout) rootView, citySelectIv, cityStreetTv,
          cityStreetTv1, feelsWeatherTv, latlngIv, latlngWeatherTv, relativeLayoutWeather1,
          relativeLayoutWeather2, rhValueTv, showNodataTv, tempDetailTextIv, tempDetailTv,
          tempHlDetailTv, tempTv, weaterFinish, weaterFinish1, weatherDetailRefreshIv,
          weatherDetailTimeTv, weatherRv, windValueTv);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    // getResourceName turns it into package:type/entry form, for example a name ending in
    // id/wind_value_tv when that is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
