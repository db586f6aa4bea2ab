/*
 * Exposes the views of a RelativeLayout-rooted layout: an image, an inner RelativeLayout, a button
 * and a RecyclerView. The inflate overloads load layout_ssd and pass the root to bind, which
 * confirms all four IDs resolve before building the binding.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutSsdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dismissSsd;

  @NonNull
  public final RelativeLayout downPopuIv;

  @NonNull
  public final Button saveBtnSsd;

  @NonNull
  public final RecyclerView updateContactRv;

  private LayoutSsdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dismissSsd,
      @NonNull RelativeLayout downPopuIv, @NonNull Button saveBtnSsd,
      @NonNull RecyclerView updateContactRv) {
    this.rootView = rootView;
    this.dismissSsd = dismissSsd;
    this.downPopuIv = downPopuIv;
    this.saveBtnSsd = saveBtnSsd;
    this.updateContactRv = updateContactRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSsdBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, so the root is returned
    // on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root even when a parent is given.
    // bind depends on that, since it casts the result to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_ssd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSsdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before testing. So when save_btn_ssd is missing, id equals
    // R.id.save_btn_ssd at the break and update_contact_rv is never searched.
    missingId: {
      id = R.id.dismiss_ssd;
      ImageView dismissSsd = rootView.findViewById(id);
      if (dismissSsd == null) {
        break missingId;
      }

      id = R.id.down_popu_iv;
      RelativeLayout downPopuIv = rootView.findViewById(id);
      if (downPopuIv == null) {
        break missingId;
      }

      id = R.id.save_btn_ssd;
      Button saveBtnSsd = rootView.findViewById(id);
      if (saveBtnSsd == null) {
        break missingId;
      }

      id = R.id.update_contact_rv;
      RecyclerView updateContactRv = rootView.findViewById(id);
      if (updateContactRv == null) {
        break missingId;
      }

      // All four views are non-null here; the root cast throws ClassCastException if the root of
      // layout_ssd is not a RelativeLayout.
      return new LayoutSsdBinding((RelativeLayout) rootView, dismissSsd, downPopuIv, saveBtnSsd,
          updateContactRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
