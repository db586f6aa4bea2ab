/*
 * Shows the result of a send as a dialog 85% of the screen wide, with a title, the total count,
 * and success and failure lines. Each setter stores its value and writes it straight into the
 * bound view, so they work only after the constructor has inflated the binding. setContent decides
 * which of the two count lines are visible and what colour they use. The confirm button sets a
 * shared flag in XsSingle, closes the dialog and then calls the registered listener.
 */
package CustomView;

import Utils.XsSingle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DlgMsgsendresultBinding;

import java.util.Locale;

public class MsgSendResultStateDlg extends Dialog {
    String Title;
    int AllPageValue;
    int SuccessValue;
    int FailValue;
    int NoResponseValue;
    String BtnText;

    public void setTitle(String title) {
        Title = title;
        dlgMsgsendresultBinding.titleTips.setText(title);
    }

    public void setAllPageValue(int allPageValue) {
        AllPageValue = allPageValue;
        // Formats with the default locale, so %d uses that locale's digits.
        dlgMsgsendresultBinding.content.setText(String.format(Locale.getDefault(), "本次发送%d条", allPageValue));
    }


    public void setSuccessValue(int successValue) {
        SuccessValue = successValue;
        dlgMsgsendresultBinding.contentSuccess.setText(String.format(Locale.getDefault(), "已向卫星发送%d条", successValue));
    }

    public void setFailValue(int failValue) {
        FailValue = failValue;
        dlgMsgsendresultBinding.contentFail.setText(String.format(Locale.getDefault(), "未向卫星发送%d条", failValue));
    }

    /**
     * Chooses one of four layouts based on whether each count is zero. With only failures, or with
     * none at all, the fail line is hidden and the success view is reused to show the fail message
     * in the fail colour #F76D6D. For example, (0, 0) shows the fail message with 0. With only
     * successes, the success view uses #8BC95C. With both counts non-zero, both lines are shown in
     * their own colours. INVISIBLE keeps the hidden line's space, so the layout does not shift.
     */
    public void setContent(int successPage, int failPage) {
        if (successPage == 0 && failPage != 0) {
            dlgMsgsendresultBinding.contentFail.setVisibility(View.INVISIBLE);
            dlgMsgsendresultBinding.contentSuccess.setVisibility(View.VISIBLE);
            dlgMsgsendresultBinding.contentSuccess.setTextColor(Color.parseColor("#F76D6D"));
            dlgMsgsendresultBinding.contentSuccess.setText(String.format(Locale.getDefault(), "未向卫星发送%d条", failPage));
        }
        if (successPage != 0 && failPage == 0) {
            dlgMsgsendresultBinding.contentFail.setVisibility(View.INVISIBLE);
            dlgMsgsendresultBinding.contentSuccess.setVisibility(View.VISIBLE);
            dlgMsgsendresultBinding.contentSuccess.setTextColor(Color.parseColor("#8BC95C"));
            dlgMsgsendresultBinding.contentSuccess.setText(String.format(Locale.getDefault(), "已向卫星发送%d条", successPage));
        }
        if (successPage != 0 && failPage != 0) {
            dlgMsgsendresultBinding.contentSuccess.setVisibility(View.VISIBLE);
            dlgMsgsendresultBinding.contentSuccess.setTextColor(Color.parseColor("#8BC95C"));
            dlgMsgsendresultBinding.contentSuccess.setText(String.format(Locale.getDefault(), "已向卫星发送%d条", successPage));
            dlgMsgsendresultBinding.contentFail.setVisibility(View.VISIBLE);
            dlgMsgsendresultBinding.contentFail.setTextColor(Color.parseColor("#F76D6D"));
            dlgMsgsendresultBinding.contentFail.setText(String.format(Locale.getDefault(), "未向卫星发送%d条", failPage));
        }

        if (successPage == 0 && failPage == 0) {
            dlgMsgsendresultBinding.contentFail.setVisibility(View.INVISIBLE);
            dlgMsgsendresultBinding.contentSuccess.setVisibility(View.VISIBLE);
            dlgMsgsendresultBinding.contentSuccess.setTextColor(Color.parseColor("#F76D6D"));
            dlgMsgsendresultBinding.contentSuccess.setText(String.format(Locale.getDefault(), "未向卫星发送%d条", failPage));
        }
    }

    public void setBtnText(String btnText) {
        BtnText = btnText;
        dlgMsgsendresultBinding.authSureBt.setText(btnText);
    }

    public MsgSendResultStateDlg(@NonNull Context context) {
        super(context);
        this.context = context;
        dlgMsgsendresultBinding = DlgMsgsendresultBinding.inflate(getLayoutInflater());
        setContentView(dlgMsgsendresultBinding.getRoot());
        // Without a listener the button does nothing, not even close the dialog. The flag is set
        // before dismiss and the callback runs after the dialog is closed.
        dlgMsgsendresultBinding.authSureBt.setOnClickListener(v -> {
            if (null != onConfirmListen_) {
                XsSingle.getInstance().setGotoMsgPage(true);
                dismiss();
                onConfirmListen_.onConfirm();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // Width is 85% of the screen width in pixels; the height keeps the layout's own value.
            lp.width = (int) (d.widthPixels * 0.85);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    public void setOnConfirmListen_(onConfirmListen onConfirmListen_) {
        this.onConfirmListen_ = onConfirmListen_;
    }

    Context context;
    onConfirmListen onConfirmListen_;

    public interface onConfirmListen {
        void onConfirm();
    }

    DlgMsgsendresultBinding dlgMsgsendresultBinding;
}
