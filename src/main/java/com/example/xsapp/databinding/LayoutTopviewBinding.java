/*
 * Inflates or wraps the layout_topview layout, a LinearLayout root with a single TextView child,
 * and keeps typed references to both. bind fails with a NullPointerException if that child is
 * absent.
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

public final class LayoutTopviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView botToasttv;

  private LayoutTopviewBinding(@NonNull LinearLayout rootView, @NonNull TextView botToasttv) {
    this.rootView = rootView;
    this.botToasttv = botToasttv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root because attach is false. A true flag is honoured by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_topview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, a break can only mean bot_toasttv was not found, so the message always
    // names that id.
    missingId: {
      id = R.id.bot_toasttv;
      TextView botToasttv = rootView.findViewById(id);
      if (botToasttv == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout.
      return new LayoutTopviewBinding((LinearLayout) rootView, botToasttv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
