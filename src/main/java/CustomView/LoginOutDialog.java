/*
 * A two-button confirmation dialog that reports the user's choice through LoginOutListener. The
 * constructor inflates the layout, wires both buttons and sizes the window to 85% of the screen
 * width. setLoginOutListener must be called before the user taps, because while no listener is set
 * each button does nothing, not even close the dialog.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialogloginoutBinding;

public class LoginOutDialog extends Dialog {
    DialogloginoutBinding dialogloginoutBinding;

    public void setLoginOutListener(LoginOutListener loginOutListener) {
        this.loginOutListener = loginOutListener;
    }

    LoginOutListener loginOutListener;

    public LoginOutDialog(@NonNull Context context) {
        super(context);
        dialogloginoutBinding = DialogloginoutBinding.inflate(getLayoutInflater());
        setContentView(dialogloginoutBinding.getRoot());

        dialogloginoutBinding.tryAgainBtn.setOnClickListener(v ->
        {
            if(loginOutListener!=null)
            {
                // The dialog is dismissed before exitClick runs, so the callback sees it already
                // closed.
                dismiss();
                loginOutListener.exitClick();
            }
        });

        dialogloginoutBinding.cancelSendBtn.setOnClickListener(v ->{
            if(loginOutListener!=null)
            {
                dismiss();
                loginOutListener.cancelClick();
            }
        });

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // The window is 85% of the display width, truncated to whole pixels, with a
            // transparent background so only the layout's own drawing shows.
            p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
            dialogWindow.setAttributes(p);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
    /**
     * Callbacks for the two buttons: exitClick for tryAgainBtn and cancelClick for cancelSendBtn.
     * Each fires once per tap, after the dialog is dismissed.
     */
    public interface LoginOutListener
    {
        void exitClick();
        void cancelClick();
    }

}
