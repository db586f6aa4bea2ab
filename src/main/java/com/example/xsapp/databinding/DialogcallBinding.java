/*
 * Holds typed references to four views of R.layout.dialogcall, three TextViews and a Button under
 * a LinearLayout root. The two inflate overloads produce the view tree and pass it to bind. bind
 * finds the views by id one after another and builds the instance only once all of them are
 * present.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DialogcallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * A separate TextView with its own id content1, which bind looks up independently of content.
   */
  @NonNull
  public final TextView content1;

  @NonNull
  public final Button normalSureBt;

  @NonNull
  public final TextView titleTips;

  private DialogcallBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView content1, @NonNull Button normalSureBt, @NonNull TextView titleTips) {
    this.rootView = rootView;
    this.content = content;
    this.content1 = content1;
    this.normalSureBt = normalSureBt;
    this.titleTips = titleTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogcallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogcallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialogcall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogcallBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Checks run in the order content, content1, normal_sure_bt, title_tips. A break skips the
    // return, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = (TextView) rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.normal_sure_bt;
      Button normalSureBt = (Button) rootView.findViewById(id);
      if (normalSureBt == null) {
        break missingId;
      }

      id = R.id.title_tips;
      TextView titleTips = (TextView) rootView.findViewById(id);
      if (titleTips == null) {
        break missingId;
      }

      return new DialogcallBinding((LinearLayout) rootView, content, content1, normalSureBt,
          titleTips);
    }
    // Turns the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
