/*
 * Shows a full-width bottom dialog that follows one satellite message receive attempt and then
 * counts down to an automatic return. A 30-second timer posts a tick each second, and the handler
 * turns each tick into an elapsed-seconds label. When the timer runs out, or when the caller
 * reports an outcome through ResponseError, ResponseSuccess or ResponseNo, the handler shows the
 * result. It then chains messages 2, 3 and 4 one second apart, ending with onFinish(3). Dragging
 * the handle image shrinks the window to 50dp or restores it to 225dp.
 */
package CustomView;

import Utils.ConseLog;
import Utils.XsSingle;
import Utils.XsUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DlgMsgrevbottomBinding;

/**
 * 自定义底部弹窗-接收消息
 */
public class MsgRevBottomDlg extends Dialog implements View.OnTouchListener{

    DlgMsgrevbottomBinding dlgMsgrevbottomBinding;

    /**
     * Kept so that onTouch can change the window height later; both stay null if getWindow()
     * returned null, and onTouch checks for that.
     */
    Window dialogWindow;
    WindowManager.LayoutParams lp;
    Context context;
    /**
     * Touch position at ACTION_DOWN; lastY is the fixed origin for the whole drag because move
     * events never update it.
     */
    private int lastX, lastY;
    /**
     * offY is the latest move offset from the down point; offY_ls keeps the last offset whose size
     * reached 29px and is not reset between gestures.
     */
    int offY;
    int offY_ls = 0;
    onFinishListener onFinishListener_;
    public void setOnFinishListener_(onFinishListener onFinishListener_) {
        this.onFinishListener_ = onFinishListener_;
    }
    /**
     * type: 1 取消, 2 确认, 3 自动返回
     */
    public interface onFinishListener {
        void onFinish(int type);
    }
    public MsgRevBottomDlg(@NonNull Context context) {
        super(context);
        this.context = context;
        dlgMsgrevbottomBinding = DlgMsgrevbottomBinding.inflate(getLayoutInflater());
        setContentView(dlgMsgrevbottomBinding.getRoot());

        // The subclass converts seconds to milliseconds: 30s in total, 1s per tick. The handler
        // field is already set here, because field initializers run right after super(context),
        // before this body.
        countTimerThreeSeconds = new CountTimerThreeSeconds(30, 1);
        countTimerThreeSeconds.start();//开启消息接收超时倒计时
        // Chooses the callback by the button's current text: 取消接收 gives type 1, and 确认, which
        // states 1, 5 and 6 set, gives type 2. The dialog does not dismiss itself here, so the
        // listener has to.
        dlgMsgrevbottomBinding.exitBtn.setOnClickListener(v -> {
            if ( dlgMsgrevbottomBinding.exitBtn.getText().toString().equals("取消接收") && onFinishListener_ != null){
                onFinishListener_.onFinish(1);//取消
            }
            if ( dlgMsgrevbottomBinding.exitBtn.getText().toString().equals("确认") && onFinishListener_ != null){
                onFinishListener_.onFinish(2);//确认
            }
        });
        // Only the handle image takes drag input, and onTouch consumes every event it receives.
        dlgMsgrevbottomBinding.downPopuIv.setOnTouchListener(this);

        dialogWindow = this.getWindow();
        if ( dialogWindow != null) {
            //设置窗口布局参数
            lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // Full screen width and 225dp tall; onTouch switches the height between this value and
            // 50dp by reusing lp.
            lp.width = (int) (d.widthPixels * 1.0);
            lp.height = XsUtils.Dp2Px(context,225);
            dialogWindow.setAttributes(lp);
            //设置弹窗位置
            dialogWindow.setGravity(Gravity.BOTTOM);
            //设置透明背景,而非黑色底的框框
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
    /**
     * Handles every UI change on the looper of the thread that builds the dialog. Codes: 0 is a
     * timer tick, 1 is failure or timeout, 5 is success, 6 is no new message, and 2 to 4 are the
     * three-second return countdown, which 1, 5 and 6 start by posting 2 after one second.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if ( msg.what == 0) {
                // Counts ticks instead of reading msg.arg1, so the label shows elapsed seconds,
                // one more on each tick.
                time++;
                String message = "当前正在接收卫星消息中<font color='#1F87FE'>" + time +
                        "s</font>";
                ConseLog.getInstance().error("offy==" + time);
                // From the tenth tick on, the second line also gets a patience hint, though it
                // stays invisible.
                if ( time>=10){
                    if (dlgMsgrevbottomBinding != null) {
                        dlgMsgrevbottomBinding.revMsgTv1.setVisibility(View.VISIBLE);
                        dlgMsgrevbottomBinding.revMsgTv1.setText(Html.fromHtml(message));
                        dlgMsgrevbottomBinding.revMsgTv2.setVisibility(View.INVISIBLE);
                        dlgMsgrevbottomBinding.revMsgTv2.setText("请耐心等待");
                    }
                }else {
                    if (dlgMsgrevbottomBinding != null) {
                        dlgMsgrevbottomBinding.revMsgTv1.setVisibility(View.VISIBLE);
                        dlgMsgrevbottomBinding.revMsgTv1.setText(Html.fromHtml(message));
                        dlgMsgrevbottomBinding.revMsgTv2.setVisibility(View.INVISIBLE);
                    }
                }
            }
            //接收消息失败或超时
            if (msg.what == 1) {
                // The failure text replaces the counter, and the button becomes 确认, so a tap now
                // reports type 2 instead of 1.
                if (dlgMsgrevbottomBinding != null) {
                    dlgMsgrevbottomBinding.revMsgTv1.setVisibility(View.VISIBLE);
                    dlgMsgrevbottomBinding.revMsgTv1.setText("消息接收失败,请稍后再试");
                    dlgMsgrevbottomBinding.revMsgTv2.setVisibility(View.INVISIBLE);
                    dlgMsgrevbottomBinding.countdownTv.setVisibility(View.VISIBLE);
                    dlgMsgrevbottomBinding.exitBtn.setText("确认");
                    dlgMsgrevbottomBinding.countdownTv.setText(String.format("%s", "3s后自动返回主页面"));
                    // Dropping any pending 2 before posting it keeps a repeated result from
                    // queuing a second copy of that step.
                    handler.removeMessages(2);
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
            }

            if (msg.what == 2) {
                if (dlgMsgrevbottomBinding != null) {
                    dlgMsgrevbottomBinding.countdownTv.setVisibility(View.VISIBLE);
                    dlgMsgrevbottomBinding.countdownTv.setText(String.format("%s", "2s后自动返回主页面"));
                }
                handler.removeMessages(3);
                handler.sendEmptyMessageDelayed(3, 1000);
            }
            if (msg.what == 3) {
                if (dlgMsgrevbottomBinding != null) {
                    dlgMsgrevbottomBinding.countdownTv.setVisibility(View.VISIBLE);
                    dlgMsgrevbottomBinding.countdownTv.setText(String.format("%s", "1s后自动返回主页面"));
                }
                handler.removeMessages(4);
                handler.sendEmptyMessageDelayed(4, 1000);
            }

            if (msg.what == 4) {
                if (dlgMsgrevbottomBinding != null) {
                    dlgMsgrevbottomBinding.countdownTv.setVisibility(View.VISIBLE);
                    dlgMsgrevbottomBinding.countdownTv.setText(String.format("%s", "0s后自动返回主页面"));
                }
                // Last step, about three seconds after the result; it reports type 3 but leaves
                // closing the dialog to the listener.
                if (onFinishListener_ != null ){
                    onFinishListener_.onFinish(3);//自动返回
                }
            }
            // 接收成功,是否有更多的接收消息
            if ( msg.what ==5 && dlgMsgrevbottomBinding != null){
                dlgMsgrevbottomBinding.revMsgTv1.setVisibility(View.VISIBLE);
                // The shared flag decides whether the second line offers more messages to receive.
                if ( XsSingle.getInstance().isHasMoreMsg()){
                    dlgMsgrevbottomBinding.revMsgTv1.setText("消息接收成功");
                    dlgMsgrevbottomBinding.revMsgTv2.setVisibility(View.VISIBLE);
                    dlgMsgrevbottomBinding.revMsgTv2.setText("还有更多消息待接收");
                }else {
                    dlgMsgrevbottomBinding.revMsgTv1.setText("消息接收成功");
                    dlgMsgrevbottomBinding.revMsgTv2.setVisibility(View.INVISIBLE);
                }
                dlgMsgrevbottomBinding.countdownTv.setVisibility(View.VISIBLE);
                dlgMsgrevbottomBinding.exitBtn.setText("确认");
                dlgMsgrevbottomBinding.countdownTv.setText(String.format("%s", "3s后自动返回主页面"));
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, 1000);
            }

            if ( msg.what ==6 && dlgMsgrevbottomBinding != null){
                dlgMsgrevbottomBinding.revMsgTv1.setVisibility(View.VISIBLE);
                dlgMsgrevbottomBinding.revMsgTv1.setText("当前无新消息");
                dlgMsgrevbottomBinding.revMsgTv2.setVisibility(View.INVISIBLE);
                dlgMsgrevbottomBinding.countdownTv.setVisibility(View.VISIBLE);
                dlgMsgrevbottomBinding.exitBtn.setText("确认");
                dlgMsgrevbottomBinding.countdownTv.setText(String.format("%s", "3s后自动返回主页面"));
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, 1000);
            }
        }
    };
    /**
     * Set in the constructor and nulled by dismiss(); the Response methods treat null as a sign
     * that the dialog is gone.
     */
    CountTimerThreeSeconds countTimerThreeSeconds;
    /**
     * Seconds elapsed, one per tick; it is only ever incremented.
     */
    int time = 0;
    /**
     * 消息接收失败 停止超时计时并显示失败提示
     */
    public void ResponseError(){
        // Returns early after dismiss(), so late outcomes are ignored. Otherwise it cancels the
        // timeout timer and drops queued result messages 1, 5 and 6, so only this result is
        // handled next.
        if (handler == null || countTimerThreeSeconds == null) {
            return;
        }
        countTimerThreeSeconds.cancel();
        handler.removeMessages(1);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.sendEmptyMessage(1);
    }

    /**
     * Same steps as ResponseError, but posts 5 to show success, adding a more-messages line when
     * the shared flag is set.
     */
    public void ResponseSuccess(){
        if (handler == null || countTimerThreeSeconds == null) {
            return;
        }
        countTimerThreeSeconds.cancel();
        handler.removeMessages(1);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.sendEmptyMessage(5);
    }

    /**
     * Same steps again, posting 6 to show that there is no new message.
     */
    public void ResponseNo(){
        if (handler == null || countTimerThreeSeconds == null) {
            return;
        }
        countTimerThreeSeconds.cancel();
        handler.removeMessages(1);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.sendEmptyMessage(6);
    }
    /**
     * 消息接收超时倒计时定时器(参数单位为秒)
     */
    public class CountTimerThreeSeconds extends MyCountDownTimer {
        /**
         * Takes seconds and passes milliseconds to the parent; for example, (30, 1) becomes 30000
         * ms in total with 1000 ms between ticks.
         */
        public CountTimerThreeSeconds(long timer, long interval) {
            super(timer * 1000L, interval * 1000L);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            Message msg = Message.obtain();
            msg.what = 0;
            // The cast applies to millisUntilFinished before the division, so 29000 gives 29; the
            // handler does not read this value.
            msg.arg1 = (int) millisUntilFinished / 1000;//需要显示的秒数
            handler.sendMessage(msg);
        }
        @Override
        public void onFinish() {//倒计时完成
            // A timeout with no reported outcome is handled like a failure, as code 1.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void dismiss() {
        // Stops the timer and drops every queued message and callback, so no countdown step or
        // onFinish call fires afterwards. The null timer also turns the Response methods into
        // no-ops.
        if (countTimerThreeSeconds != null) {
            countTimerThreeSeconds.cancel();
            countTimerThreeSeconds = null;
        }
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = eventX;
                lastY = eventY;
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the down point; a positive value means dragging
                // down.
                offY = eventY - lastY;
                if (offY > 0){
                    ConseLog.getInstance().error("offyzz=" + offY + " offY_ls=" + offY_ls);
                    ConseLog.getInstance().error("offy--"+"down");
                    // Only offsets of 29px or more in either direction are recorded, so small
                    // jitter leaves offY_ls at its earlier value.
                    if (offY>=29){
                        ConseLog.getInstance().error("offy--"+"赋值");
                        offY_ls = offY;
                    }
                }else {
                    ConseLog.getInstance().error("offyzz=" + offY + " offY_ls=" + offY_ls);
                    ConseLog.getInstance().error("offy--"+"up");
                    if (offY<=-29){
                        ConseLog.getInstance().error("offy--"+"赋值");
                        offY_ls = offY;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                ConseLog.getInstance().error("offyzzACTION_UP=" + offY + "offY_ls=" + offY_ls);
                // Collapses only after a recorded downward drag over 30px: an offset of 40 gives
                // offY_ls 40 and a 50dp window. An offset of 29 or 30 is recorded but still
                // expands, as does any recorded upward drag. A tap with no recorded offset repeats
                // the previous gesture's result.
                if (offY_ls > 30 ) {
                    // Hides relativeLayout111 and the countdown text before shrinking the window
                    // to 50dp.
                    if (lp != null && dialogWindow != null){
                        if ( dlgMsgrevbottomBinding != null){
                            dlgMsgrevbottomBinding.relativeLayout111.setVisibility(View.GONE);
                            dlgMsgrevbottomBinding.countdownTv.setVisibility(View.GONE);
                        }
                        lp.height = XsUtils.Dp2Px(context,50);
                        dialogWindow.setAttributes(lp);
                    }


                }else {
                    if (lp != null && dialogWindow != null){
                        if ( dlgMsgrevbottomBinding != null){
                            // Shows relativeLayout111 again but leaves the countdown text
                            // invisible until the next countdown step makes it visible.
                            dlgMsgrevbottomBinding.relativeLayout111.setVisibility(View.VISIBLE);
                            dlgMsgrevbottomBinding.countdownTv.setVisibility(View.INVISIBLE);
                        }
                        lp.height = XsUtils.Dp2Px(context,225);
                        dialogWindow.setAttributes(lp);
                    }
                }
                break;
        }
        // Returning true consumes every event, which keeps the MOVE and UP events coming after
        // DOWN.
        return true;
    }

}
