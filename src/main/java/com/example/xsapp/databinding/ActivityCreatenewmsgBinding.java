/*
 * Binds the views of the activity_createnewmsg layout into one object of typed, final references,
 * so callers reach each child without doing their own lookups. Either inflate overload builds the
 * view tree and hands its root to bind. Callers may also call bind directly on a tree they already
 * inflated. bind resolves every required child by id in a fixed order and passes them all to the
 * private constructor. A child that cannot be found aborts binding with an exception naming its
 * id, so a constructed instance always holds all 25 public references plus the root, none of which
 * change afterward.
 */
package com.example.xsapp.databinding;

import CustomView.SearchSateView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

/**
 * Implements ViewBinding, so getRoot returns the layout's top-level RelativeLayout. Instances come
 * only from inflate or bind, because the constructor is private.
 */
public final class ActivityCreatenewmsgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout backMsg;

    @NonNull
    public final RelativeLayout baselayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout clickContact;

    @NonNull
    public final LinearLayout clicksend;

    @NonNull
    public final EditText createcontactEt;

    @NonNull
    public final ImageView imageSend;

    @NonNull
    public final ImageView iviviv;

    @NonNull
    public final ImageView iviviv1;

    @NonNull
    public final EditText msgEt;

    @NonNull
    public final RecyclerView msgRvrv;

    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final RelativeLayout relativeLayout5;

    @NonNull
    public final SearchSateView searchsateView;

    @NonNull
    public final RelativeLayout showSateError;

    @NonNull
    public final RelativeLayout showSateGood;

    @NonNull
    public final RelativeLayout showSateLoc;

    @NonNull
    public final TextView showSendcountTv;

    @NonNull
    public final TextView showTipsTv;

    @NonNull
    public final TextView showToggleTv;

    @NonNull
    public final TextView showerrorTv;

    @NonNull
    public final LinearLayout showtemplate;

    @NonNull
    public final TextView showtitlemsg;

    @NonNull
    public final TextView toptext1;

    @NonNull
    public final TextView toptext2;

    /**
     * Only stores its arguments. bind has already checked that none is null, which is what the
     * NonNull annotations on the fields rely on.
     */
    private ActivityCreatenewmsgBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backMsg,
            @NonNull RelativeLayout baselayout, @NonNull LinearLayout bottomLayout,
            @NonNull LinearLayout clickContact, @NonNull LinearLayout clicksend, @NonNull EditText createcontactEt,
            @NonNull ImageView imageSend, @NonNull ImageView iviviv, @NonNull ImageView iviviv1,
            @NonNull EditText msgEt, @NonNull RecyclerView msgRvrv, @NonNull RelativeLayout relativeLayout1,
            @NonNull RelativeLayout relativeLayout5, @NonNull SearchSateView searchsateView,
            @NonNull RelativeLayout showSateError, @NonNull RelativeLayout showSateGood,
            @NonNull RelativeLayout showSateLoc, @NonNull TextView showSendcountTv, @NonNull TextView showTipsTv,
            @NonNull TextView showToggleTv, @NonNull TextView showerrorTv, @NonNull LinearLayout showtemplate,
            @NonNull TextView showtitlemsg, @NonNull TextView toptext1, @NonNull TextView toptext2) {
        this.rootView = rootView;
        this.backMsg = backMsg;
        this.baselayout = baselayout;
        this.bottomLayout = bottomLayout;
        this.clickContact = clickContact;
        this.clicksend = clicksend;
        this.createcontactEt = createcontactEt;
        this.imageSend = imageSend;
        this.iviviv = iviviv;
        this.iviviv1 = iviviv1;
        this.msgEt = msgEt;
        this.msgRvrv = msgRvrv;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout5 = relativeLayout5;
        this.searchsateView = searchsateView;
        this.showSateError = showSateError;
        this.showSateGood = showSateGood;
        this.showSateLoc = showSateLoc;
        this.showSendcountTv = showSendcountTv;
        this.showTipsTv = showTipsTv;
        this.showToggleTv = showToggleTv;
        this.showerrorTv = showerrorTv;
        this.showtemplate = showtemplate;
        this.showtitlemsg = showtitlemsg;
        this.toptext1 = toptext1;
        this.toptext2 = toptext2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreatenewmsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreatenewmsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent lets the inflater build layout params for the root from that parent.
        // Passing false keeps the root detached, so attaching stays under the attachToParent flag
        // below.
        View root = inflater.inflate(R.layout.activity_createnewmsg, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // without a check. When the flag is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in the order listed below and stops at the first one not found under rootView.
     * Only that first absent id is reported, even if several are absent.
     */
    @NonNull
    public static ActivityCreatenewmsgBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Worked case: if every view up to iviviv1 is found but msg_et is not, id holds
        // R.id.msg_et when the break runs, control skips the return, and the thrown message ends
        // with that id's full resource name.
        missingId: {
            id = R.id.back_msg;
            // findViewById searches rootView and its descendants and returns a generic type. If a
            // view with this id has a different class, the assignment fails with
            // ClassCastException rather than the missing-view error.
            RelativeLayout backMsg = rootView.findViewById(id);
            if (backMsg == null) {
                break missingId;
            }

            // This cast runs before the remaining lookups. A root that is not a RelativeLayout
            // therefore fails here with ClassCastException, even when later ids are also absent.
            RelativeLayout baselayout = (RelativeLayout) rootView;

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.click_contact;
            LinearLayout clickContact = rootView.findViewById(id);
            if (clickContact == null) {
                break missingId;
            }

            id = R.id.clicksend;
            LinearLayout clicksend = rootView.findViewById(id);
            if (clicksend == null) {
                break missingId;
            }

            id = R.id.createcontact_et;
            EditText createcontactEt = rootView.findViewById(id);
            if (createcontactEt == null) {
                break missingId;
            }

            id = R.id.image_send;
            ImageView imageSend = rootView.findViewById(id);
            if (imageSend == null) {
                break missingId;
            }

            id = R.id.iviviv;
            ImageView iviviv = rootView.findViewById(id);
            if (iviviv == null) {
                break missingId;
            }

            id = R.id.iviviv1;
            ImageView iviviv1 = rootView.findViewById(id);
            if (iviviv1 == null) {
                break missingId;
            }

            id = R.id.msg_et;
            EditText msgEt = rootView.findViewById(id);
            if (msgEt == null) {
                break missingId;
            }

            id = R.id.msg_rvrv;
            RecyclerView msgRvrv = rootView.findViewById(id);
            if (msgRvrv == null) {
                break missingId;
            }

            id = R.id.relativeLayout1;
            RelativeLayout relativeLayout1 = rootView.findViewById(id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = R.id.relativeLayout5;
            RelativeLayout relativeLayout5 = rootView.findViewById(id);
            if (relativeLayout5 == null) {
                break missingId;
            }

            // SearchSateView comes from the CustomView package. It is fetched with the same
            // generic lookup as the standard widgets.
            id = R.id.searchsate_view;
            SearchSateView searchsateView = rootView.findViewById(id);
            if (searchsateView == null) {
                break missingId;
            }

            id = R.id.show_sate_error;
            RelativeLayout showSateError = rootView.findViewById(id);
            if (showSateError == null) {
                break missingId;
            }

            id = R.id.show_sate_good;
            RelativeLayout showSateGood = rootView.findViewById(id);
            if (showSateGood == null) {
                break missingId;
            }

            id = R.id.show_sate_loc;
            RelativeLayout showSateLoc = rootView.findViewById(id);
            if (showSateLoc == null) {
                break missingId;
            }

            id = R.id.show_sendcount_tv;
            TextView showSendcountTv = rootView.findViewById(id);
            if (showSendcountTv == null) {
                break missingId;
            }

            id = R.id.show_tips_tv;
            TextView showTipsTv = rootView.findViewById(id);
            if (showTipsTv == null) {
                break missingId;
            }

            id = R.id.show_toggle_tv;
            TextView showToggleTv = rootView.findViewById(id);
            if (showToggleTv == null) {
                break missingId;
            }

            id = R.id.showerror_tv;
            TextView showerrorTv = rootView.findViewById(id);
            if (showerrorTv == null) {
                break missingId;
            }

            id = R.id.showtemplate;
            LinearLayout showtemplate = rootView.findViewById(id);
            if (showtemplate == null) {
                break missingId;
            }

            id = R.id.showtitlemsg;
            TextView showtitlemsg = rootView.findViewById(id);
            if (showtitlemsg == null) {
                break missingId;
            }

            id = R.id.toptext1;
            TextView toptext1 = rootView.findViewById(id);
            if (toptext1 == null) {
                break missingId;
            }

            id = R.id.toptext2;
            TextView toptext2 = rootView.findViewById(id);
            if (toptext2 == null) {
                break missingId;
            }

            // Reached only when all 24 lookups succeed. The root is cast again and is passed
            // twice, once as the root and once as baselayout.
            return new ActivityCreatenewmsgBinding((RelativeLayout) rootView, backMsg, baselayout, bottomLayout,
                    clickContact, clicksend, createcontactEt, imageSend, iviviv, iviviv1, msgEt, msgRvrv,
                    relativeLayout1, relativeLayout5, searchsateView, showSateError, showSateGood, showSateLoc,
                    showSendcountTv, showTipsTv, showToggleTv, showerrorTv, showtemplate, showtitlemsg, toptext1,
                    toptext2);
        }
        // Each step assigns id before its lookup, so id is always the one that failed.
        // getResourceName turns that number back into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so neither inflate nor bind declares it and it propagates
        // straight to their caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
