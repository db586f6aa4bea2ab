/*
 * Shows the progress of one satellite message send in a dialog. A 121-second countdown timer posts
 * each tick to a Handler on the constructing thread's looper, and the handler shows the waiting
 * text and remaining seconds, enabling the exit button once the remaining time reaches 117
 * seconds. If the timer runs out, the handler switches to the no-response state. The four public
 * result setters instead cancel the timer and start a short auto-return countdown that ends in
 * onFinish(1). The exit button reports 2, 3 or 4 to the listener depending on its current text,
 * and dismiss stops the timer and clears every pending handler message.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.xsapp.databinding.DialogFsmsgstateBinding;
import com.qxwz.xsapp.R;

import java.util.Locale;

/**
 * @description 发送消息状态对话框
 */
public class FSMsgStateSendingDialog extends Dialog {

    /**
     * View binding created in the constructor; the handler and the state setters check it for null
     * before touching any view.
     */
    DialogFsmsgstateBinding msgstateBinding;
    /**
     * Counts down 121 seconds in one-second steps; each of the four result setters cancels it, and
     * dismiss cancels it and sets it to null.
     */
    CountTimerThreeSeconds countTimerThreeSeconds; // 计时器


    String title; // 标题

    public String getTitle() {
        return title;
    }

    /**
     * Stores the title and, once the binding exists, shows it right away.
     */
    public void setTitle(String title) {
        this.title = title;
        if (msgstateBinding != null) {
            msgstateBinding.title.setText(title);
        }
    }

    /**
     * Seconds left on the auto-return countdown; each result setter resets it to 3 and each what-3
     * message decrements it.
     */
    int overTimeBot = 3; // 3秒自动退出
    /**
     * Bound to the looper of the thread that constructs the dialog, so timer ticks (what 0), timer
     * expiry (what 1) and auto-return steps (what 3) all update views on that thread.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Whole seconds remaining, as computed in countdown().
                int t = msg.arg1;
                if (msgstateBinding != null) {
                    msgstateBinding.sendFsState.setText("已向卫星发送消息");
                    msgstateBinding.responseTv.setVisibility(View.VISIBLE);
                    msgstateBinding.responseTv.setText("等待卫星回执");
                    msgstateBinding.responseTvTime.setVisibility(View.VISIBLE);
                    msgstateBinding.responseTvTime.setText(String.format(Locale.getDefault(), "%d%s", t, "s"));
                    msgstateBinding.exitBtn.setVisibility(View.VISIBLE);
                    msgstateBinding.exitBtn.setText("取消等待");
                    msgstateBinding.countdownTv.setVisibility(View.INVISIBLE);
                    // Ticks reporting 118 seconds or more keep taps blocked and show the error
                    // background; from 117 down, taps are accepted. Every tick rewrites all of
                    // these views, so they stay in the waiting state until the timer is cancelled.
                    if (t <= 117) {
                        isClickEnabled = true;
                        msgstateBinding.exitBtn.setBackgroundResource(R.drawable.shape_tryagain);
                    } else {
                        isClickEnabled = false;
                        msgstateBinding.exitBtn.setBackgroundResource(R.drawable.shape_tryagainerror);
                    }
                }
            }
            // Timer expiry is handled exactly like an external no-response report.
            if (msg.what == 1) {
                setNoResponse();
            }
            if (msg.what == 3) {
                // Trace: a setter shows 3 and posts the first step; the steps then show 2, 1 and 0
                // one second apart, and the step after showing 0 calls onFinish(1), about four
                // seconds after the setter ran.
                if (overTimeBot > 0) {
                    overTimeBot -= 1;
                    msgstateBinding.countdownTv.setVisibility(View.VISIBLE);
                    msgstateBinding.countdownTv.setText(
                            String.format(Locale.getDefault(), "%d%s", overTimeBot, "秒后自动返回主页面"));
                    // Removing pending steps before posting keeps a single countdown chain alive.
                    handler.removeMessages(3);
                    handler.sendEmptyMessageDelayed(3, 1000);
                } else {
                    // No further step is posted in this branch, so the chain stops whether or not
                    // a listener is set.
                    if (onFinishDlgListener_ != null) {
                        onFinishDlgListener_.onFinish(1);
                    }
                }
            }
        }
    };

    /**
     * Gate for exit-button taps; only the tick handling sets it true, and dismiss resets it.
     */
    boolean isClickEnabled = false;
    onFinishDlgListener onFinishDlgListener_;

