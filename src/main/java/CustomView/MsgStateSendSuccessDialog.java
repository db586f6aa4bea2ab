/*
 * Builds a send-result dialog whose countdown timer feeds a main-thread Handler. Each tick posts
 * message 0 with the whole seconds left, which rewrites the countdown text, and the finish posts
 * message 1, which calls CountDown_callback. The exit button and the close icon both call
 * close_success_callback and leave dismissing to the listener. dismiss stops the timer and drops
 * queued messages, so nothing reaches the listener after it.
 */
package CustomView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialogSendsuccessBinding;

import java.util.Locale;

/**
 * Result dialog after sending: title and summary, a 3-second countdown from creation that then
 * calls CountDown_callback, and exit/close buttons that call close_success_callback.
 */
public class MsgStateSendSuccessDialog extends Dialog {
    closeListener closeListener_;
    /**
     * Main-looper handler: message 0 carries the seconds to show in arg1, message 1 marks the end
     * of the countdown.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The binding is checked because this handler is created by a field initializer,
                // before the constructor assigns it.
                if (null != dialogSendsuccessBinding) {
                    dialogSendsuccessBinding.countdownTv.setText(String.format(Locale.getDefault(), "%ds后自动返回主页面", msg.arg1));
                }
            }
            if (msg.what == 1) {
                if (null != closeListener_) {
                    closeListener_.CountDown_callback();
                }
            }
        }
    };
    CountTimerThreeSeconds countTimerThreeSeconds;

    public void setCloseListener_(closeListener closeListener_) {
        this.closeListener_ = closeListener_;
    }

    public void setTitle(String title) {
        if (null != dialogSendsuccessBinding) {
            dialogSendsuccessBinding.title.setText(title);
        }
    }

    /** All count messages went out. */
    public void setMsg_count(int count) {
        // The int overload formats the count into the success sentence; the String overload below
        // shows a caller-built summary as is.
        if (null != dialogSendsuccessBinding) {
            dialogSendsuccessBinding.showSuccessful.setText(String.format(Locale.getDefault(), "共%d条消息发送成功", count));
        }
    }

    public void setMsg_count(String summary) {
        if (null != dialogSendsuccessBinding) {
            dialogSendsuccessBinding.showSuccessful.setText(summary);
        }
    }

    public MsgStateSendSuccessDialog(@NonNull Context context) {
        super(context);
        dialogSendsuccessBinding = DialogSendsuccessBinding.inflate(getLayoutInflater());
        setContentView(dialogSendsuccessBinding.getRoot());
        dialogSendsuccessBinding.countdownTv.setText(String.format(Locale.getDefault(), "%ds后自动返回主页面", 3));
        dialogSendsuccessBinding.exitBtn.setOnClickListener(v -> {
            if (null != closeListener_) {
                closeListener_.close_success_callback();
            }
        });
        dialogSendsuccessBinding.closeIv.setOnClickListener(v -> {
            if (null != closeListener_) {
                closeListener_.close_success_callback();
            }
        });
        // Like MsgStateSendBTDisconnectDialog, the countdown starts here, not at show().
        countTimerThreeSeconds = new CountTimerThreeSeconds(3, 1);
        // Starting after the binding exists means every tick message finds the countdown view.
        countTimerThreeSeconds.start();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            lp.width = (int) (d.widthPixels * 0.85);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    @Override
    public void dismiss() {
        // Both callbacks dismiss; the timer is stopped so it cannot call back a second time.
        super.dismiss();
        if (null != countTimerThreeSeconds) {
            countTimerThreeSeconds.cancel();
        }
        if (null != handler) {
            // Removing all messages drops any tick or finish already queued, e.g. a message 1 sent
            // just before dismiss would otherwise still call CountDown_callback.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public class CountTimerThreeSeconds extends MyCountDownTimer {

        public CountTimerThreeSeconds(long countDownSec, long intervalSec) {
            // Seconds are turned into milliseconds, so (3, 1) is a 3000 ms countdown ticking every
            // 1000 ms.
            super(countDownSec * 1000, intervalSec * 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Message msg = Message.obtain();
            msg.what = 0;
            // Integer division truncates: the first tick after start usually sees a little under
            // 3000 ms, e.g. 2999, and shows 2, replacing the 3 set in the constructor.
            msg.arg1 = (int) (millisUntilFinished / 1000);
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

    DialogSendsuccessBinding dialogSendsuccessBinding;
}
