/*
 * Shows a dialog that counts down three seconds and then closes itself; its exit button can close
 * it sooner. A countdown timer is started in the constructor and posts tick and close messages to
 * a main-looper handler. The handler updates the countdown label or calls dismiss. The overridden
 * dismiss fires the listener at most once however many times a close is requested, so the caller
 * hears about the close whichever path caused it.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.example.xsapp.databinding.DialogsendovertimeBinding;

import java.util.Locale;

public class SendOverTimeDialog extends Dialog {

    /**
     * Notified from dismiss. It may be null, and it can be set after construction because it is
     * only read at close time.
     */
    onCountDownListener onCountDownListener;

    public void setOnCountDownListener_(onCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    public interface onCountDownListener {
        void onCountDown();
    }

    DialogsendovertimeBinding dialogsendovertimeBinding;

    /**
     * Bound to the main looper, so label updates and dismiss run on the UI thread whatever thread
     * the timer callbacks use. Message what 0 carries the seconds left in arg1, and what 1 means
     * close.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                int countTime = msg.arg1;
                if (dialogsendovertimeBinding != null) {
                    dialogsendovertimeBinding.countdownTv.setText(String.format(Locale.getDefault(), "%ds后自动返回主页面", countTime));
                }
            }
            if (msg.what == 1) {
                dismiss();
            }
        }
    };
    CountTimerThreeSeconds countTimerThreeSeconds;
    private boolean closeReported;

    public SendOverTimeDialog(Context context) {
        super(context);
        dialogsendovertimeBinding = DialogsendovertimeBinding.inflate(getLayoutInflater());
        setContentView(dialogsendovertimeBinding.getRoot());
        // Arguments are in seconds and become 3000 ms in total with 1000 ms steps. The countdown
        // starts here at construction, not when the dialog is shown.
        countTimerThreeSeconds = new CountTimerThreeSeconds(3, 1);
        countTimerThreeSeconds.start();
        dialogsendovertimeBinding.exitBtn.setOnClickListener(v -> {
            // Removing any queued close first keeps at most one close message pending.
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams WindownLayoutParams = window.getAttributes();
            // For example, a 1080 px wide display gives a 918 px wide dialog.
            WindownLayoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
            window.setAttributes(WindownLayoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    @Override
    public void dismiss() {
        handler.removeMessages(1);
        // The flag fires the listener only once, even if both the button and the timer end up
        // calling dismiss.
        if (!closeReported) {
            closeReported = true;
            if (onCountDownListener != null) {
                onCountDownListener.onCountDown();
            }
        }
        super.dismiss();
    }

    public class CountTimerThreeSeconds extends MyCountDownTimer {

        public CountTimerThreeSeconds(long start, long interval) {
            super(start * 1000, interval * 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Message message = Message.obtain();
            message.what = 0;
            // Whole seconds left, for example 2000 ms gives 2.
            message.arg1 = (int) millisUntilFinished / 1000;
            handler.sendMessage(message);
        }

        @Override
        public void onFinish() {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }
}