    /**
     * Used when a receipt arrives. It cancels the wait timer so no later tick overwrites the
     * views, switches the button to the confirm text, and starts the auto-return countdown. Like
     * the other result setters, it does nothing while the binding is null, and calling it again
     * restarts the countdown from 3.
     */
    public void setResponseOK() {
        if (msgstateBinding != null) {
            msgstateBinding.sendFsState.setText("已向卫星发送消息");
            msgstateBinding.responseTv.setVisibility(View.VISIBLE);
            msgstateBinding.responseTv.setText("收到卫星回执");
            msgstateBinding.responseTvTime.setVisibility(View.INVISIBLE);
            if (null != countTimerThreeSeconds) {
                countTimerThreeSeconds.cancel();
            }
            msgstateBinding.exitBtn.setVisibility(View.VISIBLE);
            msgstateBinding.exitBtn.setText("确认");
            msgstateBinding.countdownTv.setVisibility(View.VISIBLE);
            overTimeBot = 3;
            msgstateBinding.countdownTv.setText(
                    String.format(Locale.getDefault(), "%d%s", overTimeBot, "秒后自动返回主页面"));
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 1000);
        }
    }

    /**
     * Runs the same sequence as setResponseOK but with the no-receipt text; it is also reached
     * from the timer's expiry through message 1.
     */
    public void setNoResponse() {
        if (msgstateBinding != null) {
            msgstateBinding.sendFsState.setText("已向卫星发送消息");
            msgstateBinding.responseTv.setVisibility(View.VISIBLE);
            msgstateBinding.responseTv.setText("未收到卫星回执");
            msgstateBinding.responseTvTime.setVisibility(View.INVISIBLE);
            if (null != countTimerThreeSeconds) {
                countTimerThreeSeconds.cancel();
            }
            msgstateBinding.exitBtn.setVisibility(View.VISIBLE);
            msgstateBinding.exitBtn.setText("确认");
            msgstateBinding.countdownTv.setVisibility(View.VISIBLE);

            overTimeBot = 3;
            msgstateBinding.countdownTv.setText(
                    String.format(Locale.getDefault(), "%d%s", overTimeBot, "秒后自动返回主页面"));
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 1000);
        }
    }

    /**
     * Hides both receipt lines because nothing was sent; otherwise it runs the same
     * cancel-and-count-down sequence.
     */
    public void setFKIError() {
        if (msgstateBinding != null) {
            msgstateBinding.sendFsState.setText("未向卫星发送消息");
            msgstateBinding.responseTv.setVisibility(View.INVISIBLE);
            msgstateBinding.responseTvTime.setVisibility(View.INVISIBLE);
            if (null != countTimerThreeSeconds) {
                countTimerThreeSeconds.cancel();
            }
            msgstateBinding.exitBtn.setVisibility(View.VISIBLE);
            msgstateBinding.exitBtn.setText("确认");
            msgstateBinding.countdownTv.setVisibility(View.VISIBLE);

            overTimeBot = 3;
            msgstateBinding.countdownTv.setText(
                    String.format(Locale.getDefault(), "%d%s", overTimeBot, "秒后自动返回主页面"));
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 1000);
        }
    }

    /**
     * Bluetooth-disconnect variant of the same sequence, with both receipt lines hidden.
     */
    public void setBTDisConnect() {
        if (msgstateBinding != null) {
            msgstateBinding.sendFsState.setText("蓝牙已断开,发送中断");
            msgstateBinding.responseTv.setVisibility(View.INVISIBLE);
            msgstateBinding.responseTvTime.setVisibility(View.INVISIBLE);
            if (null != countTimerThreeSeconds) {
                countTimerThreeSeconds.cancel();
            }
            msgstateBinding.exitBtn.setVisibility(View.VISIBLE);
            msgstateBinding.exitBtn.setText("确认");
            msgstateBinding.countdownTv.setVisibility(View.VISIBLE);

            overTimeBot = 3;
            msgstateBinding.countdownTv.setText(
                    String.format(Locale.getDefault(), "%d%s", overTimeBot, "秒后自动返回主页面"));
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 1000);
        }
    }

    public FSMsgStateSendingDialog(Context context) {
        super(context);
        msgstateBinding = DialogFsmsgstateBinding.inflate(getLayoutInflater());
        setContentView(msgstateBinding.getRoot());
        isClickEnabled = false;
        // 121 seconds with 1-second ticks; the inner class multiplies both values by 1000 for its
        // millisecond-based parent. Starting the timer here means the countdown runs from
        // construction, not from show().
        countTimerThreeSeconds = new CountTimerThreeSeconds(120 + 1, 1);
        countTimerThreeSeconds.start();
        // Outcome codes for the listener are 2 while the button reads the cancel-wait text, 3 once
        // a result setter has changed it to the confirm text, and 4 for any other text; code 1
        // comes only from the auto-return. The checks use contains on the current label, so
        // editing those strings changes which code is sent.
        msgstateBinding.exitBtn.setOnClickListener(view -> {
            if (!isClickEnabled) {
                return;
            }
            if (msgstateBinding.exitBtn.getText().toString().contains("取消等待")) {
                if (null != onFinishDlgListener_) {
                    onFinishDlgListener_.onFinish(2);
                }
            } else if (msgstateBinding.exitBtn.getText().toString().contains("确认")) {
                if (null != onFinishDlgListener_) {
                    onFinishDlgListener_.onFinish(3);
                }
            } else {
                if (null != onFinishDlgListener_) {
                    onFinishDlgListener_.onFinish(4);
                }
            }
        });

        final Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Width is 85% of the screen width, for example 918 px on a 1080 px screen; the
            // transparent background lets the layout's own shape show.
            lp.width = (int) (dm.widthPixels * 0.85);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * 设置onFinishDlgListener_
     *
     * @param onFinishDlgListener_ onFinishDlgListener_
     */
    public void setOnFinishDlgListener_(onFinishDlgListener onFinishDlgListener_) {
        this.onFinishDlgListener_ = onFinishDlgListener_;
    }

    public interface onFinishDlgListener {
        void onFinish(int type);
    }

    /**
     * Cancelling the timer and clearing every pending message stops ticks or an auto-return step
     * from touching views or firing onFinish(1) after the dialog is gone.
     */
    @Override
    public void dismiss() {
        if (countTimerThreeSeconds != null) {
            countTimerThreeSeconds.cancel();
            countTimerThreeSeconds = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        isClickEnabled = false;
        super.dismiss();
    }

    /**
     * Converts second-based arguments to milliseconds and forwards each tick and the expiry to the
     * dialog's handler.
     */
    public class CountTimerThreeSeconds extends MyCountDownTimer {

        public CountTimerThreeSeconds(long millisInFuture, long countDownInterval) {
            super(millisInFuture * 1000, countDownInterval * 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            countdown(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * The cast applies to millisUntilFinished before the division, and integer division rounds
     * down, so for example 117999 ms becomes 117.
     */
    private void countdown(long millisUntilFinished) {
        Message msg = Message.obtain();
        msg.what = 0;
        msg.arg1 = (int) millisUntilFinished / 1000;
        handler.sendMessage(msg);
    }
}
