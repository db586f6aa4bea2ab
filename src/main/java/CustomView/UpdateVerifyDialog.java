/*
 * Shows a confirm/cancel prompt whose title, message and both button labels are set through
 * setters. Each setter stores its text and pushes it to the views at once. Either button dismisses
 * the dialog first and then calls doConfirm or doCancel, if a listener was set via
 * setUpdateVerifyListener.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialogUpdateverifyBinding;

public class UpdateVerifyDialog extends Dialog {
    DialogUpdateverifyBinding dialogUpdateverifyBinding;
    UpdateVerifyListener updateVerifyListener;

    /**
     * Getters return the stored field, which stays null until its setter runs. Text set in the
     * layout is not reflected here.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (dialogUpdateverifyBinding != null) {
            dialogUpdateverifyBinding.titleTips.setText(title);
        }
    }

    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        if (dialogUpdateverifyBinding != null) {
            dialogUpdateverifyBinding.content.setText(content);
        }
    }

    private String content;

    public String getSureBtnString() {
        return sureBtnString;
    }

    /**
     * posTv and negTv are reached through the nested dialogBottom binding.
     */
    public void setSureBtnString(String sureBtnString) {
        this.sureBtnString = sureBtnString;
        if (dialogUpdateverifyBinding != null) {
            dialogUpdateverifyBinding.dialogBottom.posTv.setText(sureBtnString);
        }
    }

    private String sureBtnString;

    public String getCancelBtnString() {
        return cancelBtnString;
    }

    public void setCancelBtnString(String cancelBtnString) {
        this.cancelBtnString = cancelBtnString;
        if (dialogUpdateverifyBinding != null) {
            dialogUpdateverifyBinding.dialogBottom.negTv.setText(cancelBtnString);
        }
    }

    private String cancelBtnString;

    public void setUpdateVerifyListener(UpdateVerifyListener updateVerifyListener) {
        this.updateVerifyListener = updateVerifyListener;
    }

    public interface UpdateVerifyListener{
        void doConfirm();
        void doCancel();
    }

    public UpdateVerifyDialog(@NonNull Context context) {
        super(context);
        dialogUpdateverifyBinding=DialogUpdateverifyBinding.inflate(getLayoutInflater());
        setContentView(dialogUpdateverifyBinding.getRoot());

        dialogUpdateverifyBinding.dialogBottom.posTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed even with no listener set. The other dialogs here keep
                // the dialog open when their listener is missing.
                dismiss();
                if (updateVerifyListener != null)
                {
                    updateVerifyListener.doConfirm();
                }
            }
        });


        dialogUpdateverifyBinding.dialogBottom.negTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order for cancel: close first, then notify.
                dismiss();
                if (updateVerifyListener != null)
                {
                    updateVerifyListener.doCancel();
                }
            }
        });

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 85% of the display width, for example 918 pixels on a 1080-pixel display, with a
            // transparent background so the layout's shape shows.
            lp.width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.85);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}
