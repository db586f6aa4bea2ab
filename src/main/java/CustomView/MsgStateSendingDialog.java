package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialogMsgstateBinding;

import java.util.Locale;

/**
 * Progress dialog while messages are being sent: title, how many messages (or which of how many)
 * and the seconds still to wait. The sender drives every field; the dialog has no buttons.
 */
public class MsgStateSendingDialog extends Dialog {
    DialogMsgstateBinding msgstateBinding;
    String title;

    /**
     * Overloads Dialog.setTitle for String arguments: it keeps the string and writes the title
     * view, not the window title.
     */
    public void setTitle(String title) {
        this.title = title;
        if (msgstateBinding != null) {
            msgstateBinding.title.setText(title);
        }
    }

    /** Shows which message is being sent out of all, e.g. (2, 3) gives "2/3". */
    public void setContent_ca_count_tv(int current, int all) {
        if (msgstateBinding != null) {
            msgstateBinding.contentCountTv.setText(String.format(Locale.getDefault(), "%d/%d", current, all));
        }
    }

    /**
     * Writes the same view as setContent_ca_count_tv, so whichever is called last is shown.
     */
    public void setContent_count_tv(int count) {
        if (msgstateBinding != null) {
            msgstateBinding.contentCountTv.setText(String.valueOf(count));
        }
    }

    /** Seconds still to wait, shown with an "s" suffix. */
    public void setContent_time_tv(String time) {
        if (msgstateBinding != null) {
            // The caller passes bare seconds, e.g. "5" shows "5s".
            msgstateBinding.contentTimeTv.setText(String.format(Locale.getDefault(), "%ss", time));
        }
    }

    public MsgStateSendingDialog(@NonNull Context context) {
        super(context);
        msgstateBinding = DialogMsgstateBinding.inflate(getLayoutInflater());
        setContentView(msgstateBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            lp.width = (int) (d.widthPixels * 0.85);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}
