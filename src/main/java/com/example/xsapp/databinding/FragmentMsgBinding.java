/*
 * Holds typed references to the children of the R.layout.fragment_msg layout, whose root is a
 * RelativeLayout containing a RecyclerView, a SwipeRefreshLayout, an EditText, several ImageViews
 * and nested layouts. Either inflate overload builds the view tree and passes its root to bind,
 * which looks up each required child by ID once and hands the results to the private constructor.
 * No instance is created unless all fourteen children are found; a missing one makes bind throw
 * instead. All fields are final, so a binding reflects the views found at bind time.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class FragmentMsgBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so that view must be a
   * RelativeLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addMsgIv;

  @NonNull
  public final RelativeLayout addMsgIvFs;

  @NonNull
  public final RelativeLayout addMsgIvFsRev;

  @NonNull
  public final ImageView imageClearSearch;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final RelativeLayout linear2;

  @NonNull
  public final RecyclerView msgRv;

  @NonNull
  public final SwipeRefreshLayout refreshview;

  @NonNull
  public final EditText searchDatabaseMsg;

  @NonNull
  public final ImageView showAddIvFs;

  @NonNull
  public final ImageView showAddIvXs;

  @NonNull
  public final RelativeLayout showCountdownTimeLayout;

  @NonNull
  public final TextView showCountdownTimeTv;

  @NonNull
  public final ImageView showRevIvFs;

  private FragmentMsgBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout addMsgIv,
      @NonNull RelativeLayout addMsgIvFs, @NonNull RelativeLayout addMsgIvFsRev,
      @NonNull ImageView imageClearSearch, @NonNull LinearLayout linear1,
      @NonNull RelativeLayout linear2, @NonNull RecyclerView msgRv,
      @NonNull SwipeRefreshLayout refreshview, @NonNull EditText searchDatabaseMsg,
      @NonNull ImageView showAddIvFs, @NonNull ImageView showAddIvXs,
      @NonNull RelativeLayout showCountdownTimeLayout, @NonNull TextView showCountdownTimeTv,
      @NonNull ImageView showRevIvFs) {
    this.rootView = rootView;
    this.addMsgIv = addMsgIv;
    this.addMsgIvFs = addMsgIvFs;
    this.addMsgIvFsRev = addMsgIvFsRev;
    this.imageClearSearch = imageClearSearch;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.msgRv = msgRv;
    this.refreshview = refreshview;
    this.searchDatabaseMsg = searchDatabaseMsg;
    this.showAddIvFs = showAddIvFs;
    this.showAddIvXs = showAddIvXs;
    this.showCountdownTimeLayout = showCountdownTimeLayout;
    this.showCountdownTimeTv = showCountdownTimeTv;
    this.showRevIvFs = showRevIvFs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container from which to build LayoutParams for the
    // root, and nothing is attached; the caller adds getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given: the parent still supplies
    // LayoutParams, and inflate then returns the layout's own root rather than the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before looking it up, so a break leaves id naming the first
    // missing view in the listed order; only falling through to the return means all fourteen were
    // found.
    missingId: {
      id = R.id.add_msg_iv;
      RelativeLayout addMsgIv = rootView.findViewById(id);
      if (addMsgIv == null) {
        break missingId;
      }

      id = R.id.add_msg_iv_fs;
      RelativeLayout addMsgIvFs = rootView.findViewById(id);
      if (addMsgIvFs == null) {
        break missingId;
      }

      id = R.id.add_msg_iv_fs_rev;
      RelativeLayout addMsgIvFsRev = rootView.findViewById(id);
      if (addMsgIvFsRev == null) {
        break missingId;
      }

      id = R.id.image_clear_search;
      ImageView imageClearSearch = rootView.findViewById(id);
      if (imageClearSearch == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = rootView.findViewById(id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      RelativeLayout linear2 = rootView.findViewById(id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.msg_rv;
      RecyclerView msgRv = rootView.findViewById(id);
      if (msgRv == null) {
        break missingId;
      }

      id = R.id.refreshview;
      SwipeRefreshLayout refreshview = rootView.findViewById(id);
      if (refreshview == null) {
        break missingId;
      }

      id = R.id.search_database_msg;
      EditText searchDatabaseMsg = rootView.findViewById(id);
      if (searchDatabaseMsg == null) {
        break missingId;
      }

      id = R.id.show_add_iv_fs;
      ImageView showAddIvFs = rootView.findViewById(id);
      if (showAddIvFs == null) {
        break missingId;
      }

      id = R.id.show_add_iv_xs;
      ImageView showAddIvXs = rootView.findViewById(id);
      if (showAddIvXs == null) {
        break missingId;
      }

      id = R.id.show_countdown_time_layout;
      RelativeLayout showCountdownTimeLayout = rootView.findViewById(id);
      if (showCountdownTimeLayout == null) {
        break missingId;
      }

      id = R.id.show_countdown_time_tv;
      TextView showCountdownTimeTv = rootView.findViewById(id);
      if (showCountdownTimeTv == null) {
        break missingId;
      }

      id = R.id.show_rev_iv_fs;
      ImageView showRevIvFs = rootView.findViewById(id);
      if (showRevIvFs == null) {
        break missingId;
      }

      return new FragmentMsgBinding((RelativeLayout) rootView, addMsgIv, addMsgIvFs, addMsgIvFsRev,
          imageClearSearch, linear1, linear2, msgRv, refreshview, searchDatabaseMsg, showAddIvFs,
          showAddIvXs, showCountdownTimeLayout, showCountdownTimeTv, showRevIvFs);
    }
    // getResourceName gives the package:type/entry form, so a missing msg_rv is reported as
    // Missing required view with ID: com.example.xsapp:id/msg_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
