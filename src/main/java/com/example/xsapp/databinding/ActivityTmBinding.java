/*
 * Binds the activity_tm layout to typed fields: a ConstraintLayout root also exposed as
 * baselayout, a SlideRecyclerView, a button, a title text, an image view and two relative layouts.
 * Both inflate methods end in bind. bind looks up six ids in order, takes baselayout from the root
 * without a lookup, and throws, naming the first missing id. getRoot and baselayout return the
 * same object.
 */
package com.example.xsapp.databinding;

import CustomView.SlideRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityTmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addTmIv;

  @NonNull
  public final RelativeLayout backTemplate;

  /**
   * The same object as rootView, so changes to it apply to the root of the tree.
   */
  @NonNull
  public final ConstraintLayout baselayout;

  @NonNull
  public final RelativeLayout linear1;

  @NonNull
  public final Button mangerBtn;

  @NonNull
  public final SlideRecyclerView templateRv;

  @NonNull
  public final TextView titleTemplate;

  private ActivityTmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addTmIv,
      @NonNull RelativeLayout backTemplate, @NonNull ConstraintLayout baselayout,
      @NonNull RelativeLayout linear1, @NonNull Button mangerBtn,
      @NonNull SlideRecyclerView templateRv, @NonNull TextView titleTemplate) {
    this.rootView = rootView;
    this.addTmIv = addTmIv;
    this.backTemplate = backTemplate;
    this.baselayout = baselayout;
    this.linear1 = linear1;
    this.mangerBtn = mangerBtn;
    this.templateRv = templateRv;
    this.titleTemplate = titleTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params, and bind then gets
    // the new root; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_tm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTmBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.add_tm_iv;
      ImageView addTmIv = rootView.findViewById(id);
      if (addTmIv == null) {
        break missingId;
      }

      id = R.id.back_template;
      RelativeLayout backTemplate = rootView.findViewById(id);
      if (backTemplate == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it cannot be reported as missing. id keeps
      // R.id.back_template here. A root that is not a ConstraintLayout fails at this cast, before
      // linear1 is looked up.
      ConstraintLayout baselayout = (ConstraintLayout) rootView;

      id = R.id.linear1;
      RelativeLayout linear1 = rootView.findViewById(id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.manger_btn;
      Button mangerBtn = rootView.findViewById(id);
      if (mangerBtn == null) {
        break missingId;
      }

      id = R.id.template_rv;
      SlideRecyclerView templateRv = rootView.findViewById(id);
      if (templateRv == null) {
        break missingId;
      }

      id = R.id.title_template;
      TextView titleTemplate = rootView.findViewById(id);
      if (titleTemplate == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root fills both the private root and
      // baselayout.
      return new ActivityTmBinding((ConstraintLayout) rootView, addTmIv, backTemplate, baselayout,
          linear1, mangerBtn, templateRv, titleTemplate);
    }
    // For example, if manger_btn alone is missing, id is R.id.manger_btn and the message ends with
    // com.example.xsapp:id/manger_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
