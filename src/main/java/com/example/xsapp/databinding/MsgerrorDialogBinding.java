/*
 * Inflates or binds the msgerror_dialog layout and holds typed references to its four child views
 * and its LinearLayout root. Both inflate overloads end in bind. bind looks each view up by ID in
 * a fixed order and stops at the first one that is absent. The fields are final and set once in
 * the private constructor, so a binding always points at one view tree.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class MsgerrorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeErrorBt;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView msgErrorTips;

  @NonNull
  public final Button sureErrorBt;

  private MsgerrorDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeErrorBt,
      @NonNull TextView content, @NonNull TextView msgErrorTips, @NonNull Button sureErrorBt) {
    this.rootView = rootView;
    this.closeErrorBt = closeErrorBt;
    this.content = content;
    this.msgErrorTips = msgErrorTips;
    this.sureErrorBt = sureErrorBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgerrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes get no container to build
    // layout params from, and the caller must place the root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgerrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens next. A true attachToParent needs a non-null parent, or addView cannot be called.
    View root = inflater.inflate(R.layout.msgerror_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgerrorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the ID of the
    // first missing view. For example, if close_error_bt is found but content is not, the message
    // names content and the last two lookups are skipped.
    missingId: {
      id = R.id.close_error_bt;
      ImageView closeErrorBt = rootView.findViewById(id);
      if (closeErrorBt == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.msg_error_tips;
      TextView msgErrorTips = rootView.findViewById(id);
      if (msgErrorTips == null) {
        break missingId;
      }

      id = R.id.sure_error_bt;
      Button sureErrorBt = rootView.findViewById(id);
      if (sureErrorBt == null) {
        break missingId;
      }

      return new MsgerrorDialogBinding((LinearLayout) rootView, closeErrorBt, content,
          msgErrorTips, sureErrorBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
