/*
 * Shows a prompt about receiving satellite messages, 85% of the screen wide on a transparent
 * background, with a confirm and a cancel button. Each button closes the dialog before telling the
 * optional listener which one was pressed.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DlgMsgrevBinding;

/**
 * 自定义弹窗 转盘提示接收卫星消息弹窗
 */
public class MsgRevDlg extends Dialog {
    DlgMsgrevBinding dlgMsgrevBinding;
    onClickListener onClickListener_;

    public void setOnClickListener_(onClickListener onClickListener_) {
        this.onClickListener_ = onClickListener_;
    }

    public interface onClickListener {
        void onConfirm();
        void onCancle();
    }

    public MsgRevDlg(@NonNull Context context) {
        super(context);
        dlgMsgrevBinding = DlgMsgrevBinding.inflate(getLayoutInflater());
        setContentView(dlgMsgrevBinding.getRoot());
        // Dismisses first, so the dialog is already closing when onConfirm runs; with no listener
        // set, a tap just closes it.
        dlgMsgrevBinding.dialogBottom.posTv.setOnClickListener(v -> {
            dismiss();
            if ( onClickListener_ != null){
                onClickListener_.onConfirm();
            }
        });
        // Same order for cancel: dismiss, then onCancle if a listener is set.
        dlgMsgrevBinding.dialogBottom.negTv.setOnClickListener(v -> {
            dismiss();
            if ( onClickListener_ != null){
                onClickListener_.onCancle();
            }
        });

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            //设置窗口布局参数
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // 85% of the screen width, so 1080px gives 918; the height keeps whatever the window
            // attributes already hold.
            lp.width = (int) (d.widthPixels * 0.85);
            dialogWindow.setAttributes(lp);
            //设置透明背景,而非黑色底的框框
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}
