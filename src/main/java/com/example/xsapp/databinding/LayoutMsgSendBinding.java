/*
 * Gives typed, direct access to eight child views of the layout_msg_send layout, which has a
 * LinearLayout root. inflate reads the layout and hands the root to bind; bind finds each child by
 * id, throws at the first one absent, and otherwise builds the binding through the private
 * constructor, whose final fields fix the views for its lifetime.
 */
package com.example.xsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.R;

public final class LayoutMsgSendBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView sendContentTv;

    @NonNull
    public final ImageView sendErrorIv;

    @NonNull
    public final TextView sendLatlngTv;

    /**
     * A LinearLayout inside the tree, held apart from rootView; findViewById checks the root
     * itself first, so if the root carried the id send_msg_linear this field would be the root.
     */
    @NonNull
    public final LinearLayout sendMsgLinear;

    @NonNull
    public final TextView sendStateTv;

    @NonNull
    public final TextView sendTimeTv;

    @NonNull
    public final TextView sendTypeTv;

    @NonNull
    public final TextView sendWhoTv;

    private LayoutMsgSendBinding(@NonNull LinearLayout rootView, @NonNull TextView sendContentTv,
            @NonNull ImageView sendErrorIv, @NonNull TextView sendLatlngTv,
            @NonNull LinearLayout sendMsgLinear, @NonNull TextView sendStateTv,
            @NonNull TextView sendTimeTv, @NonNull TextView sendTypeTv, @NonNull TextView sendWhoTv) {
        this.rootView = rootView;
        this.sendContentTv = sendContentTv;
        this.sendErrorIv = sendErrorIv;
        this.sendLatlngTv = sendLatlngTv;
        this.sendMsgLinear = sendMsgLinear;
        this.sendStateTv = sendStateTv;
        this.sendTimeTv = sendTimeTv;
        this.sendTypeTv = sendTypeTv;
        this.sendWhoTv = sendWhoTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets LayoutInflater apply the root's layout_ attributes as layout params,
        // while attachToRoot false keeps the return value the inflated root; attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_msg_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgSendBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Eight lookups in the order written; if both send_state_tv and send_who_tv are absent,
        // the first four succeed, the fifth returns null and only send_state_tv is named.
        missingId: {
            id = R.id.send_content_tv;
            TextView sendContentTv = rootView.findViewById(id);
            if (sendContentTv == null) {
                break missingId;
            }

            id = R.id.send_error_iv;
            ImageView sendErrorIv = rootView.findViewById(id);
            if (sendErrorIv == null) {
                break missingId;
            }

            id = R.id.send_latlng_tv;
            TextView sendLatlngTv = rootView.findViewById(id);
            if (sendLatlngTv == null) {
                break missingId;
            }

            id = R.id.send_msg_linear;
            LinearLayout sendMsgLinear = rootView.findViewById(id);
            if (sendMsgLinear == null) {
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

            id = R.id.send_who_tv;
            TextView sendWhoTv = rootView.findViewById(id);
            if (sendWhoTv == null) {
                break missingId;
            }

            // Casts the root only after all eight children are found, so a non-LinearLayout root
            // surfaces as ClassCastException, not the missing-view message.
            return new LayoutMsgSendBinding((LinearLayout) rootView, sendContentTv, sendErrorIv,
                    sendLatlngTv, sendMsgLinear, sendStateTv, sendTimeTv, sendTypeTv, sendWhoTv);
        }
        // getResourceName renders the failed id as package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
