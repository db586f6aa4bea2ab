/*
 * Gives typed access to the five text views of the dialog_msgstate layout under a LinearLayout
 * root. inflate creates the layout and delegates to bind. bind checks each child ID and constructs
 * the binding only if all five are present; a missing child raises a NullPointerException naming
 * it.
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

public final class DialogMsgstateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentCountTv;

  @NonNull
  public final TextView contentTimeTv;

  @NonNull
  public final TextView show11;

  @NonNull
  public final TextView show22;

  @NonNull
  public final TextView title;

  private DialogMsgstateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentCountTv, @NonNull TextView contentTimeTv, @NonNull TextView show11,
      @NonNull TextView show22, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentCountTv = contentCountTv;
    this.contentTimeTv = contentTimeTv;
    this.show11 = show11;
    this.show22 = show22;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind; it is the same object for the life of the binding.
    return rootView;
  }

  @NonNull
  public static DialogMsgstateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for layout parameters. The false flag makes root the
    // inflated LinearLayout itself, which the cast in bind below requires.
    View root = inflater.inflate(R.layout.dialog_msgstate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgstateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order content_count_tv, content_time_tv, show11, show22, title. The first
    // one that comes back null ends the block, with id still set to that ID.
    missingId: {
      id = R.id.content_count_tv;
      TextView contentCountTv = rootView.findViewById(id);
      if (contentCountTv == null) {
        break missingId;
      }

      id = R.id.content_time_tv;
      TextView contentTimeTv = rootView.findViewById(id);
      if (contentTimeTv == null) {
        break missingId;
      }

      id = R.id.show11;
      TextView show11 = rootView.findViewById(id);
      if (show11 == null) {
        break missingId;
      }

      id = R.id.show22;
      TextView show22 = rootView.findViewById(id);
      if (show22 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all five lookups have succeeded, so every constructor argument is
      // non-null. The cast throws if the root is not a LinearLayout.
      return new DialogMsgstateBinding((LinearLayout) rootView, contentCountTv, contentTimeTv,
          show11, show22, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
