/*
 * A quit-or-cancel confirmation dialog built from a shared bottom-button layout. Both buttons only
 * forward to onItemClickListen, and neither one closes the dialog, so the caller must dismiss it
 * in the callbacks. With no listener set, taps do nothing.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.CanceldialogBinding;
import com.qxwz.xsapp.R;

public class CancelSendMsgDialog extends Dialog {
    CanceldialogBinding canceldialogBinding;
    onItemClickListen onItemClickListen_;

    public void setOnItemClickListen_(onItemClickListen onItemClickListen_) {
        this.onItemClickListen_ = onItemClickListen_;
    }

    public CancelSendMsgDialog(@NonNull Context context) {
        super(context);
        canceldialogBinding = CanceldialogBinding.inflate(getLayoutInflater());
        setContentView(canceldialogBinding.getRoot());
        // The button labels are set in code, which overrides whatever text the shared bottom
        // layout carries.
        canceldialogBinding.dialogBottom.posTv.setText(R.string.quit);
        canceldialogBinding.dialogBottom.posTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListen_ != null)
                    onItemClickListen_.onItemSureClick();
            }
        });
        canceldialogBinding.dialogBottom.negTv.setText(R.string.cancel);
        // Like the quit button, this does not call dismiss().
        canceldialogBinding.dialogBottom.negTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListen_ != null)
                    onItemClickListen_.onItemCancelClick();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 85% of the screen width, matching the other confirmation dialogs.
            lp.width = (int) (0.85 * context.getResources().getDisplayMetrics().widthPixels);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * onItemSureClick is wired to the quit button and onItemCancelClick to the cancel button.
     */
    public interface onItemClickListen {
        void onItemSureClick();

        void onItemCancelClick();
    }
}
