/*
 * A centred message dialog with a title, a main text and an optional second line. Each setter
 * stores its value and writes it into the bound views. The second line appears only after
 * setTwoContent is called; tapping it closes the dialog and then calls onClickPhoneNumber, while
 * the confirm button only closes it.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialogcallBinding;

public class CallDialog extends Dialog {
    DialogcallBinding dialogcallBinding;

    String TwoContent;

    public String getTwoContent() {
        return TwoContent;
    }

    /**
     * Also makes the second line visible; the binding exists from the constructor on, so this
     * works right after construction.
     */
    public void setTwoContent(String twoContent) {
        TwoContent = twoContent;
        if (dialogcallBinding != null) {
            dialogcallBinding.content1.setVisibility(View.VISIBLE);
            dialogcallBinding.content1.setText(twoContent);
        }
    }

    String Title;

    public String getTitle() {
        return Title;
    }

    /**
     * This is an overload of Dialog.setTitle taking a String, not an override; callers passing
     * another CharSequence reach Dialog's own method instead.
     */
    public void setTitle(String title) {
        Title = title;
        if (dialogcallBinding != null)
            dialogcallBinding.titleTips.setText(title);
    }

    String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
        if (dialogcallBinding != null)
            dialogcallBinding.content.setText(content);
    }

    onClickPhoneNumber onClickPhoneNumber_;

    public void setOnClickPhoneNumber_(onClickPhoneNumber onClickPhoneNumber_) {
        this.onClickPhoneNumber_ = onClickPhoneNumber_;
    }


    public interface onClickPhoneNumber {
        void ClickPhoneNumber();
    }

    public CallDialog(@NonNull Context context) {
        super(context);
        dialogcallBinding = DialogcallBinding.inflate(getLayoutInflater());
        setContentView(dialogcallBinding.getRoot());
        dialogcallBinding.normalSureBt.setOnClickListener(v -> dismiss());
        // Taps are ignored while no listener is set; otherwise the dialog closes first and then
        // the callback runs.
        dialogcallBinding.content1.setOnClickListener(v -> {
            if (onClickPhoneNumber_ != null) {
                dismiss();
                onClickPhoneNumber_.ClickPhoneNumber();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 85% of the screen width, for example 918 px on a 1080 px screen.
            lp.width = (int) (0.85 * context.getResources().getDisplayMetrics().widthPixels);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }


}
