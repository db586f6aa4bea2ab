/*
 * Binds the activityglview layout, whose ConstraintLayout root holds one GLSurfaceView. inflate
 * inflates the layout and optionally attaches it, then bind looks up glView and either builds the
 * binding or throws.
 */
package com.example.xsapp.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class ActivityglviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Only the reference is kept; this class sets no renderer on the view.
     */
    @NonNull
    public final GLSurfaceView glView;

    private ActivityglviewBinding(@NonNull ConstraintLayout rootView, @NonNull GLSurfaceView glView) {
        this.rootView = rootView;
        this.glView = glView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityglviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityglviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false so the returned View is the ConstraintLayout root itself, which bind
        // then casts.
        View root = inflater.inflate(R.layout.activityglview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityglviewBinding bind(@NonNull View rootView) {
        // With only one view there is no labelled block; the missing case throws directly, using
        // R.id.glView for the name.
        GLSurfaceView glView = rootView.findViewById(R.id.glView);
        if (glView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.glView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ActivityglviewBinding((ConstraintLayout) rootView, glView);
    }
}
