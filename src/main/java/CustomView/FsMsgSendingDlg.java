/*
 * Shows message-sending progress, driven by two one-second countdowns that share a single Handler.
 * The constructor puts the dialog in its sending state and starts the estimated-time countdown.
 * The caller then reports the outcome with sendSuccess, sendError or BTDisConnect, which switch to
 * a result view and start a three-second return countdown. When that countdown reaches zero, or
 * exit is tapped, the listener is notified and the dialog dismissed, provided a listener is set.
 * dismiss removes every pending message so neither countdown outlives the dialog.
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

import com.example.xsapp.databinding.DlgfssendingBinding;

import java.util.Locale;

public class FsMsgSendingDlg extends Dialog {
    /**
     * Message what codes: 0 drives the return countdown and 1 drives the estimated-send-time
     * countdown.
     */
    private static final int backTimeFlag=0;
    private static final int sendComplateFlag=1;
    onClickConfirmListen onClickConfirmListen_;

    public void setOnClickConfirmListen_(onClickConfirmListen onClickConfirmListen_) {
        this.onClickConfirmListen_ = onClickConfirmListen_;
    }

    public interface onClickConfirmListen{
        void onclickConfirm();
    }
    /**
     * Bound to the looper of the thread that constructs the dialog, so every tick runs there and
     * may touch the views; each tick re-posts itself one second later until its counter reaches
     * zero.
     */
    Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==backTimeFlag){
                if (CountDownTime>0){
                    dlgfssendingBinding.countdownTv.setText(String.format(Locale.getDefault(),"%ds后自动返回主页面",CountDownTime));
                    // The counter drops after it is shown: starting from 2, as a result method
                    // leaves it, this shows 2s, then 1s, then the else branch shows 0s and
                    // finishes, one second apart.
                    CountDownTime--;
                    handler.sendEmptyMessageDelayed(backTimeFlag,1000);
                }else {
                    CountDownTime=0;
                    dlgfssendingBinding.countdownTv.setText(String.format(Locale.getDefault(),"%ds后自动返回主页面",CountDownTime));
                    // Notifies and dismisses only when a listener is set; with none, the dialog
                    // stays open showing 0s and the countdown stops.
                    if (onClickConfirmListen_!=null){
                        onClickConfirmListen_.onclickConfirm();
                        dismiss();
                    }
                }
            }

            // Runs independently of the return countdown; after a result method hides
            // contentTimeTv, this chain keeps ticking unseen until it reaches zero.
            if (msg.what==sendComplateFlag){
                if (SendComlateTime>0){
                    dlgfssendingBinding.contentTimeTv.setText(String.format(Locale.getDefault(),"%ds",SendComlateTime));
                    SendComlateTime--;
                    handler.sendEmptyMessageDelayed(sendComplateFlag,1000);
                }else {
                    SendComlateTime=0;
                    dlgfssendingBinding.contentTimeTv.setText(String.format(Locale.getDefault(),"%ds",SendComlateTime));
                }
            }
        }
    };
    /**
     * Both counters are read and decremented by the Handler; each chain starts from 3.
     */
    int CountDownTime=3;
    int SendComlateTime=3;
    DlgfssendingBinding dlgfssendingBinding;
    public FsMsgSendingDlg(Context context) {
        super(context);
        dlgfssendingBinding = DlgfssendingBinding.inflate(getLayoutInflater());
        setContentView(dlgfssendingBinding.getRoot());

        // 发送中
        {
            SendComlateTime=3;
            // Sending state: status and estimated time are visible, while the exit button and
            // return countdown are hidden but keep their layout space.
            dlgfssendingBinding.showSendingState.setVisibility(View.VISIBLE);
            dlgfssendingBinding.showSendingState.setText("发送消息中");
            dlgfssendingBinding.showSendingTime.setVisibility(View.VISIBLE);
            dlgfssendingBinding.showSendingTime.setText("预计发送完成时间剩余");
            dlgfssendingBinding.contentTimeTv.setVisibility(View.VISIBLE);
            dlgfssendingBinding.contentTimeTv.setText(String.format(Locale.getDefault(),"%ds",SendComlateTime));
            dlgfssendingBinding.exitBtn.setVisibility(View.INVISIBLE);
            dlgfssendingBinding.countdownTv.setVisibility(View.INVISIBLE);
            // Removing any earlier sendComplateFlag chain first keeps a single chain running. The
            // immediate first tick redisplays 3s, and later ticks show 2s, 1s, then 0s a second
            // apart.
            handler.removeMessages(sendComplateFlag);
            handler.sendEmptyMessage(sendComplateFlag);
        }

        // Exit is shown only once a result is reported; like the timeout, it notifies and
        // dismisses only when a listener is set.
        dlgfssendingBinding.exitBtn.setOnClickListener(view -> {
            if (onClickConfirmListen_ !=null){
                onClickConfirmListen_.onclickConfirm();
                dismiss();
            }
        });

        Window window = getWindow();
        if (window!=null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics dm =context.getResources().getDisplayMetrics();
            // Width is 85% of the screen width, e.g. 1080 px gives 918 px.
            layoutParams.width = (int)(dm.widthPixels*0.85);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

    }

    /**
     * The three result methods share one shape: reset the return counter to 3, swap the sending
     * views for exit and countdown, show 3s, decrement to 2, and post the first tick a second
     * later. None removes a pending backTimeFlag, so each call adds its own chain on the shared
     * counter.
     */
    public void sendSuccess(){
        if (dlgfssendingBinding!=null){
            CountDownTime=3;
            dlgfssendingBinding.showSendingState.setText("已向卫星发送消息");
            dlgfssendingBinding.showSendingTime.setVisibility(View.INVISIBLE);
            dlgfssendingBinding.contentTimeTv.setVisibility(View.INVISIBLE);
            dlgfssendingBinding.exitBtn.setVisibility(View.VISIBLE);
            dlgfssendingBinding.countdownTv.setVisibility(View.VISIBLE);
            dlgfssendingBinding.countdownTv.setText(String.format(Locale.getDefault(),"%ds后自动返回主页面",CountDownTime));
            CountDownTime--;
            handler.sendEmptyMessageDelayed(backTimeFlag,1000);
        }
    }

    public void sendError(){
        if (dlgfssendingBinding!=null){
            CountDownTime=3;
            dlgfssendingBinding.showSendingState.setText("未向卫星发送消息");
            dlgfssendingBinding.showSendingTime.setVisibility(View.INVISIBLE);
            dlgfssendingBinding.contentTimeTv.setVisibility(View.INVISIBLE);
            dlgfssendingBinding.exitBtn.setVisibility(View.VISIBLE);
            dlgfssendingBinding.countdownTv.setVisibility(View.VISIBLE);
            dlgfssendingBinding.countdownTv.setText(String.format(Locale.getDefault(),"%ds后自动返回主页面",CountDownTime));
            CountDownTime--;
            handler.sendEmptyMessageDelayed(backTimeFlag,1000);
        }
    }
    /**
     * Same as the other result methods, except the caller supplies the status text.
     */
    public void BTDisConnect(String string){
        if (dlgfssendingBinding!=null){
            CountDownTime=3;
            dlgfssendingBinding.showSendingState.setText(string);
            dlgfssendingBinding.showSendingTime.setVisibility(View.INVISIBLE);
            dlgfssendingBinding.contentTimeTv.setVisibility(View.INVISIBLE);
            dlgfssendingBinding.exitBtn.setVisibility(View.VISIBLE);
            dlgfssendingBinding.countdownTv.setVisibility(View.VISIBLE);
            dlgfssendingBinding.countdownTv.setText(String.format(Locale.getDefault(),"%ds后自动返回主页面",CountDownTime));
            CountDownTime--;
            handler.sendEmptyMessageDelayed(backTimeFlag,1000);
        }
    }

    @Override
    public void dismiss() {
        if (handler!=null){
            // Passing null removes every callback and message on this Handler, stopping both
            // countdowns; the timeout and exit paths also end here.
            handler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }
}
