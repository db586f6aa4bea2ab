/*
 * Binds the auth_dialog layout, which holds an ImageView, two Buttons and two TextViews under a
 * LinearLayout root. Both inflate methods inflate the layout detached, optionally add the root to
 * a parent and then call bind. bind checks each of the five ids in order and either builds the
 * binding through the private constructor or throws, naming the first id not found.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class AuthDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView authCloseBt;

    /**
     * authDoBtn and authSureBt are both Buttons, so bind and the constructor must keep them in the
     * same order; swapping them would still compile.
     */
    @NonNull
    public final Button authDoBtn;

    @NonNull
    public final Button authSureBt;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView titleTips;

    private AuthDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView authCloseBt,
            @NonNull Button authDoBtn, @NonNull Button authSureBt, @NonNull TextView content,
            @NonNull TextView titleTips) {
        this.rootView = rootView;
        this.authCloseBt = authCloseBt;
        this.authDoBtn = authDoBtn;
        this.authSureBt = authSureBt;
        this.content = content;
        this.titleTips = titleTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Needs a non-null parent when attachToParent is true, since attaching uses parent.addView.
     */
    @NonNull
    public static AuthDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.auth_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout; the check order is auth_close_bt, auth_do_btn,
     * auth_sure_bt, content, title_tips.
     */
    @NonNull
    public static AuthDialogBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.auth_close_bt;
            ImageView authCloseBt = rootView.findViewById(id);
            if (authCloseBt == null) {
                break missingId;
            }

            id = R.id.auth_do_btn;
            Button authDoBtn = rootView.findViewById(id);
            if (authDoBtn == null) {
                break missingId;
            }

            id = R.id.auth_sure_bt;
            Button authSureBt = rootView.findViewById(id);
            if (authSureBt == null) {
                break missingId;
            }

            // findViewById returns the first match in a depth-first search, so if more than one
            // view under the root carries the content id, the first one found is bound.
            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.title_tips;
            TextView titleTips = rootView.findViewById(id);
            if (titleTips == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded.
            return new AuthDialogBinding((LinearLayout) rootView, authCloseBt, authDoBtn, authSureBt,
                    content, titleTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
