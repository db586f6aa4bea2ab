/*
 * Binds the activity_firstgesture layout: inflate creates it and hands its root to bind, which
 * requires two Buttons and an ImageView under a RelativeLayout root and builds the object only
 * when all three are found.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityFirstgestureBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the root to that class; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button allClick;

    @NonNull
    public final ImageView clickImage;

    @NonNull
    public final Button singleClick;

    /**
     * allClick and singleClick are both Buttons passed by position, so swapping them here or in
     * bind would compile yet wire each field to the other view.
     */
    private ActivityFirstgestureBinding(@NonNull RelativeLayout rootView,
            @NonNull Button allClick, @NonNull ImageView clickImage, @NonNull Button singleClick) {
        this.rootView = rootView;
        this.allClick = allClick;
        this.clickImage = clickImage;
        this.singleClick = singleClick;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFirstgestureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirstgestureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root, not the parent, comes back for bind; the
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_firstgesture, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFirstgestureBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first missing one ends in an exception naming its ID.
        int id;
        // Lookups run in the order all_click, click_image, single_click; if all_click is found but
        // click_image is not, id is left as R.id.click_image and single_click is never looked up.
        missingId: {
            id = R.id.all_click;
            Button allClick = (Button) rootView.findViewById(id);
            if (allClick == null) {
                break missingId;
            }

            id = R.id.click_image;
            ImageView clickImage = (ImageView) rootView.findViewById(id);
            if (clickImage == null) {
                break missingId;
            }

            id = R.id.single_click;
            Button singleClick = (Button) rootView.findViewById(id);
            if (singleClick == null) {
                break missingId;
            }

            // Reached only when all three views were found; the root cast throws
            // ClassCastException if the top view is not a RelativeLayout.
            return new ActivityFirstgestureBinding((RelativeLayout) rootView, allClick, clickImage,
                    singleClick);
        }
        // The failing ID's full resource name becomes part of the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
