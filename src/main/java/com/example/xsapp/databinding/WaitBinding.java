/*
 * Binds the wait layout, a LinearLayout holding an image view and a message text view, to typed
 * fields. inflate builds the tree and passes it to bind. bind checks both ids in order and throws
 * with the first one that is absent. getRoot returns the root cast to LinearLayout.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class WaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btPgb;

  @NonNull
  public final TextView tvDialogmsg;

  private WaitBinding(@NonNull LinearLayout rootView, @NonNull ImageView btPgb,
      @NonNull TextView tvDialogmsg) {
    this.rootView = rootView;
    this.btPgb = btPgb;
    this.tvDialogmsg = tvDialogmsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds the root to parent separately. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_pgb;
      ImageView btPgb = rootView.findViewById(id);
      if (btPgb == null) {
        break missingId;
      }

      id = R.id.tv_dialogmsg;
      TextView tvDialogmsg = rootView.findViewById(id);
      if (tvDialogmsg == null) {
        break missingId;
      }

      return new WaitBinding((LinearLayout) rootView, btPgb, tvDialogmsg);
    }
    // Reached only through a break. id still holds the id whose lookup returned null, for example
    // R.id.tv_dialogmsg when only the image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
