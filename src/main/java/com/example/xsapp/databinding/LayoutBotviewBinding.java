/*
 * Wraps a layout with a LinearLayout root and a single text view, bot_toasttv; inflate builds the
 * tree, and bind checks for that view before constructing the instance through the private
 * constructor.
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

public final class LayoutBotviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView botToasttv;

  private LayoutBotviewBinding(@NonNull LinearLayout rootView, @NonNull TextView botToasttv) {
    this.rootView = rootView;
    this.botToasttv = botToasttv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBotviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBotviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it;
    // otherwise the parent only shapes layout params.
    View root = inflater.inflate(R.layout.layout_botview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBotviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bot_toasttv;
      TextView botToasttv = rootView.findViewById(id);
      if (botToasttv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutBotviewBinding((LinearLayout) rootView, botToasttv);
    }
    // Only reached when bot_toasttv is missing, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
