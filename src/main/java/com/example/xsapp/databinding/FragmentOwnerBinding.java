/*
 * Gives typed access to the children of the R.layout.fragment_owner layout, whose root is a
 * LinearLayout holding two RecyclerViews, a CircleImageView from the de.hdodenhof library, several
 * TextViews and nested layout containers. The inflate overloads build the tree and pass its root
 * to bind, which finds all sixteen required children by ID and hands them to the private
 * constructor. No instance exists unless every child was found; a missing one makes bind throw
 * instead. All fields are final and fixed at bind time.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentOwnerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind obtains it by casting its argument, so binding a view that
   * is not a LinearLayout throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView, so the layout must declare that class for this ID; the generic
   * findViewById result in bind is cast on assignment and would otherwise fail with a
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final RecyclerView ftRecordRv;

  @NonNull
  public final TextView homeContentTv;

  @NonNull
  public final TextView homeUpdateTime;

  @NonNull
  public final LinearLayout inhomeClickLayout;

  @NonNull
  public final TextView mineHomeTempCount;

  @NonNull
  public final TextView mineSosTempCount;

  @NonNull
  public final TextView mineUserTv;

  @NonNull
  public final TextView noSosContactTv;

  @NonNull
  public final RelativeLayout settingMine;

  @NonNull
  public final LinearLayout sosClickLayout;

  @NonNull
  public final RecyclerView sosContactRv;

  @NonNull
  public final TextView sosContentTv;

  @NonNull
  public final TextView sosUpdateTime;

  @NonNull
  public final RelativeLayout updateFtLayout;

  @NonNull
  public final RelativeLayout updateSosLayout;

  private FragmentOwnerBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView circleImageView, @NonNull RecyclerView ftRecordRv,
      @NonNull TextView homeContentTv, @NonNull TextView homeUpdateTime,
      @NonNull LinearLayout inhomeClickLayout, @NonNull TextView mineHomeTempCount,
      @NonNull TextView mineSosTempCount, @NonNull TextView mineUserTv,
      @NonNull TextView noSosContactTv, @NonNull RelativeLayout settingMine,
      @NonNull LinearLayout sosClickLayout, @NonNull RecyclerView sosContactRv,
      @NonNull TextView sosContentTv, @NonNull TextView sosUpdateTime,
      @NonNull RelativeLayout updateFtLayout, @NonNull RelativeLayout updateSosLayout) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.ftRecordRv = ftRecordRv;
    this.homeContentTv = homeContentTv;
    this.homeUpdateTime = homeUpdateTime;
    this.inhomeClickLayout = inhomeClickLayout;
    this.mineHomeTempCount = mineHomeTempCount;
    this.mineSosTempCount = mineSosTempCount;
    this.mineUserTv = mineUserTv;
    this.noSosContactTv = noSosContactTv;
    this.settingMine = settingMine;
    this.sosClickLayout = sosClickLayout;
    this.sosContactRv = sosContactRv;
    this.sosContentTv = sosContentTv;
    this.sosUpdateTime = sosUpdateTime;
    this.updateFtLayout = updateFtLayout;
    this.updateSosLayout = updateSosLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: no LayoutParams are derived from a parent and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than the parent while still
    // letting a non-null parent provide LayoutParams; attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_owner, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException and no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOwnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as an early exit: id is assigned before each lookup, so breaking out
    // leaves it set to the first child, in this order, that findViewById did not find under
    // rootView.
    missingId: {
      id = R.id.circleImageView;
      CircleImageView circleImageView = rootView.findViewById(id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.ft_record_rv;
      RecyclerView ftRecordRv = rootView.findViewById(id);
      if (ftRecordRv == null) {
        break missingId;
      }

      id = R.id.home_content_tv;
      TextView homeContentTv = rootView.findViewById(id);
      if (homeContentTv == null) {
        break missingId;
      }

      id = R.id.home_update_time;
      TextView homeUpdateTime = rootView.findViewById(id);
      if (homeUpdateTime == null) {
        break missingId;
      }

      id = R.id.inhome_click_layout;
      LinearLayout inhomeClickLayout = rootView.findViewById(id);
      if (inhomeClickLayout == null) {
        break missingId;
      }

      id = R.id.mine_home_temp_count;
      TextView mineHomeTempCount = rootView.findViewById(id);
      if (mineHomeTempCount == null) {
        break missingId;
      }

      id = R.id.mine_sos_temp_count;
      TextView mineSosTempCount = rootView.findViewById(id);
      if (mineSosTempCount == null) {
        break missingId;
      }

      id = R.id.mine_user_tv;
      TextView mineUserTv = rootView.findViewById(id);
      if (mineUserTv == null) {
        break missingId;
      }

      id = R.id.no_sos_contact_tv;
      TextView noSosContactTv = rootView.findViewById(id);
      if (noSosContactTv == null) {
        break missingId;
      }

      id = R.id.setting_mine;
      RelativeLayout settingMine = rootView.findViewById(id);
      if (settingMine == null) {
        break missingId;
      }

      id = R.id.sos_click_layout;
      LinearLayout sosClickLayout = rootView.findViewById(id);
      if (sosClickLayout == null) {
        break missingId;
      }

      id = R.id.sos_contact_rv;
      RecyclerView sosContactRv = rootView.findViewById(id);
      if (sosContactRv == null) {
        break missingId;
      }

      id = R.id.sos_content_tv;
      TextView sosContentTv = rootView.findViewById(id);
      if (sosContentTv == null) {
        break missingId;
      }

      id = R.id.sos_update_time;
      TextView sosUpdateTime = rootView.findViewById(id);
      if (sosUpdateTime == null) {
        break missingId;
      }

      id = R.id.update_ft_layout;
      RelativeLayout updateFtLayout = rootView.findViewById(id);
      if (updateFtLayout == null) {
        break missingId;
      }

      id = R.id.update_sos_layout;
      RelativeLayout updateSosLayout = rootView.findViewById(id);
      if (updateSosLayout == null) {
        break missingId;
      }

      // The cast assumes the bound view itself is the layout's root LinearLayout, not a descendant
      // or a parent container.
      return new FragmentOwnerBinding((LinearLayout) rootView, circleImageView, ftRecordRv,
          homeContentTv, homeUpdateTime, inhomeClickLayout, mineHomeTempCount, mineSosTempCount,
          mineUserTv, noSosContactTv, settingMine, sosClickLayout, sosContactRv, sosContentTv,
          sosUpdateTime, updateFtLayout, updateSosLayout);
    }
    // Converts the int ID to its full resource name for the message; a missing sos_contact_rv, for
    // example, yields Missing required view with ID: com.example.xsapp:id/sos_contact_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
