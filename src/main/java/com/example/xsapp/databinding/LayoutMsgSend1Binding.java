/*
 * Gives typed, direct access to the fifteen child views of the layout_msg_send1 layout, whose root
 * is a LinearLayout. Both inflate overloads read the layout and pass the resulting root to bind,
 * and bind can also be called alone on a tree inflated elsewhere. bind looks up every child by id,
 * then hands them all to the private constructor, which stores each in a final field, so a binding
 * never changes the views it points to. Any missing child makes bind throw instead of returning a
 * partial binding.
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

public final class LayoutMsgSend1Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout allTimeLayout;

    @NonNull
    public final TextView allTimeTv;

    @NonNull
    public final ImageView copyIcon;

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
    public final TextView sendContentTv;

    @NonNull
    public final ImageView sendErrorIv;

    @NonNull
    public final TextView sendLatlngTv;

    @NonNull
    public final TextView sendStateTv;

    @NonNull
    public final TextView sendTimeTv;

    @NonNull
    public final TextView sendTypeTv;

    @NonNull
    public final TextView sendWhoTv;

    /**
     * Private, so bind is the only path in; it does no checks itself and depends on bind having
     * found every argument in the same tree.
     */
    private LayoutMsgSend1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout allTimeLayout,
            @NonNull TextView allTimeTv, @NonNull ImageView copyIcon, @NonNull RelativeLayout copyLayout,
            @NonNull ImageView heightIv, @NonNull TextView heightTv, @NonNull ImageView imageSendSuccess,
            @NonNull RelativeLayout layoutSendSuccess, @NonNull TextView sendContentTv,
            @NonNull ImageView sendErrorIv, @NonNull TextView sendLatlngTv, @NonNull TextView sendStateTv,
            @NonNull TextView sendTimeTv, @NonNull TextView sendTypeTv, @NonNull TextView sendWhoTv) {
        this.rootView = rootView;
        this.allTimeLayout = allTimeLayout;
        this.allTimeTv = allTimeTv;
        this.copyIcon = copyIcon;
        this.copyLayout = copyLayout;
        this.heightIv = heightIv;
        this.heightTv = heightTv;
        this.imageSendSuccess = imageSendSuccess;
        this.layoutSendSuccess = layoutSendSuccess;
        this.sendContentTv = sendContentTv;
        this.sendErrorIv = sendErrorIv;
        this.sendLatlngTv = sendLatlngTv;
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
    public static LayoutMsgSend1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgSend1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build the root's layout params from its
        // layout_ attributes; attachToRoot stays false so the inflated root, not the parent, is
        // returned, and any attaching happens below.
        View root = inflater.inflate(R.layout.layout_msg_send1, parent, false);
        // With attachToParent true the parent must not be null, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgSend1Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Lookups run in the order written, so when several ids are absent only the first is
        // named: if copy_icon and height_tv are both missing, all_time_layout and all_time_tv are
        // found, copy_icon returns null, and the error names copy_icon.
        missingId: {
            id = R.id.all_time_layout;
            // findViewById is generic, so the declared local type is the class the layout must use
            // for this id; a view of another class throws ClassCastException on this assignment
            // instead of reaching the missing-view error.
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
            ImageView copyIcon = rootView.findViewById(id);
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

            // The root is cast only after all children are found, so a tree holding every id under
            // a root that is not a LinearLayout fails here with ClassCastException.
            return new LayoutMsgSend1Binding((LinearLayout) rootView, allTimeLayout, allTimeTv,
                    copyIcon, copyLayout, heightIv, heightTv, imageSendSuccess, layoutSendSuccess,
                    sendContentTv, sendErrorIv, sendLatlngTv, sendStateTv, sendTimeTv, sendTypeTv,
                    sendWhoTv);
        }
        // Reached only through a break, with id still holding the failed lookup; getResourceName
        // turns it into a name of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull promise on every field, so a wrong layout fails at bind
        // time rather than later at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
