/*
 * Shows an update title, message and progress bar, with an optional one-shot timeout. When the
 * constructor's flag is true, a java.util.Timer starts at construction, not at show(). After the
 * delay it calls OverTimeCallback on the listener set through setOverTimeCall. dismiss() cancels
 * the timer and its task, so the callback cannot fire after the dialog closes.
 */
package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.xsapp.databinding.DialogUpdateBinding;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateDialog  extends Dialog {
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        if (dialogUpdateBinding != null) {
            dialogUpdateBinding.content.setText(content);
        }
    }

    DialogUpdateBinding dialogUpdateBinding;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (dialogUpdateBinding != null) {
            dialogUpdateBinding.updateTitleTips.setText(this.title);
        }
    }

    private String content,title;
    Context context;

    public int getProgress_value() {
        return progress_value;
    }

    /**
     * Each call makes the bar visible, sets its progress and writes the number with a percent
     * sign. For example, 42 sets the bar to 42 and the label to "42%". The value is not clamped
     * here.
     */
    public void setProgress_value(int progress_value) {
        this.progress_value = progress_value;
        if (dialogUpdateBinding != null) {
            dialogUpdateBinding.updateProgressbar.setVisibility(View.VISIBLE);
            dialogUpdateBinding.updateProgressbar.setProgress(progress_value);
            dialogUpdateBinding.progressValueTv.setText(String.format(Locale.getDefault(), "%d", progress_value) + "%");
        }
    }

    private int progress_value;


    public void setOverTimeCall(OverTimeCall overTimeCall) {
        this.overTimeCall = overTimeCall;
    }

    OverTimeCall overTimeCall;

    /**
     * Both stay null when the timeout flag is false, and dismiss() checks for that.
     */
    TimerTask task;
    Timer timer;
    public interface OverTimeCall{
        void OverTimeCallback();
    }
    /**
     * 25 × 60 × 1000 = 1,500,000 ms, or 25 minutes, used by the two-argument constructor.
     */
    int Delay=25*60*1000;
    public UpdateDialog(@NonNull Context context, boolean IsOverTimeCall) {
        super(context);
        this.context=context;
        dialogUpdateBinding=DialogUpdateBinding.inflate(getLayoutInflater());
        setContentView(dialogUpdateBinding.getRoot());

        if (IsOverTimeCall)
        {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread, not the UI thread, so the
                    // callback must post any view work itself. The listener is read when the task
                    // fires, so it may be set after construction.
                    if (overTimeCall!=null)
                    {
                        overTimeCall.OverTimeCallback();
                    }
                }
            };
            timer.schedule(task,Delay);
        }

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 80% of the display width, for example 864 pixels on a 1080-pixel display.
            lp.width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.8);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    public UpdateDialog(@NonNull Context context,boolean IsOverTimeCall,int DelayTime) {
        super(context);
        this.context=context;
        dialogUpdateBinding=DialogUpdateBinding.inflate(getLayoutInflater());
        setContentView(dialogUpdateBinding.getRoot());

        if (IsOverTimeCall)
        {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    if (overTimeCall!=null)
                    {
                        overTimeCall.OverTimeCallback();
                    }
                }
            };
            // Same as the other constructor but with a caller-chosen delay in milliseconds. A
            // negative value makes schedule throw IllegalArgumentException.
            timer.schedule(task,DelayTime);
        }

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.8);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    @Override
    public void dismiss() {
        if (timer!=null)
        {
            // A cancelled Timer cannot schedule again, so showing this dialog after dismiss()
            // gives no further timeout.
            timer.cancel();
        }
        if (task!=null)
        {
            task.cancel();
        }
        super.dismiss();
    }
}
