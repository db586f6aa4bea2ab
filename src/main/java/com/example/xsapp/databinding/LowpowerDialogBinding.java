/*
 * Inflates or wraps the lowpower_dialog layout and binds its LinearLayout root and single Button.
 * Callers take the root from getRoot and the button from lowPowerBt, and bind throws a
 * NullPointerException if the button is missing.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LowpowerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button lowPowerBt;

  private LowpowerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button lowPowerBt) {
    this.rootView = rootView;
    this.lowPowerBt = lowPowerBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LowpowerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LowpowerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the LinearLayout root, not the parent, is passed to bind.
    // Attaching, if requested, follows with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.lowpower_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LowpowerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break here can only come from low_power_bt being absent, so that id always names the
    // failure.
    missingId: {
      id = R.id.low_power_bt;
      Button lowPowerBt = rootView.findViewById(id);
      if (lowPowerBt == null) {
        break missingId;
      }

      return new LowpowerDialogBinding((LinearLayout) rootView, lowPowerBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
