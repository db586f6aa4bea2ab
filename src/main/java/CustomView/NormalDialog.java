/*
 * Builds a title-and-text dialog from a view binding; the setters write straight into the bound
 * views. The confirm button dismisses the dialog before calling the listener, so a listener that
 * opens another dialog or screen finds this one already closing.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.NormalDialogBinding;

/**
 * Title, text and a confirm button; confirm dismisses and then calls SureClick, the close icon
 * only dismisses.
 */
public class NormalDialog extends Dialog {
    NormalDialogBinding normalDialogBinding;
    /**
     * Null until set; confirm then only dismisses.
     */
    onSureClickListener onSureClickListener_;

    public void setOnSureClickListener_(onSureClickListener onSureClickListener_) {
        this.onSureClickListener_ = onSureClickListener_;
    }

    public void setTitle(String title) {
        if (normalDialogBinding != null) {
            normalDialogBinding.titleTips.setText(title);
        }
    }

    public void setContent(String content) {
        if (normalDialogBinding != null) {
            normalDialogBinding.content.setText(content);
        }
    }

    public NormalDialog(@NonNull Context context) {
        super(context);
        normalDialogBinding = NormalDialogBinding.inflate(getLayoutInflater());
        setContentView(normalDialogBinding.getRoot());
        normalDialogBinding.normalCloseBt.setOnClickListener(v -> dismiss());
        normalDialogBinding.normalSureBt.setOnClickListener(v -> {
            // Dismissing first means the dialog closes even if SureClick throws.
            dismiss();
            if (onSureClickListener_ != null) {
                onSureClickListener_.SureClick();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // 85% of the display width, e.g. 1080 px gives 918 px.
            lp.width = (int) (d.widthPixels * 0.85);
            window.setAttributes(lp);
            // A transparent window background leaves only the layout's own drawable visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets this focusable window work with the soft
            // keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    public interface onSureClickListener {
        void SureClick();
    }
}
