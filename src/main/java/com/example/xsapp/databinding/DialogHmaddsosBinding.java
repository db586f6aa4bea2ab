/*
 * Binds the dialog_hmaddsos layout to six views under a LinearLayout root: two Buttons, two
 * EditTexts, an ImageView and a TextView. inflate creates the tree from R.layout.dialog_hmaddsos
 * and always finishes through bind. bind resolves auth_do_btn, enter_addressphone, enter_useret,
 * hmadd_close_bt, hmadd_save_bt and hmadd_title_tips in that order. The binding is built only when
 * all six are found, so callers can use every field without null checks; otherwise an exception
 * names the first absent id.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DialogHmaddsosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button authDoBtn;

  /**
   * EditText found at R.id.enter_addressphone. The field keeps the view itself, so reading its
   * text gives whatever is currently typed.
   */
  @NonNull
  public final EditText enterAddressphone;

  @NonNull
  public final EditText enterUseret;

  @NonNull
  public final ImageView hmaddCloseBt;

  @NonNull
  public final Button hmaddSaveBt;

  @NonNull
  public final TextView hmaddTitleTips;

  private DialogHmaddsosBinding(@NonNull LinearLayout rootView, @NonNull Button authDoBtn,
      @NonNull EditText enterAddressphone, @NonNull EditText enterUseret,
      @NonNull ImageView hmaddCloseBt, @NonNull Button hmaddSaveBt,
      @NonNull TextView hmaddTitleTips) {
    this.rootView = rootView;
    this.authDoBtn = authDoBtn;
    this.enterAddressphone = enterAddressphone;
    this.enterUseret = enterUseret;
    this.hmaddCloseBt = hmaddCloseBt;
    this.hmaddSaveBt = hmaddSaveBt;
    this.hmaddTitleTips = hmaddTitleTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHmaddsosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHmaddsosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step the parent only contributes layout params. When attachToParent is true, parent
    // must be non-null, since the root is then added to it.
    View root = inflater.inflate(R.layout.dialog_hmaddsos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHmaddsosBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Checks run in constructor-argument order. If auth_do_btn is found but enter_addressphone is
    // not, the block exits with id set to R.id.enter_addressphone and the remaining four ids are
    // never looked up.
    missingId: {
      id = R.id.auth_do_btn;
      Button authDoBtn = rootView.findViewById(id);
      if (authDoBtn == null) {
        break missingId;
      }

      id = R.id.enter_addressphone;
      EditText enterAddressphone = rootView.findViewById(id);
      if (enterAddressphone == null) {
        break missingId;
      }

      id = R.id.enter_useret;
      EditText enterUseret = rootView.findViewById(id);
      if (enterUseret == null) {
        break missingId;
      }

      id = R.id.hmadd_close_bt;
      ImageView hmaddCloseBt = rootView.findViewById(id);
      if (hmaddCloseBt == null) {
        break missingId;
      }

      id = R.id.hmadd_save_bt;
      Button hmaddSaveBt = rootView.findViewById(id);
      if (hmaddSaveBt == null) {
        break missingId;
      }

      id = R.id.hmadd_title_tips;
      TextView hmaddTitleTips = rootView.findViewById(id);
      if (hmaddTitleTips == null) {
        break missingId;
      }

      return new DialogHmaddsosBinding((LinearLayout) rootView, authDoBtn, enterAddressphone,
          enterUseret, hmaddCloseBt, hmaddSaveBt, hmaddTitleTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
