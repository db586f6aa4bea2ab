/*
 * Binds the templatebottom layout: a RelativeLayout root with an ImageView, a nested
 * RelativeLayout, a SlideRecyclerView from the CustomView package and a TextView. Both inflate
 * overloads end in bind, which looks up four views by ID and takes the fifth field straight from
 * the root. One object therefore appears twice in the binding, through getRoot and as
 * relativeLayout1.
 */
package com.example.xsapp.databinding;

import CustomView.SlideRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class TemplatebottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addTemplateIv;

  @NonNull
  public final RelativeLayout downPopuIv;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final SlideRecyclerView templateRv;

  @NonNull
  public final TextView tvShow;

  private TemplatebottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addTemplateIv, @NonNull RelativeLayout downPopuIv,
      @NonNull RelativeLayout relativeLayout1, @NonNull SlideRecyclerView templateRv,
      @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.addTemplateIv = addTemplateIv;
    this.downPopuIv = downPopuIv;
    this.relativeLayout1 = relativeLayout1;
    this.templateRv = templateRv;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatebottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplatebottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.templatebottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatebottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_template_iv;
      ImageView addTemplateIv = rootView.findViewById(id);
      if (addTemplateIv == null) {
        break missingId;
      }

      id = R.id.down_popu_iv;
      RelativeLayout downPopuIv = rootView.findViewById(id);
      if (downPopuIv == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself fills this field, so it can never be
      // reported missing, and id still holds down_popu_iv's ID until the next step. A root that is
      // not a RelativeLayout throws ClassCastException at this cast, before template_rv or tv_show
      // are searched.
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView;

      id = R.id.template_rv;
      SlideRecyclerView templateRv = rootView.findViewById(id);
      if (templateRv == null) {
        break missingId;
      }

      // tv_show is the last lookup. If template_rv is present but this view is not, the message
      // names tv_show.
      id = R.id.tv_show;
      TextView tvShow = rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      return new TemplatebottomBinding((RelativeLayout) rootView, addTemplateIv, downPopuIv,
          relativeLayout1, templateRv, tvShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
