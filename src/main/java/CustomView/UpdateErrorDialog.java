/*
 * Shows an update failure notice with two controls. The close control only dismisses. The retry
 * control dismisses and then calls onClickAagin on the listener set through
 * setOnClickAaginListener_.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialogUpdateerrorBinding;

public class UpdateErrorDialog extends Dialog {
    DialogUpdateerrorBinding updateerrorBinding;

    public void setOnClickAaginListener_(onClickAaginListener onClickAaginListener_) {
        this.onClickAaginListener_ = onClickAaginListener_;
    }

    onClickAaginListener onClickAaginListener_;

    public interface onClickAaginListener{
        void onClickAagin();
    }

    public UpdateErrorDialog(@NonNull Context context) {
        super(context);
        updateerrorBinding=DialogUpdateerrorBinding.inflate(getLayoutInflater());
        setContentView(updateerrorBinding.getRoot());

        updateerrorBinding.closeErrorBt.setOnClickListener(v -> {
            dismiss();
        });

        updateerrorBinding.againBtn.setOnClickListener(v -> {
            // If no listener is set, the retry tap does nothing and the dialog stays open, unlike
            // the close control.
            if (onClickAaginListener_ !=null)
            {
                dismiss();
                onClickAaginListener_.onClickAagin();
            }
        });

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 85% of the display width, with a transparent background so the layout's own shape
            // shows.
            lp.width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.85);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}
