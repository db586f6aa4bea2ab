/*
 * Wraps an info row layout whose root is a LinearLayout, exposing a RelativeLayout container, an
 * image and two text views as fields. inflate builds the tree and hands the root to bind, which
 * finds the four views by id and only then calls the private constructor, so every field of an
 * instance is a found view.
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

public final class LayoutBdinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout copyBdLayout;

  @NonNull
  public final ImageView imageCopy;

  @NonNull
  public final TextView normaltv;

  @NonNull
  public final TextView valuetv;

  private LayoutBdinfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout copyBdLayout, @NonNull ImageView imageCopy,
      @NonNull TextView normaltv, @NonNull TextView valuetv) {
    this.rootView = rootView;
    this.copyBdLayout = copyBdLayout;
    this.imageCopy = imageCopy;
    this.normaltv = normaltv;
    this.valuetv = valuetv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBdinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBdinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; with attachToParent true it
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_bdinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBdinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. Order matters only for the message,
      // which names the first missing view; for example, it names copy_bd_layout if copy_bd_layout
      // and valuetv are both absent.
      id = R.id.copy_bd_layout;
      RelativeLayout copyBdLayout = rootView.findViewById(id);
      if (copyBdLayout == null) {
        break missingId;
      }

      id = R.id.image_copy;
      ImageView imageCopy = rootView.findViewById(id);
      if (imageCopy == null) {
        break missingId;
      }

      id = R.id.normaltv;
      TextView normaltv = rootView.findViewById(id);
      if (normaltv == null) {
        break missingId;
      }

      id = R.id.valuetv;
      TextView valuetv = rootView.findViewById(id);
      if (valuetv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new LayoutBdinfoBinding((LinearLayout) rootView, copyBdLayout, imageCopy, normaltv,
          valuetv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
