/*
 * Shows a small notice, half the screen wide, and runs a three-second countdown that starts as
 * soon as the dialog is constructed, not when it is shown. The timer posts each tick and the
 * finish to a Handler on the main looper, so view updates and the listener call happen on the UI
 * thread. When the countdown ends, CountDown_callback fires unless the dialog has already been
 * dismissed.
 */
package CustomView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.SendbtdisconnectBinding;

import java.util.Locale;

public class MsgStateSendBTDisconnectDialog extends Dialog {
    private String content;
    closeListener closeListener_;
    private boolean dismissed;
    /**
     * Message 0 carries the remaining whole seconds in arg1 and updates the countdown text, which
     * is kept invisible. Message 1 marks the end of the countdown.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                int time = msg.arg1;
                if (null != sendbtdisconnectBinding) {
                    sendbtdisconnectBinding.countdownTv.setVisibility(View.INVISIBLE);
                    sendbtdisconnectBinding.countdownTv.setText(String.format(Locale.getDefault(), "%ds后自动返回主页面", time));
                }
            }
            if (msg.what == 1) {
                // The dismissed check stops the callback if the dialog closed before the timer
                // finished.
                if (!dismissed && null != closeListener_) {
                    closeListener_.CountDown_callback();
                }
            }
        }
    };
    CountTimerThreeSeconds countTimerThreeSeconds;

    public void setCloseListener_(closeListener closeListener_) {
        this.closeListener_ = closeListener_;
    }

    public void setExit_btnString(String string) {

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        if (null != sendbtdisconnectBinding) {
            sendbtdisconnectBinding.showSuccessful.setText(content);
        }
    }

    /**
     * The countdown starts here, before show(), so the three seconds count from construction.
     */
    public MsgStateSendBTDisconnectDialog(@NonNull Context context) {
        super(context);
        sendbtdisconnectBinding = SendbtdisconnectBinding.inflate(getLayoutInflater());
        setContentView(sendbtdisconnectBinding.getRoot());
        countTimerThreeSeconds = new CountTimerThreeSeconds(3, 1);
        countTimerThreeSeconds.start();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            lp.width = (int) (d.widthPixels * 0.5);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            window.setDimAmount(0f);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    @Override
    public void dismiss() {
        // The flag is set before pending messages are removed; the timer itself keeps running, and
        // the flag stops a finish message that arrives later from reaching the listener.
        dismissed = true;
        super.dismiss();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public class CountTimerThreeSeconds extends MyCountDownTimer {

        /**
         * Takes seconds and passes milliseconds on, so (3, 1) becomes 3000 ms in steps of 1000 ms.
         */
        public CountTimerThreeSeconds(long countDownSec, long intervalSec) {
            super(countDownSec * 1000, intervalSec * 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Message msg = Message.obtain();
            msg.what = 0;
            // The cast applies to millisUntilFinished before the division, and the division
            // truncates: 2999 ms becomes 2.
            msg.arg1 = (int) millisUntilFinished / 1000;
            handler.sendMessage(msg);
        }

        @Override
        public void onFinish() {
            handler.sendEmptyMessage(1);
        }
    }

    public interface closeListener {
        void close_success_callback();

        void CountDown_callback();
    }


    SendbtdisconnectBinding sendbtdisconnectBinding;
}
