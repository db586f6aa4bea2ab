/*
 * Binds the dialog_allqx layout, whose root is a LinearLayout, to seven typed fields: one
 * RelativeLayout, two LinearLayouts, two TextViews and two ImageViews. inflate builds the tree
 * from R.layout.dialog_allqx and hands the root to bind. bind checks the seven ids in declaration
 * order and either returns a fully populated binding or throws for the first absent one, so no
 * field of a constructed binding is null.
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
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DialogAllqxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout closeBt;

  @NonNull
  public final LinearLayout gotoSetAdd;

  @NonNull
  public final LinearLayout gotoSetRealname;

  @NonNull
  public final TextView gotoSetRealnameTv;

  @NonNull
  public final ImageView iconRealname;

  @NonNull
  public final ImageView iconSet;

  @NonNull
  public final TextView titleTips;

  private DialogAllqxBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout closeBt,
      @NonNull LinearLayout gotoSetAdd, @NonNull LinearLayout gotoSetRealname,
      @NonNull TextView gotoSetRealnameTv, @NonNull ImageView iconRealname,
      @NonNull ImageView iconSet, @NonNull TextView titleTips) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.gotoSetAdd = gotoSetAdd;
    this.gotoSetRealname = gotoSetRealname;
    this.gotoSetRealnameTv = gotoSetRealnameTv;
    this.iconRealname = iconRealname;
    this.iconSet = iconSet;
    this.titleTips = titleTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllqxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllqxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the inflated root itself rather than the
    // parent. Attaching, when requested, happens next and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_allqx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllqxBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed findViewById leaves id pointing at that view. If close_bt and goto_set_add are
    // found but goto_set_realname is not, the exception names goto_set_realname and none of the
    // later ids are checked.
    missingId: {
      id = R.id.close_bt;
      RelativeLayout closeBt = rootView.findViewById(id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.goto_set_add;
      LinearLayout gotoSetAdd = rootView.findViewById(id);
      if (gotoSetAdd == null) {
        break missingId;
      }

      id = R.id.goto_set_realname;
      LinearLayout gotoSetRealname = rootView.findViewById(id);
      if (gotoSetRealname == null) {
        break missingId;
      }

      id = R.id.goto_set_realname_tv;
      TextView gotoSetRealnameTv = rootView.findViewById(id);
      if (gotoSetRealnameTv == null) {
        break missingId;
      }

      id = R.id.icon_realname;
      ImageView iconRealname = rootView.findViewById(id);
      if (iconRealname == null) {
        break missingId;
      }

      id = R.id.icon_set;
      ImageView iconSet = rootView.findViewById(id);
      if (iconSet == null) {
        break missingId;
      }

      id = R.id.title_tips;
      TextView titleTips = rootView.findViewById(id);
      if (titleTips == null) {
        break missingId;
      }

      return new DialogAllqxBinding((LinearLayout) rootView, closeBt, gotoSetAdd, gotoSetRealname,
          gotoSetRealnameTv, iconRealname, iconSet, titleTips);
    }
    // getResourceName turns the numeric id back into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
