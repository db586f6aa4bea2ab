/*
 * Binds the canceldialog layout, a LinearLayout root with two TextViews and an included section
 * that is held as its own IncludeDialogBottomBinding. bind first looks up content. It then finds
 * the included root by dialog_bottom and binds it with IncludeDialogBottomBinding.bind. Last it
 * looks up title_tips, throwing on the first id it cannot find.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class CanceldialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    /**
     * A nested binding for the included layout rather than a plain View, so the included children
     * are reached through dialogBottom's own fields.
     */
    @NonNull
    public final IncludeDialogBottomBinding dialogBottom;

    @NonNull
    public final TextView titleTips;

    private CanceldialogBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
            @NonNull IncludeDialogBottomBinding dialogBottom, @NonNull TextView titleTips) {
        this.rootView = rootView;
        this.content = content;
        this.dialogBottom = dialogBottom;
        this.titleTips = titleTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CanceldialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CanceldialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.canceldialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CanceldialogBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.dialog_bottom;
            // Looked up as a plain View because only its presence is checked here; typing its
            // children is left to the nested binding.
            View dialogBottom = rootView.findViewById(id);
            if (dialogBottom == null) {
                break missingId;
            }
            // Runs before title_tips is checked, so any exception thrown by the nested bind is not
            // caught here and leaves this method first.
            IncludeDialogBottomBinding binddialogBottom = IncludeDialogBottomBinding.bind(dialogBottom);

            id = R.id.title_tips;
            TextView titleTips = rootView.findViewById(id);
            if (titleTips == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; the nested binding is passed in place of the raw
            // included view.
            return new CanceldialogBinding((LinearLayout) rootView, content, binddialogBottom, titleTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
