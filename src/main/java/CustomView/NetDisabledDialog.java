/*
 * Builds a two-button network-error dialog from a view binding. The constructor relabels the
 * shared bottom bar as retry and cancel and wires each button to one listener method. The window
 * is set to 85% of the screen width with a transparent background.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialognetdisabledBinding;
import com.qxwz.xsapp.R;

/**
 * Shown when the network drops during a download: the left button retries the download
 * (onAgainDownLoad), the right one gives up (onCancle). Neither dismisses; the listener decides.
 * The layout has no title view, so setTitle only keeps the title.
 */
public class NetDisabledDialog extends Dialog {
    DialognetdisabledBinding dialognetdisabledBinding;
    /**
     * May be null; both buttons then do nothing.
     */
    onClickListener onClickListener_;
    String title;

    public void setOnClickListener_(onClickListener onClickListener_) {
        this.onClickListener_ = onClickListener_;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        if (dialognetdisabledBinding != null) {
            dialognetdisabledBinding.showContent.setText(content);
        }
    }

    public NetDisabledDialog(@NonNull Context context) {
        super(context);
        dialognetdisabledBinding = DialognetdisabledBinding.inflate(getLayoutInflater());
        setContentView(dialognetdisabledBinding.getRoot());
        // Labels come from the string resources, replacing whatever text the shared bottom layout
        // carries.
        dialognetdisabledBinding.dialogBottom.posTv.setText(R.string.retry);
        dialognetdisabledBinding.dialogBottom.posTv.setOnClickListener(v -> {
            if (onClickListener_ != null) {
                onClickListener_.onAgainDownLoad();
            }
        });
        dialognetdisabledBinding.dialogBottom.negTv.setText(R.string.cancel);
        dialognetdisabledBinding.dialogBottom.negTv.setOnClickListener(v -> {
            if (onClickListener_ != null) {
                onClickListener_.onCancle();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // Width is 85% of the display width, e.g. 720 px gives 612 px; the height is left as
            // the window's own.
            lp.width = (int) (d.widthPixels * 0.85);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets this focusable window work with the soft
            // keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * Callers implement all three methods; onAgainDownLoad is the retry button and onCancle the
     * cancel button.
     */
    public interface onClickListener {
        void onSure();

        void onAgainDownLoad();

        void onCancle();
    }
}
