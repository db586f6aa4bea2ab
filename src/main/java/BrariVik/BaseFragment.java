/*
 * Base for view-bound fragments that ties the fragment lifecycle to shared helpers. A subclass
 * supplies a ViewBinding, and then initView, initData and addListeners run in that order once the
 * view exists. Between onResume and onStop the fragment is registered on the default EventBus. A
 * Bluetooth-disconnect or BLE-close event there shows a non-cancelable notice, and XsSingle's
 * consume flag makes whichever fragment first sees it clear set it and show that notice. In
 * client-time mode a CountTimer writes the remaining seconds to XsSingle's Record_Time, and on
 * pause with no countdown ticking a background thread keeps decrementing that value once per
 * second. The static ticking flag and recordTimeThread are shared by every instance, beside a
 * reusable wait dialog, a centered custom toast and activity-start helpers.
 */
package BrariVik;

import CustomView.MsgStateSendBTDisconnectDialog;
import CustomView.MyCountDownTimer;
import CustomView.WaitDialog;

import Utils.ConseLog;
import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.qxwz.xsapp.R;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    /**
     * Set in onCreateView from getViewBinding; null until then.
     */
    protected VB binding;
    BaseFragment.CountTimer countTimer;
    /**
     * Static, so one background countdown thread is shared across all fragment instances; onPause
     * checks it before starting another.
     */
    static Thread recordTimeThread;
    /**
     * True while a CountTimer runs; volatile because RecordTimeThread reads it from its own thread
     * and its loop stops once this turns true.
     */
    static volatile boolean ticking;
    Timer timer;
    TimerTask TimerTask = new TimerTask() {
        @Override
        public void run() {
            wait_dismiss();
        }
    };
    /**
     * Milliseconds before wait_show's optional Timer closes the dialog, so 30000 is 30 seconds.
     */
    int Delay = 30000;
    Toast toast;
    /**
     * Last remaining time in whole seconds, written by MsgTick and copied to Record_Time when
     * onPause starts the background thread.
     */
    long mytime = 0;
    /**
     * Default countdown length in seconds for StartTick(); CountTimer multiplies it by 1000, so
     * 120 becomes 120000 ms.
     */
    long MaxTime = 120;
    WaitDialog mydialog;
    MsgStateSendBTDisconnectDialog btDisconnectDialog;


    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }



    /**
     * Looks the platform's status_bar_height dimension up by name; getIdentifier gives 0 when it
     * is not found, and then 0 pixels is returned.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 判断某个界面是否在前台
     *
     * @param cls     要判断的Activity
     * @param context
     * @return 是否在前台显示
     */
    public static boolean isActivityTop(Class cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task's top activity is read, and its fully qualified class name is compared
        // with cls.getName().
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        String name = cn.getClassName();// 类名
        return name.equals(cls.getName());
    }

    public void onResume() {
        super.onResume();

        // EventBus rejects a second registration of the same subscriber, so onResume checks first
        // in case it runs again before onStop.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }

    }


    /**
     * 开启加载动画
     */

    public void wait_show(String content, boolean bool) {
        // When bool is true a new one-shot Timer closes the dialog after Delay ms; onPause cancels
        // the Timer held in this field.
        if (bool) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    wait_dismiss();
                }
            }, Delay);
        }

        // The dialog is built once and reused, so later calls only swap its text and show it
        // again.
        if (mydialog == null) {
            mydialog = new WaitDialog(getActivity(), content);
            mydialog.setCancelable(false);
            mydialog.show();
        } else {
            mydialog.Set_content(content);
            mydialog.setCancelable(false);
            mydialog.show();
        }

    }

    /**
     * 关闭加载动画
     */
    public void wait_dismiss() {
        // Does nothing if wait_show has never created the dialog.
        if (mydialog != null) {
            mydialog.dismiss();
        }


    }





    /**
     * 接收蓝牙断开消息
     *
     * @param messageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMsg(MessageEvent messageEvent) {
        // Sticky subscription, so an event posted with postSticky before registration is still
        // delivered when onResume registers; event types other than these two are ignored.
        if (messageEvent.Type == XsEnum.btdisconnect.ordinal() ||
                messageEvent.Type == XsEnum.BLEClose.ordinal()) {
            ConseLog.getInstance().error("coming");
            //蓝牙断开提示
            if (!XsSingle.getInstance().isConsume()) {
                ConseLog.getInstance().error("coming1");
                // The flag is set before any UI work, so a repeated event or another fragment
                // finds it consumed; it stays set even when the activity check below returns
                // early.
                XsSingle.getInstance().setConsume(true);
                if (getActivity()==null) return;
                // ThreadMode.POSTING runs this handler on the poster's thread, so the dialog work
                // is moved onto the UI thread.
                getActivity().runOnUiThread(()->{
                    if (btDisconnectDialog == null) {
                        btDisconnectDialog = new MsgStateSendBTDisconnectDialog(getActivity());
                    }
                    btDisconnectDialog.setCancelable(false);
                    btDisconnectDialog.setContent("蓝牙已断开");
                    btDisconnectDialog.show();
                    btDisconnectDialog.setCloseListener_(new MsgStateSendBTDisconnectDialog.closeListener() {
                        @Override
                        public void close_success_callback() {
                            btDisconnectDialog.dismiss();
                        }

                        @Override
                        public void CountDown_callback() {
                            btDisconnectDialog.dismiss();
                        }
                    });
                });
            }
        }
    }


    /**
     * Starts a countdown of MaxTime seconds with one-second ticks, but only in client-time mode;
     * otherwise neither countTimer nor ticking changes.
     */
    protected void StartTick() {
        if (XsSingle.getInstance().isClientTime()) {
            countTimer = new CountTimer(MaxTime, 1);
            ticking = true;
            countTimer.start();
        }
    }

    /**
     * Same as StartTick() with a caller-chosen length in seconds; the parameter shadows the
     * MaxTime field.
     */
    protected void StartTick(long MaxTime) {
        if (XsSingle.getInstance().isClientTime()) {
            countTimer = new CountTimer(MaxTime, 1);
            ticking = true;
            countTimer.start();
        }
    }

    /**
     * Clears ticking even when no timer exists, which lets the next onPause start the background
     * thread.
     */
    protected void RemoveTick() {
        if (countTimer != null) {
            countTimer.cancel();
        }
        ticking = false;
    }

    protected void MsgTick(long millisUntilFinished) {
        // Integer division truncates, so 119500 ms becomes 119 seconds.
        mytime = millisUntilFinished / 1000;
        if (XsSingle.getInstance().isClientTime()) {
            XsSingle.getInstance().setRecord_Time(mytime);
        }
    }

    /**
     * Zero ends the countdown, and RecordTimeThread's loop will not run while Record_Time is 0.
     */
    protected void MsgTickFinish() {
        XsSingle.getInstance().setRecord_Time(0L);
    }

    /**
     * 后台记时
     */
    public class RecordTimeThread extends Thread {
        public RecordTimeThread() {
            super();
        }

        @Override
        public void run() {
            super.run();
            // Runs while no foreground countdown ticks and time remains: each pass sleeps one
            // second and then subtracts one, so 3 seconds left ends after three passes; an
            // interrupt is only logged and the loop continues.
            while (!ticking && XsSingle.getInstance().getRecord_Time() > 0) {
                try {
                    sleep(1000);
                    XsSingle.getInstance().setRecord_Time(XsSingle.getInstance().getRecord_Time() - 1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 定时器
     */
    public class CountTimer extends MyCountDownTimer {
        /**
         *
         * @param millisInFuture    总共时间（秒）
         * @param countDownInterval 间隔时间（秒）
         */
        public CountTimer(long millisInFuture, long countDownInterval) {
                // Seconds become milliseconds: CountTimer(120, 1) passes 120000 and 1000 to the
                // base timer.
                super(millisInFuture * 1000, countDownInterval * 1000);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // In client-time mode CheckFrq is held false on every tick, and onFinish sets it
                // back to true.
                if (XsSingle.getInstance().isClientTime()) {
                    XsSingle.getInstance().setCheckFrq(false);
                }
                MsgTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Clearing ticking lets a later onPause start RecordTimeThread, and MsgTickFinish
                // then resets Record_Time to 0.
                ticking = false;
                if (XsSingle.getInstance().isClientTime()) {
                    XsSingle.getInstance().setCheckFrq(true);
                }
                MsgTickFinish();
            }
        }

    @Override
    public void onPause() {
        //当前是后台
                if (XsSingle.getInstance().isClientTime()) {
                        // Only one background thread runs at a time, and none while the countdown
                        // is running, since the countdown keeps writing Record_Time itself. A
                        // running thread keeps its count, so the time is saved only when one starts.
                        if (!ticking && (recordTimeThread == null || !recordTimeThread.isAlive())) {
                            //保存剩余时间并在后台继续倒计时
                            XsSingle.getInstance().setRecord_Time(mytime);
                            recordTimeThread = new RecordTimeThread();
                            recordTimeThread.start();
                        }
                }

                super.onPause();
                // The wait dialog and its auto-close Timer are torn down on every pause.
                wait_dismiss();
                if (timer != null) {
                    timer.cancel();
                }
                if (TimerTask != null) {
                    TimerTask.cancel();
                }
    }

    @Override
    public void onStop() {

        super.onStop();
        // Pairs with registration in onResume, so a stopped fragment receives no events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

                if (toast != null) {
                    toast.cancel();
                }

        if (btDisconnectDialog != null && btDisconnectDialog.isShowing()) {
            btDisconnectDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass must return a non-null binding here, because its root becomes the
        // fragment's view.
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    /**
     * 创建绑定Layout_id的ViewBing实现类，必须要实现
     * inflater.inflate(R.layout.fragment_carname, container, false)
     */
    protected abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * Fixed order: views are set up first, then data, then listeners, so data setup can use the
     * views.
     */
    private void init(View view) {
        initView(view);
        initData();
        addListeners();
    }

    /**
     * 初始化View
     */
    protected void initView(View view) {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 添加监听
     */
    protected void addListeners() {
    }

    /**
     * 跳转页面
     */

    public void goclass(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳转页面
     */
    public void goclass(Class<?> cls, boolean finsh) {
        Intent intent;
        // When finsh is true the host activity is finished after the start; that step is skipped
        // if the fragment is detached.
        if (finsh) {
            intent = new Intent(getActivity(), cls);
            startActivity(intent);
            if (getActivity() != null)
                getActivity().finish();
        } else {
            intent = new Intent(getActivity(), cls);
            startActivity(intent);
        }

    }

    /**
     * 弹出提示
     */

    public void showToast(String msg) {
        // The layout is inflated on every call while one Toast instance is reused, so each call
        // gives the same Toast a new centered view and a short duration.
        View customLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_botview, null);
        TextView textView = customLayout.findViewById(R.id.bot_toasttv);
        textView.setText(msg);
        if (toast == null) {
            toast = new Toast(getContext());
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(customLayout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
