/*
 * A notice dialog whose one button, lowPowerBt, only closes it. The window is 85% of the screen
 * width with a transparent background. Nothing is reported back to the caller, so whoever shows it
 * learns of the close only through Dialog's own dismiss hooks.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.LowpowerDialogBinding;

public class LowPowerDialog extends Dialog {

    LowpowerDialogBinding lowpowerDialogBinding;


    public LowPowerDialog(@NonNull Context context) {
        super(context);
        lowpowerDialogBinding=LowpowerDialogBinding.inflate(getLayoutInflater());
        setContentView(lowpowerDialogBinding.getRoot());

        // Tapping the button simply dismisses; no listener is involved.
        lowpowerDialogBinding.lowPowerBt.setOnClickListener(v ->
        {
            dismiss();
        });

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
            dialogWindow.setAttributes(p);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

    }
}
