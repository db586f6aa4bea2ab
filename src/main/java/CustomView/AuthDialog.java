/*
 * An authorization prompt with a title, body text, a close button, a confirm button and an action
 * button whose label ends in ">". The setters write straight into views inflated in the
 * constructor. All three buttons go through the single onClick handler, which dismisses the
 * dialog; the confirm and action buttons also report to an optional listener.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.xsapp.databinding.AuthDialogBinding;
import com.qxwz.xsapp.R;

import java.util.Locale;

public class AuthDialog extends Dialog implements View.OnClickListener {
    AuthDialogBinding authDialogBinding;
    Context context;
    String Title;
    String Content;
    String BtnText;

    public void setTitle(String title) {
        Title = title;
        authDialogBinding.titleTips.setText(title);
    }

    public void setContent(String content) {
        Content = content;
        authDialogBinding.content.setText(content);
    }

    public void setBtnText(String btnText) {
        BtnText = btnText;
        // A label "Go" is shown as "Go>", formatted with the default locale; BtnText keeps the
        // unformatted value that doClick later passes on.
        authDialogBinding.authDoBtn.setText(String.format(Locale.getDefault(),"%s>",btnText));
    }



    public interface onSureClickListener {
        void SureClick();

        /**
         * Receives the unformatted action label last passed to setBtnText, or null if it was never
         * set.
         */
        void doClick(String type);
    }

    public void setOnSureClickListener_(onSureClickListener onSureClickListener_) {
        this.onSureClickListener_ = onSureClickListener_;
    }

    onSureClickListener onSureClickListener_;

    public AuthDialog(Context context) {
        super(context);
        this.context = context;
        authDialogBinding = AuthDialogBinding.inflate(getLayoutInflater());
        setContentView(authDialogBinding.getRoot());

        authDialogBinding.authCloseBt.setOnClickListener(this);
        authDialogBinding.authSureBt.setOnClickListener(this);
        authDialogBinding.authDoBtn.setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    @Override
    public void onClick(View view) {
        // Matches on view id rather than on the view object; the three ids differ, so one branch
        // runs per click, and each branch dismisses before notifying the listener.
        if (view.getId() == R.id.auth_close_bt) {
            dismiss();
        }

        if (view.getId() == R.id.auth_sure_bt) {
            dismiss();
            if (onSureClickListener_ != null) onSureClickListener_.SureClick();
        }
        if (view.getId() == R.id.auth_do_btn) {
            dismiss();
            if (onSureClickListener_ != null) onSureClickListener_.doClick(BtnText);
        }
    }
}
