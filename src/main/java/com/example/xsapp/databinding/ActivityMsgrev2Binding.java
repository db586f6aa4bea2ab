/*
 * Binds the activity_msgrev2 layout, rooted in a RelativeLayout, to eleven required children:
 * layouts, text views, four image views and a SearchSateViewFS2. inflate builds the tree from
 * R.layout.activity_msgrev2 and passes it to bind. bind looks each child up by ID in a fixed order
 * and creates the binding through the private constructor. The result either has every field
 * non-null or bind throws, naming the first ID it could not find.
 */
package com.example.xsapp.databinding;

import CustomView.SearchSateViewFS2;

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

public final class ActivityMsgrev2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backMsgRev;

  @NonNull
  public final TextView countDownTimeTv;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  /**
   * Declared as SearchSateViewFS2, so the view with ID new_compass in this layout must be of that
   * class for bind to succeed.
   */
  @NonNull
  public final SearchSateViewFS2 newCompass;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout222;

  @NonNull
  public final TextView showtitlemsg;

  @NonNull
  public final LinearLayout topShowBg;

  /**
   * Private, so instances come only from bind, and only after all eleven lookups have returned
   * non-null views.
   */
  private ActivityMsgrev2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backMsgRev, @NonNull TextView countDownTimeTv,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull SearchSateViewFS2 newCompass,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout222,
      @NonNull TextView showtitlemsg, @NonNull LinearLayout topShowBg) {
    this.rootView = rootView;
    this.backMsgRev = backMsgRev;
    this.countDownTimeTv = countDownTimeTv;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.newCompass = newCompass;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout222 = relativeLayout222;
    this.showtitlemsg = showtitlemsg;
    this.topShowBg = topShowBg;
  }

  /**
   * Returns the same RelativeLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams are built for the root element and the tree is not
   * attached.
   */
  @NonNull
  public static ActivityMsgrev2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgrev2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind expects. parent
    // is used only for LayoutParams and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_msgrev2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgrev2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // Each step records the ID in id before its lookup, so the throw after the block always names
    // the lookup that just failed. Later IDs are never checked once one fails.
    missingId: {
      id = R.id.back_msg_rev;
      RelativeLayout backMsgRev = rootView.findViewById(id);
      if (backMsgRev == null) {
        break missingId;
      }

      id = R.id.count_down_time_tv;
      TextView countDownTimeTv = rootView.findViewById(id);
      if (countDownTimeTv == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.new_compass;
      // findViewById is generic, so the cast to SearchSateViewFS2 happens at this assignment. A
      // different view class under this ID throws ClassCastException rather than being reported as
      // missing.
      SearchSateViewFS2 newCompass = rootView.findViewById(id);
      if (newCompass == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout222;
      RelativeLayout relativeLayout222 = rootView.findViewById(id);
      if (relativeLayout222 == null) {
        break missingId;
      }

      id = R.id.showtitlemsg;
      TextView showtitlemsg = rootView.findViewById(id);
      if (showtitlemsg == null) {
        break missingId;
      }

      id = R.id.top_show_bg;
      LinearLayout topShowBg = rootView.findViewById(id);
      if (topShowBg == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A tree with another root type fails here even when every
      // child was found.
      return new ActivityMsgrev2Binding((RelativeLayout) rootView, backMsgRev, countDownTimeTv,
          iv1, iv2, iv3, iv4, newCompass, relativeLayout1, relativeLayout222, showtitlemsg,
          topShowBg);
    }
    // Reached only through a break. For example, if count_down_time_tv and new_compass are both
    // absent, the lookups stop at count_down_time_tv and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
