/*
 * Shows an update prompt whose message depends on the type passed to the constructor, with
 * update-now and update-later buttons, in a window 85% of the screen width. Update later simply
 * closes the dialog. The positive button closes it and then notifies the registered
 * onClickVersionDlg listener.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.example.xsapp.databinding.DialogversionuBinding;
import com.qxwz.xsapp.R;

public class VersionUpdateDlg  extends Dialog {
    DialogversionuBinding dialogversionuBinding;
    private String title;
    /**
     * Type codes the constructor compares against; any other value leaves the layout's default
     * message text in place.
     */
    public static final int typeApp = 1;
    public static final int typeDevice = 2;//设备

    public interface onClickVersionDlg {
        void onClickSure();
    }

    onClickVersionDlg onClickVersionDlg_;

    public void setOnClickVersionDlg_(CustomView.VersionUpdateDlg.onClickVersionDlg onClickVersionDlg_) {
        this.onClickVersionDlg_ = onClickVersionDlg_;
    }
    public VersionUpdateDlg(Context context, int type) {
        super(context);
        dialogversionuBinding = DialogversionuBinding.inflate(getLayoutInflater());
        setContentView(dialogversionuBinding.getRoot());
        if(type == typeApp) dialogversionuBinding.content.setText(R.string.app_update_tips);
        if(type == typeDevice) dialogversionuBinding.content.setText(R.string.device_update_tips);
        dialogversionuBinding.dialogBottom.posTv.setText(R.string.update_now);
        dialogversionuBinding.dialogBottom.negTv.setText(R.string.update_later);
        dialogversionuBinding.dialogBottom.negTv.setOnClickListener(v->{
            dismiss();
        });
        // With no listener set, the positive click does nothing, not even dismiss. Dismissing
        // before onClickSure means the callback can open other screens or dialogs without this one
        // still on top.
        dialogversionuBinding.dialogBottom.posTv.setOnClickListener(v->{
            if (onClickVersionDlg_!=null){
                dismiss();
                onClickVersionDlg_.onClickSure();
            }

        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels*0.85);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Clearing FLAG_ALT_FOCUSABLE_IM keeps the window's input-method behaviour tied to its
            // normal focusability.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}
