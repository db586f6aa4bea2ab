/*
 * A dialog pinned to the bottom of the screen that lists Bluetooth devices in a RecyclerView
 * through BTInfoAdapter, with a spinning refresh icon and a close button. Item clicks come back
 * through CallbackBtAddress. A click is accepted only while no listed device is connected; it then
 * marks that device connected, remembers its index and forwards the click to DownDialogListener.
 * Later state changes go either to the remembered index or to the entry with a matching address,
 * and each one pushes the list back into the adapter. show() starts the spin, resetScanState()
 * stops it, and dismiss() notifies the listener.
 */
package CustomView;

import Adapter.BTInfoAdapter;

import Model.XsBTDevice;

import Utils.ConseLog;
import Utils.XsUtils;

import android.app.Dialog;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xsapp.databinding.LayoutBtbottomBinding;

import java.util.ArrayList;
import java.util.List;

//底部蓝牙设备列表弹窗
public class BottomPopuBT1 extends Dialog implements BTInfoAdapter.onItemBtAddressListener {
    Context context;

    DownDialogListener downDialogListener;
    private Animation rotateAnimation;
    LayoutBtbottomBinding btbottomBinding;
    /**
     * Replaced by the caller's list in the constructor; the adapter gets that same list reference
     * there.
     */
    List<XsBTDevice> xsBTDeviceList = new ArrayList<>();

    public List<XsBTDevice> getXsBTDeviceList() {
        return xsBTDeviceList;
    }

    /**
     * A null argument is ignored, so the dialog keeps showing the previous list.
     */
    public void setBluetoothDevices(List<XsBTDevice> xsBTDeviceList) {
        if (xsBTDeviceList != null) {
            this.xsBTDeviceList = xsBTDeviceList;
            btInfoAdapter.setBluetoothDevices(xsBTDeviceList);
        }
    }

    public void setDownDialogListener(DownDialogListener downDialogListener) {
        this.downDialogListener = downDialogListener;
    }

    /**
     * Mirrored into the adapter by setClickEnable, which needs the adapter built by the
     * constructor.
     */
    private boolean isClickEnable = true;//快速点击标记

    public boolean isClickEnable() {
        return isClickEnable;
    }

    public void setClickEnable(boolean clickEnable) {
        isClickEnable = clickEnable;
        btInfoAdapter.setClickEnable(clickEnable);
    }

    BTInfoAdapter btInfoAdapter;
    /**
     * Position of the device last accepted by a click, used by setConnectState(int). It stays 0
     * until a click is accepted, so an earlier call updates the first device.
     */
    int index = 0;

    //没有已连接的设备时才处理点击
    @Override
    public void CallbackBtAddress(String btname, String btAddress, int index) {
        // Looks for any device that is already connected; for example, if entry 2 is connected, a
        // click on entry 0 changes nothing.
        int conIdx = -1;
        for (int i = 0; i < xsBTDeviceList.size(); i++) {
            if (xsBTDeviceList.get(i).getConnectState() == BluetoothProfile.STATE_CONNECTED) {
                conIdx = i;
                break;
            }
        }
        if (conIdx == -1) {
            this.index = index;
            // The state is set to connected before the listener hears of the click, so the list
            // shows it at once and the scan above blocks further clicks.
            xsBTDeviceList.get(index).setConnectState(BluetoothProfile.STATE_CONNECTED);
            if (btInfoAdapter != null) {
                btInfoAdapter.setBluetoothDevices(xsBTDeviceList);
            }
            if (downDialogListener != null)
                downDialogListener.CallbackBtInfo(btname, btAddress, index);
        }
    }

    /**
     * Updates the device at the remembered index; the size check skips the update when the list
     * has since shrunk, for example index 3 in a two-item list.
     */
    public void setConnectState(int state) {
        ConseLog.getInstance().error("msgtick=dis-connectzz" + index);
        if (xsBTDeviceList.size() == 0)
            return;
        if (xsBTDeviceList.size() > this.index) {
            xsBTDeviceList.get(index).setConnectState(state);
            if (btInfoAdapter != null) {
                btInfoAdapter.setBluetoothDevices(xsBTDeviceList);
            }
        }
    }

