/*
 * Shows the result of a device update in one of three modes chosen by the constructor: a plain
 * notice, one with custom message text, or a countdown. In countdown mode the handler re-sends
 * message 0 once a second with the remaining seconds in arg1, updating the label and the button's
 * look. When it reaches 0, isEnabled turns true and the success state appears. That mode's click
 * listener checks isEnabled, so the button only reacts after the countdown. dismiss() clears
 * pending messages to stop it.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialogUpdateokBinding;
import com.qxwz.xsapp.R;

import java.util.Locale;

public class UpdateOkDialog extends Dialog {
    public void setOnClickUpdateOkListener_(onClickUpdateOkListener onClickUpdateOkListener_) {
        this.onClickUpdateOkListener_ = onClickUpdateOkListener_;
    }

    onClickUpdateOkListener onClickUpdateOkListener_;
    /**
     * Only the countdown constructor's click listener reads this flag; the other two constructors
     * react to every tap.
     */
    boolean isEnabled=false;

    public interface onClickUpdateOkListener{
        void onClickUpdateOk();
    }
    /**
     * Bound to the looper of the thread that builds the dialog. This field is set up before each
     * constructor body runs. Only the countdown constructor sends it messages, and only after the
     * binding exists.
     */
    Handler handler=new Handler(Looper.myLooper())
    {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==0)
            {
                // Trace for value = 5. The constructor shows 5s. Then arg1 values 5 and 4 take
                // this branch (4s, 3s, grey button). arg1 values 3, 2 and 1 take the next branch
                // (2s, 1s, 0s, blue button). arg1 = 0 takes the last branch and enables the
                // button. The blue background therefore appears about three seconds before taps
                // are accepted.
                if (msg.arg1>=4)
                {
                    int value=msg.arg1-1;
                    isEnabled=false;
                    updateokBinding.ivResultIcon.setVisibility(View.INVISIBLE);
                    updateokBinding.content.setText(R.string.device_newversion_installing);
                    updateokBinding.updateokBtn.setBackgroundResource(R.drawable.shape_raius_grey_4);
                    updateokBinding.progressValueTv.setText(String.format(Locale.getDefault(),"%ds后设备将自动关机",value));
                    handler.removeMessages(0);
                    Message message=Message.obtain();
                    message.what=0;
                    message.arg1=value;
                    handler.sendMessageDelayed(message,1000);
                }
                else if (msg.arg1 > 0)
                {
                    int value=msg.arg1-1;
                    isEnabled=false;
                    updateokBinding.ivResultIcon.setVisibility(View.INVISIBLE);
                    updateokBinding.content.setText(R.string.device_newversion_installing);
                    updateokBinding.updateokBtn.setBackgroundResource(R.drawable.btn_bg_blue_round);
                    updateokBinding.progressValueTv.setText(String.format(Locale.getDefault(),"%ds后设备将自动关机",value));
                    handler.removeMessages(0);
                    Message message=Message.obtain();
                    message.what=0;
                    message.arg1=value;
                    handler.sendMessageDelayed(message,1000);
                }
                else {
                    // Reached one second after the label shows 0s, or one second after
                    // construction if the constructor got 0 or a negative number. No further
                    // message is queued, so the countdown ends here.
                    isEnabled=true;
                    updateokBinding.ivResultIcon.setVisibility(View.VISIBLE);
                    updateokBinding.content.setText(R.string.device_update_success);
                    updateokBinding.updateokBtn.setBackgroundResource(R.drawable.btn_bg_blue_round);
                    updateokBinding.progressValueTv.setText(R.string.device_shutdown);
                    handler.removeMessages(0);
                }
            }
        }
    };
    DialogUpdateokBinding updateokBinding;
    public UpdateOkDialog(@NonNull Context context) {
        super(context);
        updateokBinding=DialogUpdateokBinding.inflate(getLayoutInflater());
        setContentView(updateokBinding.getRoot());

        updateokBinding.updateokBtn.setOnClickListener(v -> {
            if (onClickUpdateOkListener_!=null)
            {
                dismiss();
                onClickUpdateOkListener_.onClickUpdateOk();
            }
        });

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.8);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
    public UpdateOkDialog(@NonNull Context context,String title,String msg) {
        super(context);
        updateokBinding=DialogUpdateokBinding.inflate(getLayoutInflater());
        setContentView(updateokBinding.getRoot());
        // msg replaces the content text from the layout.
        updateokBinding.content.setText(msg);
        updateokBinding.updateokBtn.setOnClickListener(v -> {
            if (onClickUpdateOkListener_!=null)
            {
                dismiss();
                onClickUpdateOkListener_.onClickUpdateOk();
            }
        });

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.8);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
    public UpdateOkDialog(@NonNull Context context,int value) {
        super(context);
        updateokBinding=DialogUpdateokBinding.inflate(getLayoutInflater());
        setContentView(updateokBinding.getRoot());
        updateokBinding.ivResultIcon.setVisibility(View.INVISIBLE);
        updateokBinding.content.setText(R.string.device_newversion_installing);
        updateokBinding.updateokBtn.setBackgroundResource(R.drawable.shape_raius_grey_4);
        // Sets the starting label and grey button directly, so the first second shows value before
        // any message arrives.
        updateokBinding.progressValueTv.setText(String.format(Locale.getDefault(),"%ds后设备将自动关机",value));
        isEnabled=false;
        // Clears any earlier message 0 before queuing the first step one second later.
        handler.removeMessages(0);
        Message message=Message.obtain();
        message.what=0;
        message.arg1=value;
        handler.sendMessageDelayed(message,1000);

        updateokBinding.updateokBtn.setOnClickListener(v -> {
            // Taps before the final step are ignored, even when the button already looks blue.
            if (isEnabled)
            {
                if (onClickUpdateOkListener_!=null)
                {
                    dismiss();
                    onClickUpdateOkListener_.onClickUpdateOk();
                }
            }
        });

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 80% of the display width, with a transparent background so the layout's shape shows.
            lp.width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.8);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
    @Override
    public void dismiss() {
        if (handler!=null) {
            // Stops the countdown so no queued step touches the views after dismissal.
            handler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }
}
