/*
 * Shows a send-failure dialog, 85% of the screen wide, with a title, a message and two buttons. By
 * default the buttons read "retry" and "cancel send" from string resources. Each click forwards to
 * the onSendErrorCallback when one is set and does not close the dialog, so the callback owner
 * must call dismiss. The setters store their value and update the bound view, so text and colours
 * can change while the dialog is showing.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialogSenderrorBinding;
import com.qxwz.xsapp.R;

public class MsgStateSendErrorDialog extends Dialog {
    private String leftbtnString;
    private String rightbtnString;
    private int TitleStringColor;
    onSendErrorCallback onSendErrorCallback_;
    private String TitleString;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        if (null != senderrorBinding) {
            senderrorBinding.showError.setText(content);
        }
    }

    public String getLeftbtnString() {
        return leftbtnString;
    }

    public void setLeftbtnString(String leftbtnString) {
        this.leftbtnString = leftbtnString;
        if (null != senderrorBinding) {
            senderrorBinding.bottomLayout.posTv.setText(leftbtnString);
        }
    }

    /**
     * The argument goes to setBackgroundResource, so it must be a resource id, not a packed colour
     * value.
     */
    public void setLeftbtnColor(int color) {
        if (null != senderrorBinding) {
            senderrorBinding.bottomLayout.posTv.setBackgroundResource(color);
        }
    }

    public String getRightbtnString() {
        return rightbtnString;
    }

    public void setRightbtnString(String rightbtnString) {
        this.rightbtnString = rightbtnString;
        if (null != senderrorBinding) {
            senderrorBinding.bottomLayout.negTv.setText(rightbtnString);
        }
    }

    public int getTitleStringColor() {
        return TitleStringColor;
    }

    /**
     * Unlike setLeftbtnColor, this takes a packed colour value, because it is passed to
     * setTextColor.
     */
    public void setTitleStringColor(int titleStringColor) {
        TitleStringColor = titleStringColor;
        if (null != senderrorBinding) {
            senderrorBinding.titleTv.setTextColor(titleStringColor);
        }
    }

    public String getTitleString() {
        return TitleString;
    }

    public void setTitleString(String titleString) {
        TitleString = titleString;
        if (null != senderrorBinding) {
            senderrorBinding.titleTv.setText(titleString);
        }
    }

    public void setOnSendErrorCallback_(onSendErrorCallback onSendErrorCallback_) {
        this.onSendErrorCallback_ = onSendErrorCallback_;
    }

    public MsgStateSendErrorDialog(@NonNull Context context) {
        super(context);
        senderrorBinding = DialogSenderrorBinding.inflate(getLayoutInflater());
        setContentView(senderrorBinding.getRoot());
        // This default label applies until setLeftbtnString replaces it, and the same holds for
        // the right button below.
        senderrorBinding.bottomLayout.posTv.setText(R.string.retry);
        // The click forwards only to the callback and never dismisses the dialog itself; with no
        // callback set, the click does nothing.
        senderrorBinding.bottomLayout.posTv.setOnClickListener(view -> {
            if (null != onSendErrorCallback_) {
                onSendErrorCallback_.tryagainCallback();
            }
        });
        senderrorBinding.bottomLayout.negTv.setText(R.string.cancel_send);
        senderrorBinding.bottomLayout.negTv.setOnClickListener(view -> {
            if (null != onSendErrorCallback_) {
                onSendErrorCallback_.cancelsendCallback();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            lp.width = (int) (d.widthPixels * 0.85);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Clearing this flag lets the dialog window take the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    public interface onSendErrorCallback {
        void tryagainCallback();

        void cancelsendCallback();
    }

    DialogSenderrorBinding senderrorBinding;
}
