/*
 * Gives typed access to the child views of `R.layout.activity_msgrev`, checked once so later code
 * can use the fields without null checks. `inflate` creates the view tree, optionally attaches it
 * to a parent, and passes the root to `bind`. `bind` resolves 17 child IDs in sequence and builds
 * the binding only if every one exists. If any is missing, it reports the first missing one by
 * resource name.
 */
package com.example.xsapp.databinding;

import CustomView.SearchSateViewFS;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityMsgrevBinding implements ViewBinding {
  /**
   * The root must be a `RelativeLayout`: `bind` casts to that type before storing it here and
   * `getRoot` returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public view fields are final and guaranteed non-null, since the only path to the
   * constructor runs through the null checks in `bind`.
   */
  @NonNull
  public final RelativeLayout backMsgRev;

  @NonNull
  public final ImageView iviviv;

  @NonNull
  public final ImageView iviviv1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * The layout must declare a view of this custom class under `R.id.searchsateViewfs`; a view of
   * another class makes the typed lookup in `bind` throw.
   */
  @NonNull
  public final SearchSateViewFS searchsateViewfs;

  @NonNull
  public final TextView showDbvalue;

  @NonNull
  public final RelativeLayout showSateError;

  @NonNull
  public final RelativeLayout showSateLoc;

  @NonNull
  public final RelativeLayout showSateNormal;

  @NonNull
  public final RelativeLayout showSateNormal1;

  @NonNull
  public final TextView showSateNormalTv;

  @NonNull
  public final TextView showerrorTv;

  @NonNull
  public final ImageView showimage;

  @NonNull
  public final TextView showtitlemsg;

  /**
   * This is the only `Button` among the children, so a click handler for it can be attached
   * directly through this field.
   */
  @NonNull
  public final Button startRevMsg;

  @NonNull
  public final ImageView tipred;

  @NonNull
  public final TextView toptext;

  /**
   * Private; `bind` is the sole caller and passes only views it has found.
   */
  private ActivityMsgrevBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backMsgRev, @NonNull ImageView iviviv, @NonNull ImageView iviviv1,
      @NonNull RelativeLayout relativeLayout1, @NonNull SearchSateViewFS searchsateViewfs,
      @NonNull TextView showDbvalue, @NonNull RelativeLayout showSateError,
      @NonNull RelativeLayout showSateLoc, @NonNull RelativeLayout showSateNormal,
      @NonNull RelativeLayout showSateNormal1, @NonNull TextView showSateNormalTv,
      @NonNull TextView showerrorTv, @NonNull ImageView showimage, @NonNull TextView showtitlemsg,
      @NonNull Button startRevMsg, @NonNull ImageView tipred, @NonNull TextView toptext) {
    this.rootView = rootView;
    this.backMsgRev = backMsgRev;
    this.iviviv = iviviv;
    this.iviviv1 = iviviv1;
    this.relativeLayout1 = relativeLayout1;
    this.searchsateViewfs = searchsateViewfs;
    this.showDbvalue = showDbvalue;
    this.showSateError = showSateError;
    this.showSateLoc = showSateLoc;
    this.showSateNormal = showSateNormal;
    this.showSateNormal1 = showSateNormal1;
    this.showSateNormalTv = showSateNormalTv;
    this.showerrorTv = showerrorTv;
    this.showimage = showimage;
    this.showtitlemsg = showtitlemsg;
    this.startRevMsg = startRevMsg;
    this.tipred = tipred;
    this.toptext = toptext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgrevBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the returned root
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgrevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` stays `false` so the inflater returns the new layout's root, not `parent`;
    // `bind` needs that root to find the children.
    View root = inflater.inflate(R.layout.activity_msgrev, parent, false);
    if (attachToParent) {
      // A true `attachToParent` adds the root here, after inflation has already applied the
      // parent's layout parameters.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgrevBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path knows which ID failed.
    int id;
    // Any `break` out of this block bypasses construction and goes straight to the exception
    // below.
    missingId: {
      // Lookups run in this fixed order and the block exits at the first null, so a layout missing
      // several IDs reports only the earliest one checked.
      id = R.id.back_msg_rev;
      RelativeLayout backMsgRev = rootView.findViewById(id);
      if (backMsgRev == null) {
        break missingId;
      }

      id = R.id.iviviv;
      ImageView iviviv = rootView.findViewById(id);
      if (iviviv == null) {
        break missingId;
      }

      id = R.id.iviviv1;
      ImageView iviviv1 = rootView.findViewById(id);
      if (iviviv1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.searchsateViewfs;
      SearchSateViewFS searchsateViewfs = rootView.findViewById(id);
      if (searchsateViewfs == null) {
        break missingId;
      }

      id = R.id.show_dbvalue;
      TextView showDbvalue = rootView.findViewById(id);
      if (showDbvalue == null) {
        break missingId;
      }

      id = R.id.show_sate_error;
      RelativeLayout showSateError = rootView.findViewById(id);
      if (showSateError == null) {
        break missingId;
      }

      id = R.id.show_sate_loc;
      RelativeLayout showSateLoc = rootView.findViewById(id);
      if (showSateLoc == null) {
        break missingId;
      }

      id = R.id.show_sate_normal;
      RelativeLayout showSateNormal = rootView.findViewById(id);
      if (showSateNormal == null) {
        break missingId;
      }

      id = R.id.show_sate_normal1;
      RelativeLayout showSateNormal1 = rootView.findViewById(id);
      if (showSateNormal1 == null) {
        break missingId;
      }

      id = R.id.show_sate_normal_tv;
      TextView showSateNormalTv = rootView.findViewById(id);
      if (showSateNormalTv == null) {
        break missingId;
      }

      id = R.id.showerror_tv;
      TextView showerrorTv = rootView.findViewById(id);
      if (showerrorTv == null) {
        break missingId;
      }

      id = R.id.showimage;
      ImageView showimage = rootView.findViewById(id);
      if (showimage == null) {
        break missingId;
      }

      id = R.id.showtitlemsg;
      TextView showtitlemsg = rootView.findViewById(id);
      if (showtitlemsg == null) {
        break missingId;
      }

      id = R.id.start_rev_msg;
      Button startRevMsg = rootView.findViewById(id);
      if (startRevMsg == null) {
        break missingId;
      }

      id = R.id.tipred;
      ImageView tipred = rootView.findViewById(id);
      if (tipred == null) {
        break missingId;
      }

      id = R.id.toptext;
      TextView toptext = rootView.findViewById(id);
      if (toptext == null) {
        break missingId;
      }

      // All 17 children were found; the root itself is cast here, so a root of any other class
      // causes a cast failure instead of a binding.
      return new ActivityMsgrevBinding((RelativeLayout) rootView, backMsgRev, iviviv, iviviv1,
          relativeLayout1, searchsateViewfs, showDbvalue, showSateError, showSateLoc, showSateNormal,
          showSateNormal1, showSateNormalTv, showerrorTv, showimage, showtitlemsg, startRevMsg,
          tipred, toptext);
    }
    // `getResourceName` gives the readable `package:type/entry` form of the failing ID for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views fail immediately at bind time with this message, not later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
