/*
 * Shows a notice whose text is set through setContent, with a relogin control that closes the
 * dialog and then calls LoginAgain on the listener set by setOnClickDialog_. The window is 85% of
 * the display width with a transparent background.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialogtokenoutBinding;

public class TokenOutDialog extends Dialog {
    public String getContent() {
        return content;
    }

    /**
     * The stored text is also pushed to the view at once, so this may be called before or after
     * show().
     */
    public void setContent(String content) {
        this.content = content;
        if (dialogtokenoutBinding != null) {
            dialogtokenoutBinding.showContent.setText(content);
        }
    }

    DialogtokenoutBinding dialogtokenoutBinding;
    private String content;
    public interface onClickDialog{
        void LoginAgain();
        void Cancel();
    }

    public TokenOutDialog(@NonNull Context context) {
        super(context);
        dialogtokenoutBinding=DialogtokenoutBinding.inflate(getLayoutInflater());
        setContentView(dialogtokenoutBinding.getRoot());

        Window dialogWindow = this.getWindow();

        dialogtokenoutBinding.reloginTv.setOnClickListener(v -> {
            // With no listener registered the tap does nothing and the dialog stays open. With
            // one, dismiss() runs before the callback.
            if (onClickDialog_!=null)
            {
                dismiss();
                onClickDialog_.LoginAgain();
            }
        });

        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.85);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    public void setOnClickDialog_(onClickDialog onClickDialog_) {
        this.onClickDialog_ = onClickDialog_;
    }

    onClickDialog onClickDialog_;

}
