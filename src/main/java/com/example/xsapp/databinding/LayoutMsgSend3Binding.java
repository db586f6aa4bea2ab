/*
 * Gives typed, direct access to the twenty-one child views of the layout_msg_send3 layout under
 * its LinearLayout root. inflate reads the layout and passes the root to bind; bind may also be
 * called on a tree inflated elsewhere. bind finds each child by id in a fixed order, stops at the
 * first one absent, and otherwise passes them all to the private constructor, which stores them in
 * final fields. The three numbered send_who layouts and texts are held as separate fields, not a
 * collection, so callers address each slot by name.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutMsgSend3Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout againSend;

    @NonNull
    public final LinearLayout allTimeLayout;

    @NonNull
    public final TextView allTimeTv;

    /**
     * Typed RelativeLayout because that is the class this layout uses under copy_icon, while the
     * layout_msg_send1 binding uses an ImageView for the same id; code shared between the two
     * bindings cannot treat copyIcon as one type.
     */
    @NonNull
    public final RelativeLayout copyIcon;

    @NonNull
    public final RelativeLayout copyLayout;

    @NonNull
    public final ImageView heightIv;

    @NonNull
    public final TextView heightTv;

    @NonNull
    public final ImageView imageSendSuccess;

    @NonNull
    public final RelativeLayout layoutSendSuccess;

    @NonNull
    public final RelativeLayout relativeLayoutSendWho;

    @NonNull
    public final TextView sendContentTv;

    @NonNull
    public final TextView sendLatlngTv;

    @NonNull
    public final TextView sendStateTv;

    @NonNull
    public final TextView sendTimeTv;

    @NonNull
    public final TextView sendTypeTv;

    @NonNull
    public final RelativeLayout sendWho1Layout;

    @NonNull
    public final RelativeLayout sendWho2Layout;

    @NonNull
    public final RelativeLayout sendWho3Layout;

    @NonNull
    public final TextView sendWhoTv1;

    @NonNull
    public final TextView sendWhoTv2;

    @NonNull
    public final TextView sendWhoTv3;

    /**
     * Argument order must match the call in bind exactly; several neighbours share a type, so a
     * swap such as sendWho1Layout with sendWho2Layout would still compile and silently point
     * fields at the wrong views.
     */
    private LayoutMsgSend3Binding(@NonNull LinearLayout rootView, @NonNull RelativeLayout againSend,
            @NonNull LinearLayout allTimeLayout, @NonNull TextView allTimeTv,
            @NonNull RelativeLayout copyIcon, @NonNull RelativeLayout copyLayout,
            @NonNull ImageView heightIv, @NonNull TextView heightTv, @NonNull ImageView imageSendSuccess,
            @NonNull RelativeLayout layoutSendSuccess, @NonNull RelativeLayout relativeLayoutSendWho,
            @NonNull TextView sendContentTv, @NonNull TextView sendLatlngTv,
            @NonNull TextView sendStateTv, @NonNull TextView sendTimeTv, @NonNull TextView sendTypeTv,
            @NonNull RelativeLayout sendWho1Layout, @NonNull RelativeLayout sendWho2Layout,
            @NonNull RelativeLayout sendWho3Layout, @NonNull TextView sendWhoTv1,
            @NonNull TextView sendWhoTv2, @NonNull TextView sendWhoTv3) {
        this.rootView = rootView;
        this.againSend = againSend;
        this.allTimeLayout = allTimeLayout;
        this.allTimeTv = allTimeTv;
        this.copyIcon = copyIcon;
        this.copyLayout = copyLayout;
        this.heightIv = heightIv;
        this.heightTv = heightTv;
        this.imageSendSuccess = imageSendSuccess;
        this.layoutSendSuccess = layoutSendSuccess;
        this.relativeLayoutSendWho = relativeLayoutSendWho;
        this.sendContentTv = sendContentTv;
        this.sendLatlngTv = sendLatlngTv;
        this.sendStateTv = sendStateTv;
        this.sendTimeTv = sendTimeTv;
        this.sendTypeTv = sendTypeTv;
        this.sendWho1Layout = sendWho1Layout;
        this.sendWho2Layout = sendWho2Layout;
        this.sendWho3Layout = sendWho3Layout;
        this.sendWhoTv1 = sendWhoTv1;
        this.sendWhoTv2 = sendWhoTv2;
        this.sendWhoTv3 = sendWhoTv3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgSend3Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent LayoutInflater sets no layout params on the root, so its layout_width
        // and layout_height from the layout file are not applied; pass the intended container to
        // the other overload to keep them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgSend3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted, so inflate always returns the
        // layout root itself and addView below does the attaching.
        View root = inflater.inflate(R.layout.layout_msg_send3, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgSend3Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Twenty-one lookups run in the order written; on a tree lacking both send_who2_layout and
        // send_who_tv3, the first sixteen succeed, the seventeenth returns null and the error
        // names send_who2_layout, leaving send_who_tv3 unreported.
        missingId: {
            id = R.id.again_send;
            // findViewById searches the root itself and then its descendants, so an id may sit at
            // any depth; if it occurs twice, the first match in that search is used.
            RelativeLayout againSend = rootView.findViewById(id);
            if (againSend == null) {
                break missingId;
            }

            id = R.id.all_time_layout;
            LinearLayout allTimeLayout = rootView.findViewById(id);
            if (allTimeLayout == null) {
                break missingId;
            }

            id = R.id.all_time_tv;
            TextView allTimeTv = rootView.findViewById(id);
            if (allTimeTv == null) {
                break missingId;
            }

            id = R.id.copy_icon;
            RelativeLayout copyIcon = rootView.findViewById(id);
            if (copyIcon == null) {
                break missingId;
            }

            id = R.id.copy_layout;
            RelativeLayout copyLayout = rootView.findViewById(id);
            if (copyLayout == null) {
                break missingId;
            }

            id = R.id.height_iv;
            ImageView heightIv = rootView.findViewById(id);
            if (heightIv == null) {
                break missingId;
            }

            id = R.id.height_tv;
            TextView heightTv = rootView.findViewById(id);
            if (heightTv == null) {
                break missingId;
            }

            id = R.id.image_send_success;
            ImageView imageSendSuccess = rootView.findViewById(id);
            if (imageSendSuccess == null) {
                break missingId;
            }

            id = R.id.layout_send_success;
            RelativeLayout layoutSendSuccess = rootView.findViewById(id);
            if (layoutSendSuccess == null) {
                break missingId;
            }

            // Ids are matched exactly, including the capital L in relativeLayout_send_who;
            // renaming the id in the layout without changing this reference fails to build because
            // R.id no longer has this field.
            id = R.id.relativeLayout_send_who;
            RelativeLayout relativeLayoutSendWho = rootView.findViewById(id);
            if (relativeLayoutSendWho == null) {
                break missingId;
            }

            id = R.id.send_content_tv;
            TextView sendContentTv = rootView.findViewById(id);
            if (sendContentTv == null) {
                break missingId;
            }

            id = R.id.send_latlng_tv;
            TextView sendLatlngTv = rootView.findViewById(id);
            if (sendLatlngTv == null) {
                break missingId;
            }

            id = R.id.send_state_tv;
            TextView sendStateTv = rootView.findViewById(id);
            if (sendStateTv == null) {
                break missingId;
            }

            id = R.id.send_time_tv;
            TextView sendTimeTv = rootView.findViewById(id);
            if (sendTimeTv == null) {
                break missingId;
            }

            id = R.id.send_type_tv;
            TextView sendTypeTv = rootView.findViewById(id);
            if (sendTypeTv == null) {
                break missingId;
            }

            id = R.id.send_who1_layout;
            RelativeLayout sendWho1Layout = rootView.findViewById(id);
            if (sendWho1Layout == null) {
                break missingId;
            }

            id = R.id.send_who2_layout;
            RelativeLayout sendWho2Layout = rootView.findViewById(id);
            if (sendWho2Layout == null) {
                break missingId;
            }

            id = R.id.send_who3_layout;
            RelativeLayout sendWho3Layout = rootView.findViewById(id);
            if (sendWho3Layout == null) {
                break missingId;
            }

            id = R.id.send_who_tv1;
            TextView sendWhoTv1 = rootView.findViewById(id);
            if (sendWhoTv1 == null) {
                break missingId;
            }

            id = R.id.send_who_tv2;
            TextView sendWhoTv2 = rootView.findViewById(id);
            if (sendWhoTv2 == null) {
                break missingId;
            }

            id = R.id.send_who_tv3;
            TextView sendWhoTv3 = rootView.findViewById(id);
            if (sendWhoTv3 == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all twenty-one children are found, so a
            // complete tree under some other root class throws ClassCastException here.
            return new LayoutMsgSend3Binding((LinearLayout) rootView, againSend, allTimeLayout,
                    allTimeTv, copyIcon, copyLayout, heightIv, heightTv, imageSendSuccess,
                    layoutSendSuccess, relativeLayoutSendWho, sendContentTv, sendLatlngTv,
                    sendStateTv, sendTimeTv, sendTypeTv, sendWho1Layout, sendWho2Layout,
                    sendWho3Layout, sendWhoTv1, sendWhoTv2, sendWhoTv3);
        }
        // id holds the lookup that failed, and getResourceName renders it as package:id/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here keeps every @NonNull field non-null for the life of the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
