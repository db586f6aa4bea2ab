/*
 * Gives typed access to the seven views of the dialog_selectcontact layout under a RelativeLayout
 * root. Its lookups match those of DialogMsgscontactBinding, with one extra, save_btn_ssd, checked
 * between linear2 and search_database_msg. Inflation ends in bind, which builds an instance only
 * when every ID resolves. Otherwise it throws a NullPointerException naming the first absent view.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class DialogSelectcontactBinding implements ViewBinding {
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
  public final Button saveBtnSsd;

  @NonNull
  public final EditText searchDatabaseMsg;

  @NonNull
  public final RecyclerView updateContactRv;

  private DialogSelectcontactBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contactTv, @NonNull RelativeLayout downPopuLayout,
      @NonNull ImageView imageClearSearch, @NonNull RelativeLayout linear2,
      @NonNull Button saveBtnSsd, @NonNull EditText searchDatabaseMsg,
      @NonNull RecyclerView updateContactRv) {
    this.rootView = rootView;
    this.contactTv = contactTv;
    this.downPopuLayout = downPopuLayout;
    this.imageClearSearch = imageClearSearch;
    this.linear2 = linear2;
    this.saveBtnSsd = saveBtnSsd;
    this.searchDatabaseMsg = searchDatabaseMsg;
    this.updateContactRv = updateContactRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectcontactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root stands alone until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectcontactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, which keeps the returned View as the layout's own root
    // for bind. An attachToParent of true therefore needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_selectcontact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectcontactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups happen in declaration order. As a worked case, a tree that has the first four views
    // but not save_btn_ssd breaks at the fifth test, and id then holds save_btn_ssd for the
    // message.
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

      id = R.id.save_btn_ssd;
      Button saveBtnSsd = rootView.findViewById(id);
      if (saveBtnSsd == null) {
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

      // All seven references are known to be non-null here. The RelativeLayout cast still throws
      // ClassCastException when bind receives a root of another type.
      return new DialogSelectcontactBinding((RelativeLayout) rootView, contactTv, downPopuLayout,
          imageClearSearch, linear2, saveBtnSsd, searchDatabaseMsg, updateContactRv);
    }
    // Only a break reaches this line, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
