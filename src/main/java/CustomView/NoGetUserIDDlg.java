package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialogNouseridBinding;

/**
 * Tells the user that no user ID was obtained from the terminal; confirm and cancel both dismiss
 * the dialog before the listener is called.
 */
public class NoGetUserIDDlg extends Dialog {
    DialogNouseridBinding dialogNouseridBinding;
    onClickListener onClickListener_;

    public void setOnClickListener_(onClickListener onClickListener_) {
        this.onClickListener_ = onClickListener_;
    }

    /**
     * onCancle has an empty default so that callers only interested in confirm can pass a lambda.
     */
    public interface onClickListener {
        void onConfirm();

        default void onCancle() {
        }
    }

    public NoGetUserIDDlg(@NonNull Context context) {
        super(context);
        dialogNouseridBinding = DialogNouseridBinding.inflate(getLayoutInflater());
        setContentView(dialogNouseridBinding.getRoot());
        // Dismissing first lets the listener show another dialog, or this one again, without it
        // being closed afterwards.
        dialogNouseridBinding.dialogBottom.posTv.setOnClickListener(v -> {
            dismiss();
            if (onClickListener_ != null) {
                onClickListener_.onConfirm();
            }
        });
        // Cancel also dismisses before the call; with the default onCancle nothing else happens.
        dialogNouseridBinding.dialogBottom.negTv.setOnClickListener(v -> {
            dismiss();
            if (onClickListener_ != null) {
                onClickListener_.onCancle();
            }
        });
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // 85% of the screen width, as in the other dialogs of this package.
            lp.width = (int) (d.widthPixels * 0.85);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}
