/*
 * Maps the layout_smsg layout, a RelativeLayout root with an image and a text view, onto final
 * fields. inflate creates the view tree and optionally adds it to a parent. bind then checks that
 * both children exist before building the object.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutSmsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final TextView nameSmsg;

  private LayoutSmsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delIv,
      @NonNull TextView nameSmsg) {
    this.rootView = rootView;
    this.delIv = delIv;
    this.nameSmsg = nameSmsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the returned root is the layout's own. If
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_smsg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.del_iv;
      ImageView delIv = rootView.findViewById(id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.name_smsg;
      TextView nameSmsg = rootView.findViewById(id);
      if (nameSmsg == null) {
        break missingId;
      }

      return new LayoutSmsgBinding((RelativeLayout) rootView, delIv, nameSmsg);
    }
    // getResourceName turns the int ID back into a name ending in :id/name_smsg or :id/del_iv for
    // the message. It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
