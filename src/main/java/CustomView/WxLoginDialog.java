/*
 * Offers a choice between two account paths in a dialog 85% of the screen width. Each of the two
 * choice buttons forwards to the registered onClickListener, and a close button dismisses. Neither
 * choice closes the dialog, so the listener must call dismiss when done; with no listener set,
 * both choices do nothing.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.example.xsapp.databinding.DialogWxloginBinding;

public class WxLoginDialog extends Dialog {
    public interface onClickListener {
        void hasUser();
        void noUser();
    }

    onClickListener onClickListener_;

    public void setOnClickListener_(onClickListener onClickListener_) {
        this.onClickListener_ = onClickListener_;
    }

    DialogWxloginBinding wxloginBinding;

    public WxLoginDialog(Context context) {
        super(context);
        wxloginBinding = DialogWxloginBinding.inflate(getLayoutInflater());
        setContentView(wxloginBinding.getRoot());
        wxloginBinding.closeErrorBt.setOnClickListener(v -> dismiss());
        wxloginBinding.hasUser.setOnClickListener(v -> {
            if (onClickListener_ != null) {
                onClickListener_.hasUser();
            }
        });
        wxloginBinding.noUser.setOnClickListener(v -> {
            if (onClickListener_ != null) {
                onClickListener_.noUser();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // For a 720-pixel-wide display the width is (int)(720*0.85) = 612 pixels.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels*0.85);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM keeps the window's input-method behaviour tied to its
            // normal focusability.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}
