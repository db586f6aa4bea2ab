/*
 * Shows a notice with a fixed three-second countdown. show() starts a chain of handler messages 0,
 * 1, 2 and 3, sent one second apart, that steps a seconds label from 3 down to 0 and subtracts the
 * same elapsed seconds from the waiting time set by setFrq. Message 3 closes the dialog and
 * reports countDown_close to the listener. The fields frq and showtimeBinding are shared by the
 * setters, show() and the handler. dismiss() clears every pending message, so the chain stops
 * whichever way the dialog closes.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialogShowtimeBinding;

import java.util.Locale;

public class TimeShowDialog extends Dialog {
    DialogShowtimeBinding showtimeBinding;
    Context context;
    /**
     * Waiting time in seconds. The handler only reads it, so the field keeps its value and a later
     * show() counts down from the same number again.
     */
    int frq = 0;
    String TipsContent;

    public void setTipsContent(String tipsContent) {
        this.TipsContent = tipsContent;
        if (showtimeBinding != null) {
            // "2" is checked before "1", so a value containing both, such as "12", gets the
            // receive text. A value with neither gets the same send text as "1". A null value
            // throws here, because the binding is set in the constructor.
            if (tipsContent.contains("2")) {
                showtimeBinding.content.setText(String.format(Locale.getDefault(), "%s", "消息接收需要间隔120s,还需等待 "));
            } else if (tipsContent.contains("1")) {
                showtimeBinding.content.setText(String.format(Locale.getDefault(), "%s", "消息发送需要间隔120s,还需等待 "));
            } else {
                showtimeBinding.content.setText(String.format(Locale.getDefault(), "%s", "消息发送需要间隔120s,还需等待 "));
            }
        }
    }

    public void setTimeInterfaceListener(TimeInterfaceListener timeInterfaceListener) {
        this.timeInterfaceListener = timeInterfaceListener;
    }

    public interface TimeInterfaceListener{
        void click_close();//主动点击
        void countDown_close();//倒数到0
    }

    TimeInterfaceListener timeInterfaceListener;

    /**
     * This also resets the seconds label to 3, and show() does not, so call it before each show()
     * or the label keeps the 0 left by the last run.
     */
    public void setFrq(int frq) {
        this.frq = frq;
        if (showtimeBinding != null) {
            showtimeBinding.showFrqTv.setText(String.format(Locale.getDefault(), "%ds", frq));
            showtimeBinding.showSecondsTv.setText(String.format(Locale.getDefault(), "倒计时%ds后自动关闭", 3));
        }
    }

    /**
     * Bound to the looper of the thread that builds the dialog, so each step runs there and may
     * touch the views. Each step removes its successor's pending message before queuing it, so at
     * most one copy waits.
     */
    Handler handler=new Handler(Looper.myLooper())
    {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==0)
            {
                if (showtimeBinding==null)
                    return;
                // A label is only rewritten while the result stays non-negative. With frq = 120
                // the waiting label reads 120s, 119s, 118s, 117s; with frq = 1 it reads 1s, then
                // 0s, and stays at 0s.
                if (frq>=1)
                {
                    showtimeBinding.showFrqTv.setText(String.format(Locale.getDefault(), "%ds", frq-1));
                }
                showtimeBinding.showSecondsTv.setText(String.format(Locale.getDefault(), "倒计时%ds后自动关闭", 2));
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1,1000);
            }
            if (msg.what==1)
            {
                if (showtimeBinding==null)
                    return;
                if (frq>=2)
                {
                    showtimeBinding.showFrqTv.setText(String.format(Locale.getDefault(), "%ds", frq-2));
                }
                showtimeBinding.showSecondsTv.setText(String.format(Locale.getDefault(), "倒计时%ds后自动关闭", 1));
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2,1000);
            }
            if (msg.what==2)
            {
                if (showtimeBinding==null)
                    return;
                if (frq>=3)
                {
                    showtimeBinding.showFrqTv.setText(String.format(Locale.getDefault(), "%ds", frq-3));
                }
                showtimeBinding.showSecondsTv.setText(String.format(Locale.getDefault(), "倒计时%ds后自动关闭", 0));
                handler.removeMessages(3);
                // Sent without delay, so the close follows the 0 label at once rather than a
                // second later.
                handler.sendEmptyMessage(3);
            }
            if (msg.what==3)
            {
                // Without a listener the dialog is not dismissed and stays open showing 0.
                if (timeInterfaceListener != null)
                {
                    dismiss();
                    timeInterfaceListener.countDown_close();
                }
            }
        }
    };

    public TimeShowDialog(@NonNull Context context) {
        super(context);
        this.context=context;
        showtimeBinding=DialogShowtimeBinding.inflate(getLayoutInflater());
        setContentView(showtimeBinding.getRoot());

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // For example, a display 1080 pixels wide gives (int)(1080 × 0.85) = 918 pixels.
            lp.width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.85);
            dialogWindow.setAttributes(lp);
            // A transparent window background lets the layout's own shape show. Clearing
            // FLAG_ALT_FOCUSABLE_IM leaves input-method handling to the window's normal
            // focusability.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }


    }



    @Override
    public void show() {
        super.show();
        if (showtimeBinding != null) {
            showtimeBinding.showFrqTv.setText(String.format(Locale.getDefault(), "%ds", frq));
            // Removing a queued message 0 first keeps a second show() within the first second from
            // queuing two of them.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }


    @Override
    public void dismiss() {
        if (handler!=null) {
            // Clears steps 0 to 3, so a pending close cannot call countDown_close after the dialog
            // was closed some other way.
            handler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }
}
