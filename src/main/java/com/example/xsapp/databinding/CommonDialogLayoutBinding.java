/*
 * Binds common_dialog_layout, whose RelativeLayout root holds a FrameLayout, an ImageView, a
 * ScrollView and three TextViews. Callers inflate it through either inflate method or pass an
 * existing tree to bind. bind looks up each id in a fixed order. It builds the binding through the
 * private constructor when all are present and otherwise throws, naming the first id missing.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class CommonDialogLayoutBinding implements ViewBinding {
    /**
     * The root here is a RelativeLayout, unlike the LinearLayout and ConstraintLayout roots of the
     * other bindings in this package, so getRoot and the cast in bind use that type.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final ImageView ivDialogClose;
    /**
     * bind checks only that sv_content and tv_content both exist somewhere under the root, not how
     * they are nested.
     */
    @NonNull
    public final ScrollView svContent;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSubContent;

    private CommonDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flTitle,
            @NonNull ImageView ivDialogClose, @NonNull ScrollView svContent, @NonNull TextView titleTv,
            @NonNull TextView tvContent, @NonNull TextView tvSubContent) {
        this.rootView = rootView;
        this.flTitle = flTitle;
        this.ivDialogClose = ivDialogClose;
        this.svContent = svContent;
        this.titleTv = titleTv;
        this.tvContent = tvContent;
        this.tvSubContent = tvSubContent;
    }

    /**
     * Returns RelativeLayout, a narrower type than the View that ViewBinding.getRoot declares.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; the root is added with parent.addView
     * after it is inflated detached.
     */
    @NonNull
    public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run fl_title, iv_dialog_close, sv_content, title_tv, tv_content, tv_sub_content;
     * e.g. with sv_content missing, the exception names sv_content and title_tv and the rest are
     * never looked up.
     */
    @NonNull
    public static CommonDialogLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.fl_title;
            FrameLayout flTitle = rootView.findViewById(id);
            if (flTitle == null) {
                break missingId;
            }

            id = R.id.iv_dialog_close;
            ImageView ivDialogClose = rootView.findViewById(id);
            if (ivDialogClose == null) {
                break missingId;
            }

            id = R.id.sv_content;
            ScrollView svContent = rootView.findViewById(id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_sub_content;
            TextView tvSubContent = rootView.findViewById(id);
            if (tvSubContent == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or this cast throws ClassCastException after all
            // six lookups have passed.
            return new CommonDialogLayoutBinding((RelativeLayout) rootView, flTitle, ivDialogClose, svContent,
                    titleTv, tvContent, tvSubContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
