/*
 * A delete-confirmation dialog 85% of the screen wide with confirm and cancel buttons from a
 * shared bottom layout. Each button closes the dialog and then calls the matching onClickListener
 * method, but only when a listener is set. Without a listener, neither button closes the dialog.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialogDelcontactBinding;

public class DelContactDialog extends Dialog {
    DialogDelcontactBinding dialogDelcontactBinding;
    onClickListener onClickListener_;

    public void setOnClickListener_(onClickListener onClickListener_) {
        this.onClickListener_ = onClickListener_;
    }

    public DelContactDialog(@NonNull Context context) {
        super(context);
        dialogDelcontactBinding = DialogDelcontactBinding.inflate(getLayoutInflater());
        setContentView(dialogDelcontactBinding.getRoot());
        // Dismiss comes before onConfirm, so the callback runs with the dialog already closing.
        dialogDelcontactBinding.bottomLayout.posTv.setOnClickListener(v -> {
            if (onClickListener_ != null) {
                dismiss();
                onClickListener_.onConfirm();
            }
        });
        // Cancel acts only when a listener exists; without one the dialog stays open, and only the
        // back key or an outside tap can close it.
        dialogDelcontactBinding.bottomLayout.negTv.setOnClickListener(v -> {
            if (onClickListener_ != null) {
                dismiss();
                onClickListener_.onCancle();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (0.85 * context.getResources().getDisplayMetrics().widthPixels);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * onConfirm is wired to the positive button and onCancle to the negative one.
     */
    public interface onClickListener {
        void onConfirm();

        void onCancle();
    }
}
