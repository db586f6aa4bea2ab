/*
 * Binds the item_scanble layout: a RelativeLayout root with one required TextView,
 * item_bluetooth_name. The inflate overloads inflate the root and optionally attach it, then bind
 * finds the text view and stores both views in a new instance. If the text view is missing, bind
 * throws a NullPointerException with the resource name of its id.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ItemScanbleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemBluetoothName;

  private ItemScanbleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemBluetoothName) {
    this.rootView = rootView;
    this.itemBluetoothName = itemBluetoothName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root here, which bind later casts to RelativeLayout;
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_scanble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_bluetooth_name;
      TextView itemBluetoothName = rootView.findViewById(id);
      if (itemBluetoothName == null) {
        break missingId;
      }

      return new ItemScanbleBinding((RelativeLayout) rootView, itemBluetoothName);
    }
    // Reachable only when item_bluetooth_name was not found, because it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
