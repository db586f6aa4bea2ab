/*
 * Binds the activity_cp layout, which has a LinearLayout root holding a RelativeLayout, a
 * RecyclerView and a Button. inflate and bind together are the only way to build an instance. bind
 * fails on the first of the three ids it cannot find.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityCpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backSelectcity;

  @NonNull
  public final RecyclerView cityRv;

  @NonNull
  public final Button confirmCity;

  private ActivityCpBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backSelectcity, @NonNull RecyclerView cityRv,
      @NonNull Button confirmCity) {
    this.rootView = rootView;
    this.backSelectcity = backSelectcity;
    this.cityRv = cityRv;
    this.confirmCity = confirmCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; adding happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it identifies the view that was not
    // found, for example city_rv when the RecyclerView is absent.
    missingId: {
      id = R.id.back_selectcity;
      RelativeLayout backSelectcity = rootView.findViewById(id);
      if (backSelectcity == null) {
        break missingId;
      }

      id = R.id.city_rv;
      RecyclerView cityRv = rootView.findViewById(id);
      if (cityRv == null) {
        break missingId;
      }

      id = R.id.confirm_city;
      Button confirmCity = rootView.findViewById(id);
      if (confirmCity == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException.
      return new ActivityCpBinding((LinearLayout) rootView, backSelectcity, cityRv, confirmCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName supplies the id's package:id/name text for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
