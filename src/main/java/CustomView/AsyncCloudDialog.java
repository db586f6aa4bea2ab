/*
 * A confirm/cancel dialog with settable title and body text and a two-method callback for its
 * negative and positive buttons. Title and content are kept in fields and pushed into the bound
 * views as they are set. The window takes 85% of screen width on a transparent background.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.example.xsapp.databinding.DialogasynccloudBinding;

public class AsyncCloudDialog extends Dialog {
    DialogasynccloudBinding  dialogasynccloudBinding;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // The null check covers calls made before the binding is assigned; afterwards the view
        // text follows the field.
        if(dialogasynccloudBinding!=null) dialogasynccloudBinding.titleTv.setText(title);
    }

    private String content ;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        if(dialogasynccloudBinding!=null)dialogasynccloudBinding.content.setText(content);
    }

    public interface onClickDialog{
        void oncancle();
        void onsure();
    }

    /**
     * Both buttons act only when this is set: with no listener, neither button dismisses the
     * dialog.
     */
    onClickDialog onClickDialog_;

    public void setOnClickDialog_(onClickDialog onClickDialog_) {
        this.onClickDialog_ = onClickDialog_;
    }

    public AsyncCloudDialog(Context context) {
        super(context);
        dialogasynccloudBinding = DialogasynccloudBinding.inflate(getLayoutInflater());
        setContentView(dialogasynccloudBinding.getRoot());

        dialogasynccloudBinding.bottomLayout.negTv.setOnClickListener(view -> {
            if(onClickDialog_!=null){
                // Dismissal happens before the callback, so the callback runs with this dialog
                // already closing and can open another one.
                dismiss();
                onClickDialog_.oncancle();
            }
        });

        dialogasynccloudBinding.bottomLayout.posTv.setOnClickListener(view -> {
            if(onClickDialog_!=null){

                dismiss();
                onClickDialog_.onsure();
            }
        });

        Window window = getWindow();
        if(window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

    }

}
