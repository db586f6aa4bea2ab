/*
 * An error dialog that shows a settable message and offers close and confirm buttons. The
 * constructor inflates the layout, routes both buttons to this class's onClick and sizes the
 * window to 85% of the screen width on a transparent background. Close only dismisses, while
 * confirm dismisses and then runs the onClickCall set through setOnClickCall_, if there is one.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.MsgerrorDialogBinding;
import com.qxwz.xsapp.R;

public class MsgErrorDialog extends Dialog implements View.OnClickListener {

    MsgerrorDialogBinding msgerrorDialogBinding;
    Context context;
    private String content;

    public String getContent() {
        return content;
    }

    /**
     * The binding is created in the constructor, so the label updates at once. getContent returns
     * null until this is called.
     */
    public void setContent(String s) {
        this.content=s;
        if(msgerrorDialogBinding!=null)
        {
            msgerrorDialogBinding.content.setText(content);
        }
    }

    public MsgErrorDialog(@NonNull Context context) {
        super(context);
        this.context=context;
        msgerrorDialogBinding=MsgerrorDialogBinding.inflate(getLayoutInflater());
        setContentView(msgerrorDialogBinding.getRoot());
        msgerrorDialogBinding.closeErrorBt.setOnClickListener(this);
        msgerrorDialogBinding.sureErrorBt.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
            dialogWindow.setAttributes(p);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }


    public interface onClickCall
    {
        void onClick();
    }

    public void setOnClickCall_(onClickCall onClickCall_) {
        this.onClickCall_ = onClickCall_;
    }

    onClickCall onClickCall_;

    @Override
    public void onClick(View v) {
        // The two ids differ, so at most one branch runs per click.
        if (v.getId()==R.id.close_error_bt)
        {
            dismiss();
        }
        if (v.getId()==R.id.sure_error_bt)
        {
            dismiss();
            // With no callback set, confirm behaves like close.
            if (onClickCall_!=null)
            {
                onClickCall_.onClick();
            }
        }
    }
}
