/*
 * Wraps one inflated screen layout so callers reach its views through typed, final fields instead
 * of repeated lookups. The static inflate methods build the view tree from
 * R.layout.activity_fssettemplatemsg and pass its root to bind, which finds each required child by
 * its R.id and hands them all to the private constructor. If any lookup comes back null, bind
 * stops at the first missing one and throws instead of returning a partly filled object. An
 * instance keeps no other state, so it stays valid only as long as the view tree it was built
 * from.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

/**
 * Implements ViewBinding, so getRoot gives generic code the top view without knowing this class.
 * The public fields are final and set once in the constructor, so a caller holding an instance can
 * read them without null checks.
 */
public final class ActivityFssettemplatemsgBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout;
   * bind casts the root to that type when it builds the instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three numbered layouts, like the other fields ending in 1, 2 and 3 below, are separate
   * views with distinct ids; bind finds each one on its own, so the numbers only set which id a
   * field is tied to.
   */
  @NonNull
  public final LinearLayout addContactLayout1;

  @NonNull
  public final LinearLayout addContactLayout2;

  @NonNull
  public final LinearLayout addContactLayout3;

  @NonNull
  public final RelativeLayout addSosContact;

  @NonNull
  public final TextView addSosContactTv;

  @NonNull
  public final RelativeLayout backMsgRev;

  @NonNull
  public final EditText etInhome;

  /**
   * Each etNameN field is matched by index to etPhoneN, ivClearNameN, ivClearPhoneN, tvNameNLimit
   * and tvPhoneNLimit only through the shared digit in the names; nothing in this class links
   * them.
   */
  @NonNull
  public final EditText etName1;

  @NonNull
  public final EditText etName2;

  @NonNull
  public final EditText etName3;

  @NonNull
  public final EditText etPhone1;

  @NonNull
  public final EditText etPhone2;

  @NonNull
  public final EditText etPhone3;

  @NonNull
  public final EditText etSos;

  /**
   * The only field typed as plain View, so bind accepts a view of any class under R.id.fg_view
   * without a cast failing.
   */
  @NonNull
  public final View fgView;

  @NonNull
  public final LinearLayout gotoAddressbook1;

  @NonNull
  public final LinearLayout gotoAddressbook2;

  @NonNull
  public final LinearLayout gotoAddressbook3;

  @NonNull
  public final LinearLayout gotoDelete1;

  @NonNull
  public final LinearLayout gotoDelete2;

  @NonNull
  public final LinearLayout gotoDelete3;

  @NonNull
  public final RelativeLayout gotoSign;

  @NonNull
  public final RelativeLayout gotoSign1;

  @NonNull
  public final RelativeLayout inhomeLayout;

  @NonNull
  public final ImageView ivClearName1;

  @NonNull
  public final ImageView ivClearName2;

  @NonNull
  public final ImageView ivClearName3;

  @NonNull
  public final ImageView ivClearPhone1;

  @NonNull
  public final ImageView ivClearPhone2;

  @NonNull
  public final ImageView ivClearPhone3;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  /**
   * The only field typed as Button; if the view under R.id.save_btn is some other class, the
   * implicit cast in bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ImageView selectSignCheckbox;

  @NonNull
  public final ImageView selectSignCheckbox1;

  @NonNull
  public final RelativeLayout selectSignLayout;

  @NonNull
  public final RelativeLayout selectSignLayout1;

  @NonNull
  public final TextView showtitlemsg;

  @NonNull
  public final RelativeLayout sosLayout;

  @NonNull
  public final TextView tv2222;

  @NonNull
  public final TextView tv3333;

  @NonNull
  public final TextView tvInhomeLimit;

  @NonNull
  public final TextView tvName1Limit;

  @NonNull
  public final TextView tvName2Limit;

  @NonNull
  public final TextView tvName3Limit;

  @NonNull
  public final TextView tvPhone1Limit;

  @NonNull
  public final TextView tvPhone2Limit;

  @NonNull
  public final TextView tvPhone3Limit;

  @NonNull
  public final TextView tvShow120;

  @NonNull
  public final TextView tvShow1201;

  @NonNull
  public final TextView tvSosLimit;

  @NonNull
  public final TextView z1;

  private ActivityFssettemplatemsgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addContactLayout1, @NonNull LinearLayout addContactLayout2,
      @NonNull LinearLayout addContactLayout3, @NonNull RelativeLayout addSosContact,
      @NonNull TextView addSosContactTv, @NonNull RelativeLayout backMsgRev,
      @NonNull EditText etInhome, @NonNull EditText etName1, @NonNull EditText etName2,
      @NonNull EditText etName3, @NonNull EditText etPhone1, @NonNull EditText etPhone2,
      @NonNull EditText etPhone3, @NonNull EditText etSos, @NonNull View fgView,
      @NonNull LinearLayout gotoAddressbook1, @NonNull LinearLayout gotoAddressbook2,
      @NonNull LinearLayout gotoAddressbook3, @NonNull LinearLayout gotoDelete1,
      @NonNull LinearLayout gotoDelete2, @NonNull LinearLayout gotoDelete3,
      @NonNull RelativeLayout gotoSign, @NonNull RelativeLayout gotoSign1,
      @NonNull RelativeLayout inhomeLayout, @NonNull ImageView ivClearName1,
      @NonNull ImageView ivClearName2, @NonNull ImageView ivClearName3,
      @NonNull ImageView ivClearPhone1, @NonNull ImageView ivClearPhone2,
      @NonNull ImageView ivClearPhone3, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3,
      @NonNull Button saveBtn, @NonNull ImageView selectSignCheckbox,
      @NonNull ImageView selectSignCheckbox1, @NonNull RelativeLayout selectSignLayout,
      @NonNull RelativeLayout selectSignLayout1, @NonNull TextView showtitlemsg,
      @NonNull RelativeLayout sosLayout, @NonNull TextView tv2222, @NonNull TextView tv3333,
      @NonNull TextView tvInhomeLimit, @NonNull TextView tvName1Limit,
      @NonNull TextView tvName2Limit, @NonNull TextView tvName3Limit,
      @NonNull TextView tvPhone1Limit, @NonNull TextView tvPhone2Limit,
      @NonNull TextView tvPhone3Limit, @NonNull TextView tvShow120, @NonNull TextView tvShow1201,
      @NonNull TextView tvSosLimit, @NonNull TextView z1) {
    // Plain one-to-one assignments. A field added to the layout needs a parameter here, a lookup
    // in bind and a matching argument in the same position in the call at the end of bind.
    this.rootView = rootView;
    this.addContactLayout1 = addContactLayout1;
    this.addContactLayout2 = addContactLayout2;
    this.addContactLayout3 = addContactLayout3;
    this.addSosContact = addSosContact;
    this.addSosContactTv = addSosContactTv;
    this.backMsgRev = backMsgRev;
    this.etInhome = etInhome;
    this.etName1 = etName1;
    this.etName2 = etName2;
    this.etName3 = etName3;
    this.etPhone1 = etPhone1;
    this.etPhone2 = etPhone2;
    this.etPhone3 = etPhone3;
    this.etSos = etSos;
    this.fgView = fgView;
    this.gotoAddressbook1 = gotoAddressbook1;
    this.gotoAddressbook2 = gotoAddressbook2;
    this.gotoAddressbook3 = gotoAddressbook3;
    this.gotoDelete1 = gotoDelete1;
    this.gotoDelete2 = gotoDelete2;
    this.gotoDelete3 = gotoDelete3;
    this.gotoSign = gotoSign;
    this.gotoSign1 = gotoSign1;
    this.inhomeLayout = inhomeLayout;
    this.ivClearName1 = ivClearName1;
    this.ivClearName2 = ivClearName2;
    this.ivClearName3 = ivClearName3;
    this.ivClearPhone1 = ivClearPhone1;
    this.ivClearPhone2 = ivClearPhone2;
    this.ivClearPhone3 = ivClearPhone3;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.saveBtn = saveBtn;
    this.selectSignCheckbox = selectSignCheckbox;
    this.selectSignCheckbox1 = selectSignCheckbox1;
    this.selectSignLayout = selectSignLayout;
    this.selectSignLayout1 = selectSignLayout1;
    this.showtitlemsg = showtitlemsg;
    this.sosLayout = sosLayout;
    this.tv2222 = tv2222;
    this.tv3333 = tv3333;
    this.tvInhomeLimit = tvInhomeLimit;
    this.tvName1Limit = tvName1Limit;
    this.tvName2Limit = tvName2Limit;
    this.tvName3Limit = tvName3Limit;
    this.tvPhone1Limit = tvPhone1Limit;
    this.tvPhone2Limit = tvPhone2Limit;
    this.tvPhone3Limit = tvPhone3Limit;
    this.tvShow120 = tvShow120;
    this.tvShow1201 = tvShow1201;
    this.tvSosLimit = tvSosLimit;
    this.z1 = z1;
  }

  /**
   * Returns the same root that was passed to bind. With the one-argument inflate, this root has no
   * parent until the caller attaches it, for example with setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   * This suits a screen whose root becomes the whole content view.
   */
  @NonNull
  public static ActivityFssettemplatemsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the parent's addView is then
   * called directly.
   */
  @NonNull
  public static ActivityFssettemplatemsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the inflater can build layout params for the root from it, but always
    // passes false for attaching. LayoutInflater returns the parent itself when asked to attach,
    // and bind needs the inflated root.
    View root = inflater.inflate(R.layout.activity_fssettemplatemsg, parent, false);
    // Attaching is done here by hand after inflating, so the root keeps the layout params taken
    // from the parent and root still points at the new view rather than the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every way of building an instance goes through bind, so inflated and existing trees are
    // checked the same way.
    return bind(root);
  }

  /**
   * Also usable on a tree that is already inflated, for example a view whose content came from the
   * same layout. The view passed in must be a LinearLayout, or the cast at the end throws
   * ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static ActivityFssettemplatemsgBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message below needs.
    int id;
    // Labeled block used as a forward jump. Any break skips the rest of the lookups and the
    // constructor call, and lands on the error path after the block.
    missingId: {
      id = R.id.add_contact_layout1;
      // findViewById searches rootView and all its descendants and returns the first match, so an
      // id used twice in the layout binds whichever view the search reaches first.
      LinearLayout addContactLayout1 = rootView.findViewById(id);
      if (addContactLayout1 == null) {
        // Stops at the first null, so at most one missing id is reported even if several are
        // absent. With both R.id.add_contact_layout2 and R.id.z1 missing, only add_contact_layout2
        // is named, because it is looked up earlier.
        break missingId;
      }

      id = R.id.add_contact_layout2;
      LinearLayout addContactLayout2 = rootView.findViewById(id);
      if (addContactLayout2 == null) {
        break missingId;
      }

      id = R.id.add_contact_layout3;
      LinearLayout addContactLayout3 = rootView.findViewById(id);
      if (addContactLayout3 == null) {
        break missingId;
      }

      id = R.id.add_sos_contact;
      RelativeLayout addSosContact = rootView.findViewById(id);
      if (addSosContact == null) {
        break missingId;
      }

      id = R.id.add_sos_contact_tv;
      TextView addSosContactTv = rootView.findViewById(id);
      if (addSosContactTv == null) {
        break missingId;
      }

      id = R.id.back_msg_rev;
      RelativeLayout backMsgRev = rootView.findViewById(id);
      if (backMsgRev == null) {
        break missingId;
      }

      id = R.id.et_inhome;
      EditText etInhome = rootView.findViewById(id);
      if (etInhome == null) {
        break missingId;
      }

      id = R.id.et_name1;
      EditText etName1 = rootView.findViewById(id);
      if (etName1 == null) {
        break missingId;
      }

      id = R.id.et_name2;
      EditText etName2 = rootView.findViewById(id);
      if (etName2 == null) {
        break missingId;
      }

      id = R.id.et_name3;
      EditText etName3 = rootView.findViewById(id);
      if (etName3 == null) {
        break missingId;
      }

      id = R.id.et_phone1;
      EditText etPhone1 = rootView.findViewById(id);
      if (etPhone1 == null) {
        break missingId;
      }

      id = R.id.et_phone2;
      EditText etPhone2 = rootView.findViewById(id);
      if (etPhone2 == null) {
        break missingId;
      }

      id = R.id.et_phone3;
      EditText etPhone3 = rootView.findViewById(id);
      if (etPhone3 == null) {
        break missingId;
      }

      id = R.id.et_sos;
      EditText etSos = rootView.findViewById(id);
      if (etSos == null) {
        break missingId;
      }

      id = R.id.fg_view;
      // Declared as View, so only a null result can fail this step; the type of whatever view has
      // this id is never checked.
      View fgView = rootView.findViewById(id);
      if (fgView == null) {
        break missingId;
      }

      id = R.id.goto_addressbook1;
      LinearLayout gotoAddressbook1 = rootView.findViewById(id);
      if (gotoAddressbook1 == null) {
        break missingId;
      }

      id = R.id.goto_addressbook2;
      LinearLayout gotoAddressbook2 = rootView.findViewById(id);
      if (gotoAddressbook2 == null) {
        break missingId;
      }

      id = R.id.goto_addressbook3;
      LinearLayout gotoAddressbook3 = rootView.findViewById(id);
      if (gotoAddressbook3 == null) {
        break missingId;
      }

      id = R.id.goto_delete1;
      LinearLayout gotoDelete1 = rootView.findViewById(id);
      if (gotoDelete1 == null) {
        break missingId;
      }

      id = R.id.goto_delete2;
      LinearLayout gotoDelete2 = rootView.findViewById(id);
      if (gotoDelete2 == null) {
        break missingId;
      }

      id = R.id.goto_delete3;
      LinearLayout gotoDelete3 = rootView.findViewById(id);
      if (gotoDelete3 == null) {
        break missingId;
      }

      id = R.id.goto_sign;
      RelativeLayout gotoSign = rootView.findViewById(id);
      if (gotoSign == null) {
        break missingId;
      }

      id = R.id.goto_sign1;
      RelativeLayout gotoSign1 = rootView.findViewById(id);
      if (gotoSign1 == null) {
        break missingId;
      }

      id = R.id.inhome_layout;
      RelativeLayout inhomeLayout = rootView.findViewById(id);
      if (inhomeLayout == null) {
        break missingId;
      }

      id = R.id.iv_clear_name1;
      ImageView ivClearName1 = rootView.findViewById(id);
      if (ivClearName1 == null) {
        break missingId;
      }

      id = R.id.iv_clear_name2;
      ImageView ivClearName2 = rootView.findViewById(id);
      if (ivClearName2 == null) {
        break missingId;
      }

      id = R.id.iv_clear_name3;
      ImageView ivClearName3 = rootView.findViewById(id);
      if (ivClearName3 == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone1;
      ImageView ivClearPhone1 = rootView.findViewById(id);
      if (ivClearPhone1 == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone2;
      ImageView ivClearPhone2 = rootView.findViewById(id);
      if (ivClearPhone2 == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone3;
      ImageView ivClearPhone3 = rootView.findViewById(id);
      if (ivClearPhone3 == null) {
        break missingId;
      }

      // These ids use the same mixed-case form as the fields, unlike most ids here, so
      // R.id.relativeLayout1 must match the layout's spelling exactly.
      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = rootView.findViewById(id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.save_btn;
      // findViewById is generic in its return type, so the Button type here is an unchecked cast
      // at assignment. A wrong view class fails at this line and never reaches the null check.
      Button saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.select_sign_checkbox;
      ImageView selectSignCheckbox = rootView.findViewById(id);
      if (selectSignCheckbox == null) {
        break missingId;
      }

      id = R.id.select_sign_checkbox1;
      ImageView selectSignCheckbox1 = rootView.findViewById(id);
      if (selectSignCheckbox1 == null) {
        break missingId;
      }

      id = R.id.select_sign_layout;
      RelativeLayout selectSignLayout = rootView.findViewById(id);
      if (selectSignLayout == null) {
        break missingId;
      }

      id = R.id.select_sign_layout1;
      RelativeLayout selectSignLayout1 = rootView.findViewById(id);
      if (selectSignLayout1 == null) {
        break missingId;
      }

      id = R.id.showtitlemsg;
      TextView showtitlemsg = rootView.findViewById(id);
      if (showtitlemsg == null) {
        break missingId;
      }

      id = R.id.sos_layout;
      RelativeLayout sosLayout = rootView.findViewById(id);
      if (sosLayout == null) {
        break missingId;
      }

      id = R.id.tv2222;
      TextView tv2222 = rootView.findViewById(id);
      if (tv2222 == null) {
        break missingId;
      }

      id = R.id.tv3333;
      TextView tv3333 = rootView.findViewById(id);
      if (tv3333 == null) {
        break missingId;
      }

      id = R.id.tv_inhome_limit;
      TextView tvInhomeLimit = rootView.findViewById(id);
      if (tvInhomeLimit == null) {
        break missingId;
      }

      id = R.id.tv_name1_limit;
      TextView tvName1Limit = rootView.findViewById(id);
      if (tvName1Limit == null) {
        break missingId;
      }

      id = R.id.tv_name2_limit;
      TextView tvName2Limit = rootView.findViewById(id);
      if (tvName2Limit == null) {
        break missingId;
      }

      id = R.id.tv_name3_limit;
      TextView tvName3Limit = rootView.findViewById(id);
      if (tvName3Limit == null) {
        break missingId;
      }

      id = R.id.tv_phone1_limit;
      TextView tvPhone1Limit = rootView.findViewById(id);
      if (tvPhone1Limit == null) {
        break missingId;
      }

      id = R.id.tv_phone2_limit;
      TextView tvPhone2Limit = rootView.findViewById(id);
      if (tvPhone2Limit == null) {
        break missingId;
      }

      id = R.id.tv_phone3_limit;
      TextView tvPhone3Limit = rootView.findViewById(id);
      if (tvPhone3Limit == null) {
        break missingId;
      }

      id = R.id.tv_show_120;
      TextView tvShow120 = rootView.findViewById(id);
      if (tvShow120 == null) {
        break missingId;
      }

      id = R.id.tv_show_1201;
      TextView tvShow1201 = rootView.findViewById(id);
      if (tvShow1201 == null) {
        break missingId;
      }

      id = R.id.tv_sos_limit;
      TextView tvSosLimit = rootView.findViewById(id);
      if (tvSosLimit == null) {
        break missingId;
      }

      // The last required lookup. Once it passes, every local used by the constructor call below
      // is known to be non-null.
      id = R.id.z1;
      TextView z1 = rootView.findViewById(id);
      if (z1 == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. Several neighbours share a
      // type, such as the three EditText name fields, so a swap would still compile but tie views
      // to the wrong fields.
      return new ActivityFssettemplatemsgBinding((LinearLayout) rootView, addContactLayout1,
          addContactLayout2, addContactLayout3, addSosContact, addSosContactTv, backMsgRev,
          etInhome, etName1, etName2, etName3, etPhone1, etPhone2, etPhone3, etSos, fgView,
          gotoAddressbook1, gotoAddressbook2, gotoAddressbook3, gotoDelete1, gotoDelete2,
          gotoDelete3, gotoSign, gotoSign1, inhomeLayout, ivClearName1, ivClearName2, ivClearName3,
          ivClearPhone1, ivClearPhone2, ivClearPhone3, relativeLayout1, relativeLayout2,
          relativeLayout3, saveBtn, selectSignCheckbox, selectSignCheckbox1, selectSignLayout,
          selectSignLayout1, showtitlemsg, sosLayout, tv2222, tv3333, tvInhomeLimit, tvName1Limit,
          tvName2Limit, tvName3Limit, tvPhone1Limit, tvPhone2Limit, tvPhone3Limit, tvShow120,
          tvShow1201, tvSosLimit, z1);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // the int into the readable package:type/name form, so the message names the id instead of
    // showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name added, so a layout and binding that no
    // longer match fail here when the binding is built, not later at some field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
