/*
 * A tip dialog whose message text is pushed into its inflated layout, shown at 85% of the screen
 * width on a transparent window background. setContent can be called any time after construction,
 * because the binding is created in the constructor before any caller can reach the setter.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialogLoadingBinding;

public class LoadingDialog extends Dialog {
    DialogLoadingBinding dialogLoadingBinding;
    Context context;
    private String content;

    public String getContent() {
        return content;
    }
    /**
     * Stores the text for getContent and writes it straight to the tip label. getContent returns
     * null until this is called.
     */
    public void setContent(String s) {
        content=s;
        if(dialogLoadingBinding!=null)
        {
            dialogLoadingBinding.loadingTips.setText(content);
        }
    }


    public LoadingDialog(@NonNull Context context) {
        super(context);
        this.context=context;
        dialogLoadingBinding=DialogLoadingBinding.inflate(getLayoutInflater());
        setContentView(dialogLoadingBinding.getRoot());

        Window dialogWindow = this.getWindow();

        if (dialogWindow != null ) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // On a 1080-pixel-wide screen this gives 918 pixels, and the cast drops any fraction.
            p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
            dialogWindow.setAttributes(p);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}
