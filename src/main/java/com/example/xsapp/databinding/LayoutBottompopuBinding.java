/*
 * Wraps a bottom popup layout rooted at a RelativeLayout, exposing three SlideRecyclerView lists,
 * several RelativeLayout and ImageView controls and a text view. inflate creates the tree and
 * passes the root to bind. bind fetches each view by id in a fixed order and builds the instance
 * through the private constructor only when all are found. Unlike the other fields,
 * relativeLayout1 is not looked up: it is the root itself, so it and getRoot return the same
 * object.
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

public final class LayoutBottompopuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SlideRecyclerView addRv;

  @NonNull
  public final ImageView addTemplateIv;

  @NonNull
  public final SlideRecyclerView contactRv;

  @NonNull
  public final RelativeLayout downPopuIv;

  @NonNull
  public final RelativeLayout gotomsgTemplate;

  @NonNull
  public final RelativeLayout gotomsgTemplate1;

  @NonNull
  public final ImageView gotomsgTemplate1Iv;

  @NonNull
  public final ImageView gotomsgTemplateIv;

  /**
   * Same object as rootView, set by bind without any id lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView tvContactShow;

  @NonNull
  public final SlideRecyclerView updateRv;

  private LayoutBottompopuBinding(@NonNull RelativeLayout rootView,
      @NonNull SlideRecyclerView addRv, @NonNull ImageView addTemplateIv,
      @NonNull SlideRecyclerView contactRv, @NonNull RelativeLayout downPopuIv,
      @NonNull RelativeLayout gotomsgTemplate, @NonNull RelativeLayout gotomsgTemplate1,
      @NonNull ImageView gotomsgTemplate1Iv, @NonNull ImageView gotomsgTemplateIv,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView tvContactShow,
      @NonNull SlideRecyclerView updateRv) {
    this.rootView = rootView;
    this.addRv = addRv;
    this.addTemplateIv = addTemplateIv;
    this.contactRv = contactRv;
    this.downPopuIv = downPopuIv;
    this.gotomsgTemplate = gotomsgTemplate;
    this.gotomsgTemplate1 = gotomsgTemplate1;
    this.gotomsgTemplate1Iv = gotomsgTemplate1Iv;
    this.gotomsgTemplateIv = gotomsgTemplateIv;
    this.relativeLayout1 = relativeLayout1;
    this.tvContactShow = tvContactShow;
    this.updateRv = updateRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottompopuBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottompopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachToParent true requires a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_bottompopu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottompopuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves the first missing view's id. If add_rv
      // and update_rv were both absent, the message would name add_rv because it is checked first.
      id = R.id.add_rv;
      SlideRecyclerView addRv = rootView.findViewById(id);
      if (addRv == null) {
        break missingId;
      }

      id = R.id.add_template_iv;
      ImageView addTemplateIv = rootView.findViewById(id);
      if (addTemplateIv == null) {
        break missingId;
      }

      id = R.id.contact_rv;
      SlideRecyclerView contactRv = rootView.findViewById(id);
      if (contactRv == null) {
        break missingId;
      }

      id = R.id.down_popu_iv;
      RelativeLayout downPopuIv = rootView.findViewById(id);
      if (downPopuIv == null) {
        break missingId;
      }

      id = R.id.gotomsg_template;
      RelativeLayout gotomsgTemplate = rootView.findViewById(id);
      if (gotomsgTemplate == null) {
        break missingId;
      }

      id = R.id.gotomsg_template1;
      RelativeLayout gotomsgTemplate1 = rootView.findViewById(id);
      if (gotomsgTemplate1 == null) {
        break missingId;
      }

      id = R.id.gotomsg_template1_iv;
      ImageView gotomsgTemplate1Iv = rootView.findViewById(id);
      if (gotomsgTemplate1Iv == null) {
        break missingId;
      }

      id = R.id.gotomsg_template_iv;
      ImageView gotomsgTemplateIv = rootView.findViewById(id);
      if (gotomsgTemplateIv == null) {
        break missingId;
      }

      // The root is reused as relativeLayout1 instead of being found by id, so no missing-id check
      // happens for it. The cast fails with ClassCastException if the root is not a
      // RelativeLayout, before tv_contact_show is even looked up.
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView;

      id = R.id.tv_contact_show;
      TextView tvContactShow = rootView.findViewById(id);
      if (tvContactShow == null) {
        break missingId;
      }

      id = R.id.update_rv;
      SlideRecyclerView updateRv = rootView.findViewById(id);
      if (updateRv == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the one above has passed.
      return new LayoutBottompopuBinding((RelativeLayout) rootView, addRv, addTemplateIv, contactRv,
          downPopuIv, gotomsgTemplate, gotomsgTemplate1, gotomsgTemplate1Iv, gotomsgTemplateIv,
          relativeLayout1, tvContactShow, updateRv);
    }
    // The integer id is converted to its package:type/name form so the exception names the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
