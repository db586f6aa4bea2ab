/*
 * Gives typed access to the single EditText of the layout_seditor layout, whose root is a
 * RelativeLayout; inflate reads the layout and bind finds editor_et, throwing NullPointerException
 * with the id's resource name if it is absent.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutSeditorBinding implements ViewBinding {

    /**
     * Unlike the LinearLayout-rooted bindings, getRoot here returns a RelativeLayout, so code
     * holding it must not assume a LinearLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText editorEt;

    private LayoutSeditorBinding(@NonNull RelativeLayout rootView, @NonNull EditText editorEt) {
        this.rootView = rootView;
        this.editorEt = editorEt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSeditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSeditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root is returned; when attachToParent is true, parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.layout_seditor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSeditorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the view if it is not found.
        int id;
        missingId: {
            id = R.id.editor_et;
            EditText editorEt = rootView.findViewById(id);
            if (editorEt == null) {
                break missingId;
            }

            // The RelativeLayout cast follows the successful lookup, so a root of another class
            // throws ClassCastException here.
            return new LayoutSeditorBinding((RelativeLayout) rootView, editorEt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
