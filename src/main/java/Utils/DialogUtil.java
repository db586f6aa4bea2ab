/*
 * Builds and shows dialogs from one inflated layout held by DialogView: a plain title-and-text
 * dialog, success and fail variants that swap in their own content layout, a variant that takes
 * styled text, and a Builder that configures a dialog without showing it. Each button click first
 * cancels the dialog, then calls the matching DialogListener method. When the context is not a
 * live Activity, the static helpers and Builder return null instead of a DialogView, so callers
 * must handle null.
 */
package Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qxwz.xsapp.R;

public class DialogUtil {
    /**
     * Callbacks for the two buttons and for dismissal; only dialog and dialogContentColor attach a
     * dismiss listener, so the other factories never call onDismiss.
     */
    public interface DialogListener {
        void onPositiveClick();
        void onNegativeClick();
        void onDismiss();
    }
    /**
     * Shows a dialog with an empty title and a single button labelled with the sure string; the
     * negative button is hidden, and the one flag controls both outside-touch and back-key
     * cancelling.
     */
    public static DialogView confrimDialog(Activity activity, String content, boolean needCauseTouchCanceling, final DialogListener listener) {
        return dialog(activity, "", content, activity.getString(R.string.sure), null, needCauseTouchCanceling, listener);
    }
    /**
     * Null or empty positive or negative text hides that button rather than showing a blank one;
     * canceledOnTouchModel sets both outside-touch and back-key cancelling.
     */
    public static DialogView dialog(Activity activity, CharSequence title, CharSequence contentString, String positive, String negative, boolean canceledOnTouchModel, final DialogListener listener) {
        if (isActivityFinish(activity)) {
            return null;
        }
        // Built only after the finishing check, so nothing is inflated for a dead Activity.
        final DialogView dialogView = new DialogView(activity);
        dialogView.title.setText(title);
        dialogView.content.setText(contentString);
        if (positive != null && !positive.isEmpty()) {
            dialogView.pos.setText(positive);
            dialogView.pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel also dismisses the dialog, so the dismiss listener set below fires as
                    // well after a button press.
                    cancelDialog(dialogView);
                    if (listener != null) {
                        listener.onPositiveClick();
                    }
                }
            });
        }
        else {
            dialogView.pos.setVisibility(View.GONE);
        }
        if (negative != null && !negative.isEmpty()) {
            dialogView.neg.setText(negative);
            dialogView.neg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog(dialogView);
                    if (listener != null) {
                        listener.onNegativeClick();
                    }
                }
            });
        }
        else {
            dialogView.neg.setVisibility(View.GONE);
        }
        dialogView.dialog.setCanceledOnTouchOutside(canceledOnTouchModel);
        dialogView.dialog.setCancelable(canceledOnTouchModel);
        // Fires however the dialog closes, whether by button press, back key or outside touch, so
        // one close can produce both a click callback and onDismiss.
        dialogView.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        dialogView.dialog.show();
        return dialogView;
    }
    /**
     * Hides the title bar, shows contentString in the success layout, and offers only a positive
     * button whose label falls back to the sure string when positive is null or empty.
     */
    public static DialogView successDialog(Activity activity, CharSequence contentString, String positive, boolean canceledOnTouchModel, final DialogListener listener) {
        if (isActivityFinish(activity)) {
            return null;
        }
        final DialogView dialogView = new DialogView(activity);
        dialogView.titleLayout.setVisibility(View.GONE);
        View contentView = View.inflate(activity, R.layout.dialog_content_layout_success, null);
        // The success and fail layouts carry their own tv_content view, so the text goes there
        // rather than into dialogView.content.
        TextView content = contentView.findViewById(R.id.tv_content);
        content.setText(contentString);
        // A ScrollView accepts only one direct child, so the existing content must be removed
        // before the new layout is added.
        dialogView.contentContainer.removeAllViews();
        dialogView.contentContainer.addView(contentView);
        String posText ;
        if (TextUtils.isEmpty(positive)) {
            posText = activity.getString(R.string.sure);
        }
        else {
            posText = positive;
        }
        dialogView.neg.setVisibility(View.GONE);
        // posText is never null here, because empty or null input was replaced with the sure
        // string above.
        dialogView.pos.setText(String.valueOf(posText));
        dialogView.pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog(dialogView);
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });
        dialogView.dialog.setCanceledOnTouchOutside(canceledOnTouchModel);
        dialogView.dialog.setCancelable(canceledOnTouchModel);
        dialogView.dialog.show();
        return dialogView;
    }


    /**
     * Like successDialog, but with the fail layout and an optional negative button that is hidden
     * when negative is null or empty; neither method sets a dismiss listener.
     */
    public static DialogView failDialog(Activity activity, CharSequence contentString, String positive, String negative, boolean canceledOnTouchModel, final DialogListener listener) {
        if (isActivityFinish(activity)) {
            return null;
        }
        final DialogView dialogView = new DialogView(activity);
        dialogView.titleLayout.setVisibility(View.GONE);
        View contentView = View.inflate(activity, R.layout.dialog_content_layout_fail, null);
        TextView content = contentView.findViewById(R.id.tv_content);
        content.setText(contentString);
        dialogView.contentContainer.removeAllViews();
        dialogView.contentContainer.addView(contentView);
        String posText ;
        if (TextUtils.isEmpty(positive)) {
            posText = activity.getString(R.string.sure);
        }
        else {
            posText = positive;
        }
        dialogView.pos.setText(String.valueOf(posText));
        dialogView.pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog(dialogView);
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });
        if (TextUtils.isEmpty(negative)) {
            dialogView.neg.setVisibility(View.GONE);
        }
        else {
            dialogView.neg.setText(String.valueOf(negative));
            dialogView.neg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog(dialogView);
                    if (listener != null) {
                        listener.onNegativeClick();
                    }
                }
            });
        }
        dialogView.dialog.setCanceledOnTouchOutside(canceledOnTouchModel);
        dialogView.dialog.setCancelable(canceledOnTouchModel);
        dialogView.dialog.show();
        return dialogView;
    }

    /**
     * Does nothing for a null view or dialog, so click handlers and callers can pass whatever they
     * hold.
     */
    public static void cancelDialog(DialogView dialogView) {
        if (dialogView != null && dialogView.dialog != null) {
            dialogView.dialog.cancel();
        }
    }
    /**
     * True for a null context, for any context that is not an Activity (such as an application
     * context), or for an Activity that is finishing; each caller then returns null instead of a
     * dialog.
     */
    private static boolean isActivityFinish(Context context) {
        return (context == null) || !(context instanceof Activity) || (((Activity) context).isFinishing() );
    }

    /**
     * Collects settings and builds a DialogView without showing it; unlike the static helpers,
     * outside-touch and back-key cancelling are set separately, and both default to false.
     */
    public static class Builder {
        private boolean isTouchOutside = false;
        private boolean isCancelable = false;
        private Context mContext;
        private CharSequence title;
        private CharSequence contentText;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogListener listener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setPositiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * The int overloads resolve a string resource through the constructor's context at the
         * moment they are called.
         */
        public Builder setTitle(int titleRes) {
            this.title = mContext.getString(titleRes);
            return this;
        }

        public Builder setContentText(int contentId) {
            this.contentText = mContext.getString(contentId);
            return this;
        }

        public Builder setPositiveText(int positiveId) {
            this.positiveText = mContext.getString(positiveId);
            return this;
        }

        public Builder setNegativeText(int negativeId) {
            this.negativeText = mContext.getString(negativeId);
            return this;
        }

        public Builder setTouchOutside(boolean isTouchOutside) {
            this.isTouchOutside = isTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only a null text hides a button here, so an empty string still shows one. No dismiss
         * listener is attached, and the caller must call show on the result.
         */
        public DialogView build() {
            DialogView dialogView = new DialogView(mContext);
            dialogView.title.setText(title);
            dialogView.content.setText(contentText);
            if (positiveText != null) {
                dialogView.pos.setText(positiveText);
                dialogView.pos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog(dialogView);
                        if (listener != null) {
                            listener.onPositiveClick();
                        }
                    }
                });
            }
            else {
                dialogView.pos.setVisibility(View.GONE);
            }
            if (negativeText != null) {
                dialogView.neg.setText(negativeText);
                dialogView.neg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog(dialogView);
                        if (listener != null) {
                            listener.onNegativeClick();
                        }
                    }
                });
            }
            else {
                dialogView.neg.setVisibility(View.GONE);
            }
            dialogView.dialog.setCanceledOnTouchOutside(isTouchOutside);
            dialogView.dialog.setCancelable(isCancelable);
            // The check runs after the views are built, so the layout is inflated even when null
            // is then returned.
            if (isActivityFinish(mContext)) {
                return null;
            }
            return dialogView;
        }
    }

    /**
     * Wraps one inflation of common_dialog_layout in a Dialog with the common_dialog style, and
     * exposes its child views as public fields for the factories to fill.
     */
    public static class DialogView {
        public Dialog dialog;
        public View view;
        public Context context;
        public FrameLayout titleLayout;
        public TextView title;
        public TextView content;
        public TextView subContent;
        /**
         * neg and pos are TextViews used as buttons; each factory either wires a click listener to
         * them or sets them to GONE.
         */
        public  TextView neg, pos;
        public ScrollView contentContainer;
        public DialogView(Context context) {
            this.context = context;
            view = View.inflate(context, R.layout.common_dialog_layout, null);
            dialog = new Dialog(context, R.style.common_dialog);
            dialog.setContentView(view);
            initialViews();
        }

        /**
         * These ids must exist in common_dialog_layout; findViewById returns null for a missing
         * id, and the typeface call on title would then throw.
         */
        private void initialViews() {
            titleLayout = view.findViewById(R.id.fl_title);
            title = view.findViewById(R.id.title_tv);
            content = view.findViewById(R.id.tv_content);
            subContent = view.findViewById(R.id.tv_sub_content);
            neg = view.findViewById(R.id.neg_tv);
            pos = view.findViewById(R.id.pos_tv);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            contentContainer = view.findViewById(R.id.sv_content);
        }

        /**
         * isShowing and show act directly on the wrapped Dialog, which lets a Builder result be
         * shown later.
         */
        public boolean isShowing(){
            return dialog.isShowing();
        }

        public Context getContext(){
            return this.context;
        }
        public void show() {
            dialog.show();
        }
    }
    /**
     * Shows a two-button dialog in which spannableStringBuilder, when non-null, replaces
     * contentString so styled text can appear. rightString labels the positive button and
     * leftString the negative one, and both buttons stay visible whatever text they are given.
     */
    public static  DialogView dialogContentColor(String tittleString,
                                                 String contentString, SpannableStringBuilder spannableStringBuilder, Context context, boolean canceledOnTouchModel,
                                                 String rightString, String leftString, final DialogListener listener){
        final DialogView dialogView = new DialogView(context);
        dialogView.title.setText(tittleString);
        if (spannableStringBuilder!=null){
            dialogView.content.setText(spannableStringBuilder);
        }else {
            dialogView.content.setText(contentString);
        }
        dialogView.pos.setText(rightString);
        dialogView.neg.setText(leftString);
        dialogView.pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog(dialogView);
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });
        dialogView.neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog(dialogView);
                if (listener != null) {
                    listener.onNegativeClick();
                }
            }
        });
        dialogView.dialog.setCanceledOnTouchOutside(canceledOnTouchModel);
        dialogView.dialog.setCancelable(canceledOnTouchModel);
        // The Activity check comes after setup, so a finishing or non-Activity context still
        // inflates the layout before null is returned; the dismiss listener and show are reached
        // only for a live Activity.
        if (isActivityFinish(context)) {
            return null;
        }
        dialogView.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        dialogView.dialog.show();
        return dialogView;
    }
}
