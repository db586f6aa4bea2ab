/*
 * Gives typed, direct access to the four child views of the layout_msgcontact layout under its
 * LinearLayout root. inflate reads the layout and passes the root to bind, which finds each child
 * by id and builds the binding, or throws NullPointerException naming the first id not found.
 */
package com.example.xsapp.databinding;

import CustomView.CenterInCirText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutMsgcontactBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    /**
     * Declared as CenterInCirText, so the layout must use that class under sos_iv_up; a view of
     * any other class there throws ClassCastException in bind before the missing-view check.
     */
    @NonNull
    public final CenterInCirText sosIvUp;

    @NonNull
    public final TextView sosNameTvUp;

    @NonNull
    public final TextView sosPhoneTvUp;

    private LayoutMsgcontactBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
            @NonNull CenterInCirText sosIvUp, @NonNull TextView sosNameTvUp,
            @NonNull TextView sosPhoneTvUp) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.sosIvUp = sosIvUp;
        this.sosNameTvUp = sosNameTvUp;
        this.sosPhoneTvUp = sosPhoneTvUp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgcontactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgcontactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root itself is returned; attaching, when asked, is done by
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_msgcontact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgcontactBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Ids are tried in the order written; with checkbox and sos_phone_tv_up both absent, the
        // first lookup fails and only checkbox is named.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.sos_iv_up;
            CenterInCirText sosIvUp = rootView.findViewById(id);
            if (sosIvUp == null) {
                break missingId;
            }

            id = R.id.sos_name_tv_up;
            TextView sosNameTvUp = rootView.findViewById(id);
            if (sosNameTvUp == null) {
                break missingId;
            }

            id = R.id.sos_phone_tv_up;
            TextView sosPhoneTvUp = rootView.findViewById(id);
            if (sosPhoneTvUp == null) {
                break missingId;
            }

            // The cast to LinearLayout runs last, after all four children are found, so a wrong
            // root class throws ClassCastException here.
            return new LayoutMsgcontactBinding((LinearLayout) rootView, checkbox, sosIvUp,
                    sosNameTvUp, sosPhoneTvUp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
