/*
 * Binds the activity_fts layout to typed fields so that callers reach its eighteen required child
 * views without doing their own lookups. Either inflate overload builds the view tree from
 * R.layout.activity_fts and hands it to bind. bind finds each child by ID and creates the binding
 * through the private constructor. bind can also be called directly on a tree inflated elsewhere.
 * Every field is final and set once, so one binding describes one view tree for its whole life. If
 * any child is missing, bind throws rather than returning a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityFtsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and handed out only through getRoot, which
   * returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avdSpeed;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final LinearLayout drawCacheLayout;

  @NonNull
  public final TextView endLat1;

  @NonNull
  public final TextView endLng1;

  @NonNull
  public final RelativeLayout finishFts;

  @NonNull
  public final RecyclerView ftsRv;

  @NonNull
  public final ImageView headCv;

  @NonNull
  public final ImageView pyqShareIv;

  @NonNull
  public final TextView shareLengthTv;

  @NonNull
  public final TextView shareTimeTv;

  @NonNull
  public final TextView shareUserTv;

  @NonNull
  public final TextView startLat1;

  @NonNull
  public final TextView startLng1;

  @NonNull
  public final TextView streetend1;

  @NonNull
  public final TextView streetstart1;

  @NonNull
  public final TextView useTime;

  @NonNull
  public final ImageView wxShareIv;

  /**
   * Private, so bind is the only way to build an instance, and bind passes in only views it has
   * already checked for null.
   */
  private ActivityFtsBinding(@NonNull LinearLayout rootView, @NonNull TextView avdSpeed,
      @NonNull ImageView downloadIv, @NonNull LinearLayout drawCacheLayout,
      @NonNull TextView endLat1, @NonNull TextView endLng1, @NonNull RelativeLayout finishFts,
      @NonNull RecyclerView ftsRv, @NonNull ImageView headCv, @NonNull ImageView pyqShareIv,
      @NonNull TextView shareLengthTv, @NonNull TextView shareTimeTv, @NonNull TextView shareUserTv,
      @NonNull TextView startLat1, @NonNull TextView startLng1, @NonNull TextView streetend1,
      @NonNull TextView streetstart1, @NonNull TextView useTime, @NonNull ImageView wxShareIv) {
    this.rootView = rootView;
    this.avdSpeed = avdSpeed;
    this.downloadIv = downloadIv;
    this.drawCacheLayout = drawCacheLayout;
    this.endLat1 = endLat1;
    this.endLng1 = endLng1;
    this.finishFts = finishFts;
    this.ftsRv = ftsRv;
    this.headCv = headCv;
    this.pyqShareIv = pyqShareIv;
    this.shareLengthTv = shareLengthTv;
    this.shareTimeTv = shareTimeTv;
    this.shareUserTv = shareUserTv;
    this.startLat1 = startLat1;
    this.startLng1 = startLng1;
    this.streetend1 = streetend1;
    this.streetstart1 = streetstart1;
    this.useTime = useTime;
    this.wxShareIv = wxShareIv;
  }

  /**
   * Returns the object bind received and cast, which is the tree from inflate when one of the
   * inflate overloads was used.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The layout_* attributes on the layout's root element then get no
   * LayoutParams, and the result is not attached anywhere.
   */
  @NonNull
  public static ActivityFtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root.
    // attachToRoot stays false so the returned view is the layout root itself, not the parent, and
    // bind runs its lookups on the right tree.
    View root = inflater.inflate(R.layout.activity_fts, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stores the ID being tried in id before every lookup.
   * If a lookup returns null, the code after the block can name exactly that ID. Only the first
   * missing view is reported: if both download_iv and fts_rv are absent, the search stops at
   * download_iv and fts_rv is never looked up.
   */
  @NonNull
  public static ActivityFtsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.avd_speed;
      // findViewById is generic, so the cast to TextView happens at this assignment. A view with
      // this ID but of another class throws ClassCastException here instead of being reported as
      // missing.
      TextView avdSpeed = rootView.findViewById(id);
      if (avdSpeed == null) {
        break missingId;
      }

      id = R.id.download_iv;
      ImageView downloadIv = rootView.findViewById(id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.drawCache_layout;
      LinearLayout drawCacheLayout = rootView.findViewById(id);
      if (drawCacheLayout == null) {
        break missingId;
      }

      id = R.id.endLat1;
      TextView endLat1 = rootView.findViewById(id);
      if (endLat1 == null) {
        break missingId;
      }

      id = R.id.endLng1;
      TextView endLng1 = rootView.findViewById(id);
      if (endLng1 == null) {
        break missingId;
      }

      id = R.id.finish_fts;
      RelativeLayout finishFts = rootView.findViewById(id);
      if (finishFts == null) {
        break missingId;
      }

      id = R.id.fts_rv;
      RecyclerView ftsRv = rootView.findViewById(id);
      if (ftsRv == null) {
        break missingId;
      }

      id = R.id.head_cv;
      ImageView headCv = rootView.findViewById(id);
      if (headCv == null) {
        break missingId;
      }

      id = R.id.pyq_share_iv;
      ImageView pyqShareIv = rootView.findViewById(id);
      if (pyqShareIv == null) {
        break missingId;
      }

      id = R.id.share_length_tv;
      TextView shareLengthTv = rootView.findViewById(id);
      if (shareLengthTv == null) {
        break missingId;
      }

      id = R.id.share_time_tv;
      TextView shareTimeTv = rootView.findViewById(id);
      if (shareTimeTv == null) {
        break missingId;
      }

      id = R.id.share_user_tv;
      TextView shareUserTv = rootView.findViewById(id);
      if (shareUserTv == null) {
        break missingId;
      }

      id = R.id.startLat1;
      TextView startLat1 = rootView.findViewById(id);
      if (startLat1 == null) {
        break missingId;
      }

      id = R.id.startLng1;
      TextView startLng1 = rootView.findViewById(id);
      if (startLng1 == null) {
        break missingId;
      }

      id = R.id.streetend1;
      TextView streetend1 = rootView.findViewById(id);
      if (streetend1 == null) {
        break missingId;
      }

      id = R.id.streetstart1;
      TextView streetstart1 = rootView.findViewById(id);
      if (streetstart1 == null) {
        break missingId;
      }

      id = R.id.use_time;
      TextView useTime = rootView.findViewById(id);
      if (useTime == null) {
        break missingId;
      }

      id = R.id.wx_share_iv;
      ImageView wxShareIv = rootView.findViewById(id);
      if (wxShareIv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A tree with a different root type fails here with
      // ClassCastException even when all eighteen children were found.
      return new ActivityFtsBinding((LinearLayout) rootView, avdSpeed, downloadIv,
          drawCacheLayout, endLat1, endLng1, finishFts, ftsRv, headCv, pyqShareIv, shareLengthTv,
          shareTimeTv, shareUserTv, startLat1, startLng1, streetend1, streetstart1, useTime,
          wxShareIv);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null.
    // getResourceName turns that ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
