/*
 * Binds the activity_ts layout to typed fields: a ConstraintLayout root also exposed as
 * bottomLayout, a RecyclerView, a save button, a title text and two relative layouts. Both inflate
 * methods end in bind. bind looks up five ids in order, takes bottomLayout from the root without a
 * lookup, and throws, naming the first id not found.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityTsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout backTemplateSet;

  /**
   * The same object as rootView, not a separate child view, so layout changes made through it
   * affect the whole tree.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RelativeLayout linear1;

  @NonNull
  public final Button setSaveBtn;

  @NonNull
  public final RecyclerView templateSetRv;

  @NonNull
  public final TextView titleTemplate;

  private ActivityTsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout backTemplateSet, @NonNull ConstraintLayout bottomLayout,
      @NonNull RelativeLayout linear1, @NonNull Button setSaveBtn,
      @NonNull RecyclerView templateSetRv, @NonNull TextView titleTemplate) {
    this.rootView = rootView;
    this.backTemplateSet = backTemplateSet;
    this.bottomLayout = bottomLayout;
    this.linear1 = linear1;
    this.setSaveBtn = setSaveBtn;
    this.templateSetRv = templateSetRv;
    this.titleTemplate = titleTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params, and bind receives the new root;
    // attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.back_template_set;
      RelativeLayout backTemplateSet = rootView.findViewById(id);
      if (backTemplateSet == null) {
        break missingId;
      }

      // No lookup or null check, so it cannot be the reported view; id still holds
      // R.id.back_template_set. A root of another type throws ClassCastException at this cast.
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

      id = R.id.linear1;
      RelativeLayout linear1 = rootView.findViewById(id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.set_save_btn;
      Button setSaveBtn = rootView.findViewById(id);
      if (setSaveBtn == null) {
        break missingId;
      }

      id = R.id.template_set_rv;
      RecyclerView templateSetRv = rootView.findViewById(id);
      if (templateSetRv == null) {
        break missingId;
      }

      id = R.id.title_template;
      TextView titleTemplate = rootView.findViewById(id);
      if (titleTemplate == null) {
        break missingId;
      }

      // Reached only when back_template_set, linear1, set_save_btn, template_set_rv and
      // title_template were all found.
      return new ActivityTsBinding((ConstraintLayout) rootView, backTemplateSet, bottomLayout,
          linear1, setSaveBtn, templateSetRv, titleTemplate);
    }
    // getResourceName gives the package:type/entry form; for example, a missing set_save_btn
    // produces com.example.xsapp:id/set_save_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
