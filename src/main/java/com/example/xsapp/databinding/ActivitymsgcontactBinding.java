/*
 * Binds the activitymsgcontact layout, a LinearLayout root holding a RelativeLayout and a
 * RecyclerView. Callers inflate it through either inflate method or bind an existing tree. Both
 * paths end in bind, which looks up back_updatesc and then updatesc_rv, and throws on the first
 * one that is absent.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivitymsgcontactBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout backUpdatesc;

    /**
     * Held without an adapter or layout manager; the caller must supply them.
     */
    @NonNull
    public final RecyclerView updatescRv;

    private ActivitymsgcontactBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backUpdatesc,
            @NonNull RecyclerView updatescRv) {
        this.rootView = rootView;
        this.backUpdatesc = backUpdatesc;
        this.updatescRv = updatescRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitymsgcontactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView is called on
     * it.
     */
    @NonNull
    public static ActivitymsgcontactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the result is the root LinearLayout that bind expects.
        View root = inflater.inflate(R.layout.activitymsgcontact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If back_updatesc is missing, the exception names it and updatesc_rv is never looked up;
     * rootView must be a LinearLayout for the final cast.
     */
    @NonNull
    public static ActivitymsgcontactBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.back_updatesc;
            RelativeLayout backUpdatesc = rootView.findViewById(id);
            if (backUpdatesc == null) {
                break missingId;
            }

            id = R.id.updatesc_rv;
            RecyclerView updatescRv = rootView.findViewById(id);
            if (updatescRv == null) {
                break missingId;
            }

            return new ActivitymsgcontactBinding((LinearLayout) rootView, backUpdatesc, updatescRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
