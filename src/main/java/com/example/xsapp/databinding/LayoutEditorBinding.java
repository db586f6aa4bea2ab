/*
 * Wraps one inflated copy of the layout_editor resource, holding its root LinearLayout and six
 * child views in fields so callers reach them without further lookups. Both inflate overloads end
 * in bind, which looks up every required child by id and either builds the binding or throws,
 * naming the first child it could not find. Each call inflates or binds its own view tree, and
 * instances share no state.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so it keeps pointing at the view
   * found in this tree for as long as the binding exists.
   */
  @NonNull
  public final LinearLayout clickLayout;

  @NonNull
  public final TextView contentLength;

  @NonNull
  public final RelativeLayout layoutLength;

  @NonNull
  public final EditText templateContentEt;

  @NonNull
  public final Button templateContentSave;

  @NonNull
  public final Button templateCountentCancel;

  private LayoutEditorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickLayout,
      @NonNull TextView contentLength, @NonNull RelativeLayout layoutLength,
      @NonNull EditText templateContentEt, @NonNull Button templateContentSave,
      @NonNull Button templateCountentCancel) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.contentLength = contentLength;
    this.layoutLength = layoutLength;
    this.templateContentEt = templateContentEt;
    this.templateContentSave = templateContentSave;
    this.templateCountentCancel = templateCountentCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved against any container,
    // and false keeps the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the inflated root itself and the
    // parent, when given, only supplies layout parameters. When attachToParent is true the parent
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.click_layout;
      LinearLayout clickLayout = rootView.findViewById(id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.content_length;
      TextView contentLength = rootView.findViewById(id);
      if (contentLength == null) {
        break missingId;
      }

      id = R.id.layout_length;
      RelativeLayout layoutLength = rootView.findViewById(id);
      if (layoutLength == null) {
        break missingId;
      }

      id = R.id.template_content_et;
      EditText templateContentEt = rootView.findViewById(id);
      if (templateContentEt == null) {
        break missingId;
      }

      id = R.id.template_content_save;
      Button templateContentSave = rootView.findViewById(id);
      if (templateContentSave == null) {
        break missingId;
      }

      id = R.id.template_countent_cancel;
      Button templateCountentCancel = rootView.findViewById(id);
      if (templateCountentCancel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException, even when every child was found.
      return new LayoutEditorBinding((LinearLayout) rootView, clickLayout, contentLength,
          layoutLength, templateContentEt, templateContentSave, templateCountentCancel);
    }
    // getResourceName turns the int id into its package-qualified name, so the message shows which
    // XML id is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
