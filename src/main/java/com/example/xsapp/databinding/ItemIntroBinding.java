/*
 * Binds the item_intro layout, whose RelativeLayout root holds a Button, an ImageView and a
 * TextView, all required. The inflate overloads inflate the layout without letting the inflater
 * attach it, optionally add it to parent, and then pass the root to bind. bind looks up
 * intro_goto_home, intro_pic and intro_text in turn and builds the instance only when all three
 * are present.
 */
package com.example.xsapp.databinding;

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

public final class ItemIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as Button, so the view with id intro_goto_home must be a Button or a subclass, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final Button introGotoHome;

  @NonNull
  public final ImageView introPic;

  @NonNull
  public final TextView introText;

  private ItemIntroBinding(@NonNull RelativeLayout rootView, @NonNull Button introGotoHome,
      @NonNull ImageView introPic, @NonNull TextView introText) {
    this.rootView = rootView;
    this.introGotoHome = introGotoHome;
    this.introPic = introPic;
    this.introText = introText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.intro_goto_home;
      Button introGotoHome = rootView.findViewById(id);
      if (introGotoHome == null) {
        break missingId;
      }

      id = R.id.intro_pic;
      ImageView introPic = rootView.findViewById(id);
      if (introPic == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = rootView.findViewById(id);
      if (introText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws even though every child was
      // found.
      return new ItemIntroBinding((RelativeLayout) rootView, introGotoHome, introPic, introText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
