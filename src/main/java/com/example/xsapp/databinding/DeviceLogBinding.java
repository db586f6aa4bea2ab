/*
 * Binds the device_log layout's three TextViews to fields of one object over its LinearLayout
 * root. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each child by id in a fixed order and constructs the binding only when all three are found;
 * otherwise it throws, naming the first missing id.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DeviceLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView logContent;

  @NonNull
  public final TextView recordLogTime;

  private DeviceLogBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceName,
      @NonNull TextView logContent, @NonNull TextView recordLogTime) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.logContent = logContent;
    this.recordLogTime = recordLogTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // attachment is done separately below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.device_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceLogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block, past the return, to the throw. For example, if
    // device_name is found but log_content is not, id still equals R.id.log_content there and the
    // message names it.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.log_content;
      TextView logContent = rootView.findViewById(id);
      if (logContent == null) {
        break missingId;
      }

      id = R.id.record_log_time;
      TextView recordLogTime = rootView.findViewById(id);
      if (recordLogTime == null) {
        break missingId;
      }

      return new DeviceLogBinding((LinearLayout) rootView, deviceName, logContent, recordLogTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
