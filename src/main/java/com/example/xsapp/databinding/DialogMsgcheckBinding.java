/*
 * Gives typed access to the eight views of the dialog_msgcheck layout, whose root is a
 * RelativeLayout. Both inflate overloads create that layout and pass its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind looks up every child by ID and calls the
 * private constructor only when all of them are found, so no instance holds a missing view. All
 * fields are final, which ties each binding to the single view tree it was built from.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DialogMsgcheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button checkBtnMc;

  @NonNull
  public final ImageView dismissMc;

  @NonNull
  public final RelativeLayout downPopuIv;

  @NonNull
  public final EditText mcTemplateEt;

  @NonNull
  public final TextView showcountTv;

  @NonNull
  public final TextView showtitlemc;

  @NonNull
  public final TextView showtitlemc1;

  @NonNull
  public final RecyclerView updateMcRv;

  private DialogMsgcheckBinding(@NonNull RelativeLayout rootView, @NonNull Button checkBtnMc,
      @NonNull ImageView dismissMc, @NonNull RelativeLayout downPopuIv,
      @NonNull EditText mcTemplateEt, @NonNull TextView showcountTv,
      @NonNull TextView showtitlemc, @NonNull TextView showtitlemc1,
      @NonNull RecyclerView updateMcRv) {
    this.rootView = rootView;
    this.checkBtnMc = checkBtnMc;
    this.dismissMc = dismissMc;
    this.downPopuIv = downPopuIv;
    this.mcTemplateEt = mcTemplateEt;
    this.showcountTv = showcountTv;
    this.showtitlemc = showtitlemc;
    this.showtitlemc1 = showtitlemc1;
    this.updateMcRv = updateMcRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgcheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgcheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view; on attach,
    // inflate would return parent instead. Attaching is done by hand on the next line, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_msgcheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgcheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before searching, so a break leaves id naming the absent view. For
    // example, a tree lacking dismiss_mc passes the check_btn_mc test, stops at the second test,
    // and the exception below reports dismiss_mc. Only the first absent view in this order is
    // reported.
    missingId: {
      id = R.id.check_btn_mc;
      Button checkBtnMc = rootView.findViewById(id);
      if (checkBtnMc == null) {
        break missingId;
      }

      id = R.id.dismiss_mc;
      ImageView dismissMc = rootView.findViewById(id);
      if (dismissMc == null) {
        break missingId;
      }

      id = R.id.down_popu_iv;
      RelativeLayout downPopuIv = rootView.findViewById(id);
      if (downPopuIv == null) {
        break missingId;
      }

      id = R.id.mc_template_et;
      EditText mcTemplateEt = rootView.findViewById(id);
      if (mcTemplateEt == null) {
        break missingId;
      }

      id = R.id.showcount_tv;
      TextView showcountTv = rootView.findViewById(id);
      if (showcountTv == null) {
        break missingId;
      }

      id = R.id.showtitlemc;
      TextView showtitlemc = rootView.findViewById(id);
      if (showtitlemc == null) {
        break missingId;
      }

      id = R.id.showtitlemc1;
      TextView showtitlemc1 = rootView.findViewById(id);
      if (showtitlemc1 == null) {
        break missingId;
      }

      id = R.id.update_mc_rv;
      RecyclerView updateMcRv = rootView.findViewById(id);
      if (updateMcRv == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the view passed to bind is not a
      // RelativeLayout, even when every child ID is present.
      return new DialogMsgcheckBinding((RelativeLayout) rootView, checkBtnMc, dismissMc,
          downPopuIv, mcTemplateEt, showcountTv, showtitlemc, showtitlemc1, updateMcRv);
    }
    // Only a break reaches this line; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
