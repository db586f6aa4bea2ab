/*
 * Binds the activity_signature layout to typed fields: an edit text, a text view, an image view
 * and an included bottom section, whose own binding object is nested inside this one. Both inflate
 * methods end in bind, which looks up each id in order and throws, naming the first one not found.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEt;

  /**
   * Holds a nested binding instead of a plain view; it is built from the view found under
   * R.id.dialog_bottom, and callers reach the included children through it.
   */
  @NonNull
  public final IncludeDialogBottomBinding dialogBottom;

  @NonNull
  public final TextView howmuchTv;

  @NonNull
  public final ImageView ivClearText;

  private ActivitySignatureBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEt,
      @NonNull IncludeDialogBottomBinding dialogBottom, @NonNull TextView howmuchTv,
      @NonNull ImageView ivClearText) {
    this.rootView = rootView;
    this.contentEt = contentEt;
    this.dialogBottom = dialogBottom;
    this.howmuchTv = howmuchTv;
    this.ivClearText = ivClearText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it, while
    // bind still receives the new root; attaching by hand requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.content_et;
      EditText contentEt = rootView.findViewById(id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.dialog_bottom;
      View dialogBottom = rootView.findViewById(id);
      if (dialogBottom == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before howmuch_tv and
      // iv_clear_text are checked, so any lookups it does run first.
      IncludeDialogBottomBinding binddialogBottom = IncludeDialogBottomBinding.bind(dialogBottom);

      id = R.id.howmuch_tv;
      TextView howmuchTv = rootView.findViewById(id);
      if (howmuchTv == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = rootView.findViewById(id);
      if (ivClearText == null) {
        break missingId;
      }

      return new ActivitySignatureBinding((LinearLayout) rootView, contentEt, binddialogBottom,
          howmuchTv, ivClearText);
    }
    // Turns the id left in place by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
