/*
 * Binds the activity_dlog layout: inflate creates it and passes the root to bind, which requires
 * the finish_log RelativeLayout and the log_rv RecyclerView under a LinearLayout root before
 * building the object.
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

public final class ActivityDlogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout finishLog;

    @NonNull
    public final RecyclerView logRv;

    /**
     * Private, so an instance exists only after bind has found both child views.
     */
    private ActivityDlogBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout finishLog, @NonNull RecyclerView logRv) {
        this.rootView = rootView;
        this.finishLog = finishLog;
        this.logRv = logRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDlogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDlogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout's own root for bind; a non-null
        // parent still provides layout params.
        View root = inflater.inflate(R.layout.activity_dlog, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this addView call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDlogBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first missing one ends in an exception naming its ID.
        int id;
        // id always holds the ID being looked up; if finish_log is found but log_rv is not, the
        // break leaves id as R.id.log_rv and the message names it.
        missingId: {
            id = R.id.finish_log;
            RelativeLayout finishLog = (RelativeLayout) rootView.findViewById(id);
            if (finishLog == null) {
                break missingId;
            }

            id = R.id.log_rv;
            RecyclerView logRv = (RecyclerView) rootView.findViewById(id);
            if (logRv == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new ActivityDlogBinding((LinearLayout) rootView, finishLog, logRv);
        }
        // The full resource name of the failing ID goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
