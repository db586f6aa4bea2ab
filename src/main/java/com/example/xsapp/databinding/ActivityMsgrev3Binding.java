/*
 * Wraps an inflated `R.layout.activity_msgrev3` view tree and holds one typed reference per
 * required child view, so callers get fields instead of repeated `findViewById` lookups. Both
 * `inflate` overloads build the tree and then hand its root to `bind`. `bind` looks up every child
 * by ID in a fixed order and stops at the first one it cannot find. Only when all children are
 * present does it call the private constructor, which copies the references into final fields.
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

public final class ActivityMsgrev3Binding implements ViewBinding {
  /**
   * Kept private and exposed through `getRoot`; its `RelativeLayout` type depends on the cast in
   * `bind`, so the layout's top-level element must be a `RelativeLayout`.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned exactly once in the constructor and is non-null afterwards,
   * because `bind` refuses to construct the object if any lookup returned null.
   */
  @NonNull
  public final RelativeLayout backMsgRev;

  @NonNull
  public final TextView countDownTimeTv;

  @NonNull
  public final LinearLayout fsRevSendingLayout;

  @NonNull
  public final LinearLayout fsRevStateLayout;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  /**
   * The custom view type must match what the layout declares under `R.id.new_compass`, otherwise
   * the assignment in `bind` fails with a cast error.
   */
  @NonNull
  public final SearchSateViewFS2 newCompass;

  @NonNull
  public final TextView rdRnTvState;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout222;

  @NonNull
  public final TextView rnDbTv;

  @NonNull
  public final ImageView rnOkIcon;

  @NonNull
  public final TextView showMsgRev;

  @NonNull
  public final TextView showMsgRev1;

  @NonNull
  public final TextView showMsgRevTime;

  @NonNull
  public final TextView showtitlemsg;

  @NonNull
  public final LinearLayout topShowBg;

  /**
   * Private so that instances come only from `bind`, which has already checked every argument;
   * callers should not construct this with unchecked views.
   */
  private ActivityMsgrev3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backMsgRev, @NonNull TextView countDownTimeTv,
      @NonNull LinearLayout fsRevSendingLayout, @NonNull LinearLayout fsRevStateLayout,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull SearchSateViewFS2 newCompass, @NonNull TextView rdRnTvState,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout222,
      @NonNull TextView rnDbTv, @NonNull ImageView rnOkIcon, @NonNull TextView showMsgRev,
      @NonNull TextView showMsgRev1, @NonNull TextView showMsgRevTime,
      @NonNull TextView showtitlemsg, @NonNull LinearLayout topShowBg) {
    this.rootView = rootView;
    this.backMsgRev = backMsgRev;
    this.countDownTimeTv = countDownTimeTv;
    this.fsRevSendingLayout = fsRevSendingLayout;
    this.fsRevStateLayout = fsRevStateLayout;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.newCompass = newCompass;
    this.rdRnTvState = rdRnTvState;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout222 = relativeLayout222;
    this.rnDbTv = rnDbTv;
    this.rnOkIcon = rnOkIcon;
    this.showMsgRev = showMsgRev;
    this.showMsgRev1 = showMsgRev1;
    this.showMsgRevTime = showMsgRevTime;
    this.showtitlemsg = showtitlemsg;
    this.topShowBg = topShowBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgrev3Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the returned root has no layout parameters from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgrev3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `false` is passed to the inflater even when attaching, because with `true` `LayoutInflater`
    // returns the parent rather than the inflated layout, and `bind` must receive the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_msgrev3, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; the `parent` argument above still supplies
      // layout parameters for the root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgrev3Binding bind(@NonNull View rootView) {
    // Updated before every lookup so that, when the block is left early, it still holds the ID of
    // the view that was not found.
    int id;
    // The labeled block acts as a single exit: any `break missingId` skips the constructor call
    // and falls through to the error path below.
    missingId: {
      // `findViewById` searches `rootView` and its descendants; the checks run in this order, so
      // only the first absent view is reported even if several are missing.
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

      id = R.id.fs_rev_sending_layout;
      LinearLayout fsRevSendingLayout = rootView.findViewById(id);
      if (fsRevSendingLayout == null) {
        break missingId;
      }

      id = R.id.fs_rev_state_layout;
      LinearLayout fsRevStateLayout = rootView.findViewById(id);
      if (fsRevStateLayout == null) {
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
      // The generic `findViewById` result is cast to the declared variable type here, so a view of
      // a different class under this ID throws a cast exception rather than returning null.
      SearchSateViewFS2 newCompass = rootView.findViewById(id);
      if (newCompass == null) {
        break missingId;
      }

      id = R.id.rdRnTvState;
      TextView rdRnTvState = rootView.findViewById(id);
      if (rdRnTvState == null) {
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

      id = R.id.rn_db_tv;
      TextView rnDbTv = rootView.findViewById(id);
      if (rnDbTv == null) {
        break missingId;
      }

      id = R.id.rn_ok_icon;
      ImageView rnOkIcon = rootView.findViewById(id);
      if (rnOkIcon == null) {
        break missingId;
      }

      id = R.id.show_msg_rev;
      TextView showMsgRev = rootView.findViewById(id);
      if (showMsgRev == null) {
        break missingId;
      }

      id = R.id.show_msg_rev1;
      TextView showMsgRev1 = rootView.findViewById(id);
      if (showMsgRev1 == null) {
        break missingId;
      }

      id = R.id.show_msg_rev_time;
      TextView showMsgRevTime = rootView.findViewById(id);
      if (showMsgRevTime == null) {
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

      // Reached only after all 19 lookups succeed; `rootView` itself is cast, so passing a view
      // whose class is not `RelativeLayout` fails here.
      return new ActivityMsgrev3Binding((RelativeLayout) rootView, backMsgRev, countDownTimeTv,
          fsRevSendingLayout, fsRevStateLayout, iv1, iv2, iv3, iv4, newCompass, rdRnTvState,
          relativeLayout1, relativeLayout222, rnDbTv, rnOkIcon, showMsgRev, showMsgRev1,
          showMsgRevTime, showtitlemsg, topShowBg);
    }
    // Converts the failing integer ID into its `package:type/entry` resource name so the message
    // identifies the view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as `NullPointerException`, so callers see a missing required view as a null failure
    // raised at bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
