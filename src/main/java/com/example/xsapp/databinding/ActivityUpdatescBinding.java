/*
 * Binds the activity_updatesc layout to typed references: a LinearLayout root with three
 * ImageViews, four RelativeLayouts, one TextView and a SlideRecyclerView, all final fields. The
 * inflate overloads produce the view tree and pass its root to bind, which searches for nine ids
 * in order and feeds them to the private constructor. Any id that is not found aborts with a
 * NullPointerException naming it, so a built binding never holds a null child.
 */
package com.example.xsapp.databinding;

import CustomView.SlideRecyclerView;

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

public final class ActivityUpdatescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView asyncCloudIv;

  @NonNull
  public final RelativeLayout backUpdatesc;

  @NonNull
  public final ImageView eicon;

  @NonNull
  public final RelativeLayout nodataLayout;

  @NonNull
  public final RelativeLayout showLayoutAsync;

  @NonNull
  public final ImageView sicon;

  @NonNull
  public final TextView textview;

  @NonNull
  public final RelativeLayout updateBtn;

  /**
   * Declared as SlideRecyclerView from the CustomView package. bind reads it with that type, so
   * the layout's updatesc_rv entry must be that class or a subclass.
   */
  @NonNull
  public final SlideRecyclerView updatescRv;

  private ActivityUpdatescBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView asyncCloudIv, @NonNull RelativeLayout backUpdatesc,
      @NonNull ImageView eicon, @NonNull RelativeLayout nodataLayout,
      @NonNull RelativeLayout showLayoutAsync, @NonNull ImageView sicon, @NonNull TextView textview,
      @NonNull RelativeLayout updateBtn, @NonNull SlideRecyclerView updatescRv) {
    this.rootView = rootView;
    this.asyncCloudIv = asyncCloudIv;
    this.backUpdatesc = backUpdatesc;
    this.eicon = eicon;
    this.nodataLayout = nodataLayout;
    this.showLayoutAsync = showLayoutAsync;
    this.sicon = sicon;
    this.textview = textview;
    this.updateBtn = updateBtn;
    this.updatescRv = updatescRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatescBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is returned unattached and gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the call returns the layout root for bind. When attachToParent
    // is true, the root is added to parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_updatesc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.async_cloud_iv;
      ImageView asyncCloudIv = rootView.findViewById(id);
      if (asyncCloudIv == null) {
        break missingId;
      }

      id = R.id.back_updatesc;
      RelativeLayout backUpdatesc = rootView.findViewById(id);
      if (backUpdatesc == null) {
        break missingId;
      }

      id = R.id.eicon;
      ImageView eicon = rootView.findViewById(id);
      if (eicon == null) {
        break missingId;
      }

      id = R.id.nodata_layout;
      RelativeLayout nodataLayout = rootView.findViewById(id);
      if (nodataLayout == null) {
        break missingId;
      }

      id = R.id.show_layout_async;
      RelativeLayout showLayoutAsync = rootView.findViewById(id);
      if (showLayoutAsync == null) {
        break missingId;
      }

      id = R.id.sicon;
      ImageView sicon = rootView.findViewById(id);
      if (sicon == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.update_btn;
      RelativeLayout updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.updatesc_rv;
      // findViewById casts to the declared type at this assignment, so a view with this id of
      // another class throws ClassCastException here rather than reaching the null check.
      SlideRecyclerView updatescRv = rootView.findViewById(id);
      if (updatescRv == null) {
        break missingId;
      }

      // Argument order must follow the constructor's. The three ImageViews and the four
      // RelativeLayouts share types, so swapping two of them would compile and silently bind the
      // wrong views.
      return new ActivityUpdatescBinding((LinearLayout) rootView, asyncCloudIv, backUpdatesc, eicon,
          nodataLayout, showLayoutAsync, sicon, textview, updateBtn, updatescRv);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
