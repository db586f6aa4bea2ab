/*
 * Shows a loading dialog with a frame animation and an optional message. The text passed to the
 * constructor, or set later with Set_content, is applied when onCreate builds the view on first
 * show. It is applied again on every later show, so updates reach an already created view. show is
 * skipped when the owning activity is destroyed or finishing.
 */
package CustomView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;

import com.example.xsapp.databinding.WaitBinding;
import com.qxwz.xsapp.R;

public class WaitDialog extends Dialog {
        AnimationDrawable animationDrawable;
        WaitBinding waitBinding;
        private String text = null;
        Context context;

        public WaitDialog(Context context, String content) {
            super(context);
            this.context = context;
            this.text = content;
        }

        public void Set_content(String content) {
            this.text = content;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(1);
            waitBinding = WaitBinding.inflate(getLayoutInflater());
            setContentView(waitBinding.getRoot());
            // The image's drawable must be an AnimationDrawable, or this cast throws.
            animationDrawable = (AnimationDrawable) waitBinding.btPgb.getDrawable();
            animationDrawable.start();
            if(getWindow() != null)
                getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (text != null) {
                waitBinding.tvDialogmsg.setText(text);
                // Black text color is set only here, so it is applied only when text was non-null
                // at creation time.
                waitBinding.tvDialogmsg.setTextColor(context.getResources().getColor(R.color.black));
            }
        }

    /**
     * The context is cast to Activity, so the dialog must be built with one; a destroyed or
     * finishing activity yields false, and show then does not attach the window.
     */
    private boolean isValidContext(Context c) {
        Activity a = (Activity) c;
        if (a.isDestroyed() || a.isFinishing()) {
            return false;
        } else {
            return true;
        }
    }
        @Override
        public void show() {
            if (isValidContext(context))
                super.show();
            // the binding only exists once the dialog has been created
            if(waitBinding != null && waitBinding.tvDialogmsg != null && text != null)
                waitBinding.tvDialogmsg.setText(text);

        }

        /**
         * Binding and drawable are both set in onCreate, so the animation is touched only once the
         * dialog has been created.
         */
        @Override
        public void dismiss() {
            if(waitBinding != null)
                if(animationDrawable != null)
                    animationDrawable.start();
            super.dismiss();
        }
    }