    /**
     * Matches on address, run through XsUtils.emptyString first; every matching entry is updated,
     * with one adapter refresh per match.
     */
    public void setConnectState(String bAddr, int state) {
        ConseLog.getInstance().error("msgtick=dis-connectzz" + index);
        for (int i = 0; i < xsBTDeviceList.size(); i++) {
            if (XsUtils.emptyString(xsBTDeviceList.get(i).getBluetoothDevice().getAddress()).equals(bAddr)) {
                xsBTDeviceList.get(i).setConnectState(state);
                if (btInfoAdapter != null) {
                    btInfoAdapter.setBluetoothDevices(xsBTDeviceList);
                }
            }
        }
    }


    /**
     * refreshCallback fires on each refresh tap, downDialogCallback after every dismiss, and
     * CallbackBtInfo only for an accepted device click.
     */
    public interface DownDialogListener {
        void refreshCallback();

        void downDialogCallback();

        void CallbackBtInfo(String btname, String btAddress, int index);
    }


    public BottomPopuBT1(Context context, List<XsBTDevice> xsBTDeviceList) {
        super(context);
        this.context = context;
        this.xsBTDeviceList = xsBTDeviceList;
        ConseLog.getInstance().error("coming--newnewnew2");
        btbottomBinding = LayoutBtbottomBinding.inflate(getLayoutInflater());
        setContentView(btbottomBinding.getRoot());
        CatchLMView catchLMView = new CatchLMView(context);
        catchLMView.setOrientation(RecyclerView.VERTICAL);
        btbottomBinding.btRv.setLayoutManager(catchLMView);
        btInfoAdapter = new BTInfoAdapter(context, xsBTDeviceList);
        btInfoAdapter.setOnItemBtAddressListener_(this);
        // Stable ids let the RecyclerView keep item views across setBluetoothDevices refreshes;
        // this relies on the adapter returning an id for each item.
        btInfoAdapter.setHasStableIds(true);
        btbottomBinding.btRv.setAdapter(btInfoAdapter);
        // The listener is told on every tap, even while the icon is already spinning; only the
        // restart of the animation is skipped.
        btbottomBinding.refreshBtPopuwindow.setOnClickListener(v -> {
            if (downDialogListener != null)
                downDialogListener.refreshCallback();
            // Started but not ended means it is still running; with infinite repeats it ends only
            // when cancelled.
            if (rotateAnimation != null && rotateAnimation.hasStarted()) { // 如果已经开始旋转，则直接返回
                if (!rotateAnimation.hasEnded()) {
                    return;
                }
            }
            // Built here only when show() has not yet created one.
            if (rotateAnimation == null) {
                rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1000);//设置动画持续时间
                rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
                rotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
            }
            btbottomBinding.refreshIcon.startAnimation(rotateAnimation);
        });
        btbottomBinding.closeBtPopuwindow.setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width and a fixed 375dp height, anchored to the bottom edge.
            lp.width = (int) (1.0 * context.getResources().getDisplayMetrics().widthPixels);
            lp.height = XsUtils.Dp2Px(context, 375);
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            ConseLog.getInstance().error("lp.height =" + lp.height);
        }
    }

    @Override
    public void show() {
        super.show();
        // Each show() builds a fresh animation in place of any earlier one, so the icon spins
        // every time the dialog opens until resetScanState() is called.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
        btbottomBinding.refreshIcon.startAnimation(rotateAnimation);
    }


    public void resetScanState() {
        // Cancels only a started animation; if nothing has started yet, the call does nothing.
        if (rotateAnimation != null && rotateAnimation.hasStarted()) {
            rotateAnimation.cancel();
        }
    }


    @Override
    public void dismiss() {
        // The listener runs after the window closes, whether the close button or other code
        // triggered the dismiss.
        super.dismiss();
        if (downDialogListener != null)
            downDialogListener.downDialogCallback();
    }
}
