/*
 * Asks whether to go update, with a checkbox whose state is handed to the XLUpdateListener along
 * with the choice made. Both buttons dismiss first and then call the listener. They act only when
 * a listener is set; otherwise a click leaves the dialog open and does nothing.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.example.xsapp.databinding.XlupdatedlgBinding;
import com.qxwz.xsapp.R;

public class XLUpdateDlg extends Dialog {
   public interface XLUpdateListener{
        void gotoUpdateXL(boolean show);
        void gotoDismiss(boolean show);
    }
    XlupdatedlgBinding xlupdatedlgBinding;
    XLUpdateListener xlUpdateListener;

    public void setXlUpdateListener(XLUpdateListener xlUpdateListener) {
        this.xlUpdateListener = xlUpdateListener;
    }

    public XLUpdateDlg(Context context) {
        super(context);
        xlupdatedlgBinding = XlupdatedlgBinding.inflate(getLayoutInflater());
        setContentView(xlupdatedlgBinding.getRoot());
        xlupdatedlgBinding.dialogBottom.negTv.setOnClickListener(v->{
            if(xlUpdateListener!=null){
                dismiss();
                // Reading the checkbox after dismiss still works, since dismissing does not clear
                // the binding's views.
                xlUpdateListener.gotoDismiss(xlupdatedlgBinding.checkbox.isChecked());
            }
        });
        // Only the positive label is set here; the negative button keeps the text from the layout.
        xlupdatedlgBinding.dialogBottom.posTv.setText(R.string.go_update);
        xlupdatedlgBinding.dialogBottom.posTv.setOnClickListener(v -> {
            if(xlUpdateListener!=null){
                dismiss();
                xlUpdateListener.gotoUpdateXL(xlupdatedlgBinding.checkbox.isChecked());
            }
        });
        // Makes the whole row a tap target by flipping the checkbox. The else-if test is always
        // true when reached, so it acts as a plain else.
        xlupdatedlgBinding.checkLayout.setOnClickListener(v -> {
            if(xlupdatedlgBinding.checkbox.isChecked()){
                xlupdatedlgBinding.checkbox.setChecked(false);
            }else if(!xlupdatedlgBinding.checkbox.isChecked()){
                xlupdatedlgBinding.checkbox.setChecked(true);
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels*0.85);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * Behaves exactly as Dialog.dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
