/*
 * Gives typed, direct access to five child views of the layout_normal layout under its
 * LinearLayout root. inflate reads the layout and passes the root to bind, which finds each child
 * by id in a fixed order, throws at the first one missing, and otherwise stores all five in the
 * final fields through the private constructor.
 */
package com.example.xsapp.databinding;

import CustomView.JustifyTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutNormalBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as JustifyTextView, so the view under R.id.content must be of that class; another
     * class throws ClassCastException in bind.
     */
    @NonNull
    public final JustifyTextView content;

    @NonNull
    public final RelativeLayout itemDelete;

    @NonNull
    public final RelativeLayout lineartItem;

    /**
     * A CheckBox, while templateSetdefaultIv1 is a RelativeLayout; each field's type follows the
     * class the layout uses for that id, not the similarity of the names.
     */
    @NonNull
    public final CheckBox templateSetdefaultIv;

    @NonNull
    public final RelativeLayout templateSetdefaultIv1;

    private LayoutNormalBinding(@NonNull LinearLayout rootView, @NonNull JustifyTextView content,
            @NonNull RelativeLayout itemDelete, @NonNull RelativeLayout lineartItem,
            @NonNull CheckBox templateSetdefaultIv, @NonNull RelativeLayout templateSetdefaultIv1) {
        this.rootView = rootView;
        this.content = content;
        this.itemDelete = itemDelete;
        this.lineartItem = lineartItem;
        this.templateSetdefaultIv = templateSetdefaultIv;
        this.templateSetdefaultIv1 = templateSetdefaultIv1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets LayoutInflater turn the root's layout_ attributes into layout
        // params; attachToRoot false keeps the inflated root as the result, and attachToParent
        // true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNormalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // With item_delete and template_setdefault_iv1 both absent, content is found, the second
        // lookup returns null and only item_delete is named.
        missingId: {
            id = R.id.content;
            JustifyTextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.item_delete;
            RelativeLayout itemDelete = rootView.findViewById(id);
            if (itemDelete == null) {
                break missingId;
            }

            id = R.id.lineart_item;
            RelativeLayout lineartItem = rootView.findViewById(id);
            if (lineartItem == null) {
                break missingId;
            }

            id = R.id.template_setdefault_iv;
            CheckBox templateSetdefaultIv = rootView.findViewById(id);
            if (templateSetdefaultIv == null) {
                break missingId;
            }

            id = R.id.template_setdefault_iv1;
            RelativeLayout templateSetdefaultIv1 = rootView.findViewById(id);
            if (templateSetdefaultIv1 == null) {
                break missingId;
            }

            // Cast only after all five children are found, so a non-LinearLayout root throws
            // ClassCastException here rather than the missing-view message.
            return new LayoutNormalBinding((LinearLayout) rootView, content, itemDelete, lineartItem,
                    templateSetdefaultIv, templateSetdefaultIv1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
