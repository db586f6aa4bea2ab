/*
 * Gives typed access to the six views of the dialog_msgscontact layout, whose root must be a
 * RelativeLayout. Inflation goes through the three-argument inflate, which always ends in bind.
 * bind resolves every child ID in turn and builds the binding only when all six exist, throwing
 * otherwise. Because the constructor is private and only bind calls it, every instance passes
 * those checks, and its fields never change afterward.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DialogMsgscontactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contactTv;

  @NonNull
  public final RelativeLayout downPopuLayout;

  @NonNull
  public final ImageView imageClearSearch;

  @NonNull
  public final RelativeLayout linear2;

  @NonNull
  public final EditText searchDatabaseMsg;

  @NonNull
  public final RecyclerView updateContactRv;

  /**
   * Only bind calls this, after confirming each view argument is non-null.
   */
  private DialogMsgscontactBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contactTv, @NonNull RelativeLayout downPopuLayout,
      @NonNull ImageView imageClearSearch, @NonNull RelativeLayout linear2,
      @NonNull EditText searchDatabaseMsg, @NonNull RecyclerView updateContactRv) {
    this.rootView = rootView;
    this.contactTv = contactTv;
    this.downPopuLayout = downPopuLayout;
    this.imageClearSearch = imageClearSearch;
    this.linear2 = linear2;
    this.searchDatabaseMsg = searchDatabaseMsg;
    this.updateContactRv = updateContactRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgscontactBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form neither attaches the root nor gives the inflater a parent, so the
    // caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgscontactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_msgscontact, parent, false);
    // A manual addView after a detached inflate still leaves bind working on the layout's own
    // root. With attachToParent true, parent has to be non-null for this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgscontactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If any lookup returns null, the break skips the constructor and id still holds that child's
    // ID. For instance, when contact_tv and down_popu_layout are found but image_clear_search is
    // not, the message below names image_clear_search.
    missingId: {
      id = R.id.contact_tv;
      RelativeLayout contactTv = rootView.findViewById(id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.down_popu_layout;
      RelativeLayout downPopuLayout = rootView.findViewById(id);
      if (downPopuLayout == null) {
        break missingId;
      }

      id = R.id.image_clear_search;
      ImageView imageClearSearch = rootView.findViewById(id);
      if (imageClearSearch == null) {
        break missingId;
      }

      id = R.id.linear2;
      RelativeLayout linear2 = rootView.findViewById(id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.search_database_msg;
      EditText searchDatabaseMsg = rootView.findViewById(id);
      if (searchDatabaseMsg == null) {
        break missingId;
      }

      id = R.id.update_contact_rv;
      RecyclerView updateContactRv = rootView.findViewById(id);
      if (updateContactRv == null) {
        break missingId;
      }

      return new DialogMsgscontactBinding((RelativeLayout) rootView, contactTv, downPopuLayout,
          imageClearSearch, linear2, searchDatabaseMsg, updateContactRv);
    }
    // Resolving the name from the root's resources makes the message carry the readable ID name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
