/*
 * Gives typed access to the seven views of the dialog_showtime layout under a LinearLayout root,
 * including a nested LinearLayout, an image, a button and four text views. inflate creates the
 * layout and hands it to bind. bind resolves each child ID in a fixed order and constructs the
 * binding only when all seven are present. Otherwise it throws a NullPointerException naming the
 * first absent ID.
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

public final class DialogShowtimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view at click_close must be one. The generic result of
   * findViewById is cast to this type on assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final LinearLayout clickClose;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView showFrqTv;

  @NonNull
  public final TextView showSecondsTv;

  @NonNull
  public final ImageView showtimeCloseBt;

  @NonNull
  public final Button showtimeSureBt;

  @NonNull
  public final TextView showtimeTitleTips;

  private DialogShowtimeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickClose,
      @NonNull TextView content, @NonNull TextView showFrqTv, @NonNull TextView showSecondsTv,
      @NonNull ImageView showtimeCloseBt, @NonNull Button showtimeSureBt,
      @NonNull TextView showtimeTitleTips) {
    this.rootView = rootView;
    this.clickClose = clickClose;
    this.content = content;
    this.showFrqTv = showFrqTv;
    this.showSecondsTv = showSecondsTv;
    this.showtimeCloseBt = showtimeCloseBt;
    this.showtimeSureBt = showtimeSureBt;
    this.showtimeTitleTips = showtimeTitleTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate keeps root as the inflated LinearLayout instead of parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_showtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowtimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records id first. For example, if click_close and content are found but
    // show_frq_tv is not, the third test breaks and the message names show_frq_tv.
    missingId: {
      id = R.id.click_close;
      LinearLayout clickClose = rootView.findViewById(id);
      if (clickClose == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.show_frq_tv;
      TextView showFrqTv = rootView.findViewById(id);
      if (showFrqTv == null) {
        break missingId;
      }

      id = R.id.show_seconds_tv;
      TextView showSecondsTv = rootView.findViewById(id);
      if (showSecondsTv == null) {
        break missingId;
      }

      id = R.id.showtime_close_bt;
      ImageView showtimeCloseBt = rootView.findViewById(id);
      if (showtimeCloseBt == null) {
        break missingId;
      }

      id = R.id.showtime_sure_bt;
      Button showtimeSureBt = rootView.findViewById(id);
      if (showtimeSureBt == null) {
        break missingId;
      }

      id = R.id.showtime_title_tips;
      TextView showtimeTitleTips = rootView.findViewById(id);
      if (showtimeTitleTips == null) {
        break missingId;
      }

      // Every argument was checked non-null above. The root cast fails if bind receives something
      // other than a LinearLayout.
      return new DialogShowtimeBinding((LinearLayout) rootView, clickClose, content, showFrqTv,
          showSecondsTv, showtimeCloseBt, showtimeSureBt, showtimeTitleTips);
    }
    // The exception type is NullPointerException even though no null was dereferenced; it reports
    // the absent ID by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
