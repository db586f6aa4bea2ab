/*
 * Bottom-sheet dialog listing Bluetooth devices through BTInfoAdapter, with a refresh button that
 * spins an icon and a close button. Row taps from the adapter arrive in CallbackBtAddress, which
 * sets a device's state to 2 only when no device already has that state, remembers its position,
 * and forwards the choice to DownDialogListener. Later state changes come back through the
 * setConnectState overloads, by remembered position or by address, and each is pushed to the
 * adapter. show starts the spin, resetScanState stops it, and dismiss cancels and drops it so the
 * next show builds a fresh one.
 */
package CustomView;

import Adapter.BTInfoAdapter;

import Model.XsBTDevice;

import Utils.ConseLog;
import Utils.XsUtils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.example.xsapp.databinding.LayoutBtbottomBinding;

import java.util.ArrayList;
import java.util.List;

public class BottomPopuBT extends Dialog  implements BTInfoAdapter.onItemBtAddressListener{
    LayoutBtbottomBinding btbottomBinding;
    /**
     * Replaced by setBluetoothDevices and read by position in the callbacks; the constructor hands
     * its list to both this field and the adapter, so both start with the same list object.
     */
    List<XsBTDevice> xsBTDeviceList = new ArrayList<>();
    Context context;
    private Animation rotateAnimation;
    BTInfoAdapter btInfoAdapter;
    private boolean isClickEnable = true;
    /**
     * Position of the last device picked through CallbackBtAddress; setConnectState(int) updates
     * that entry.
     */
    int index = 0;
    public List<XsBTDevice> getXsBTDeviceList() {
        return xsBTDeviceList;
    }
    /**
     * A null list is ignored and the previous one stays in use.
     */
    public void setBluetoothDevices(List<XsBTDevice> xsBTDeviceList){
        if(xsBTDeviceList!=null) {
            this.xsBTDeviceList = xsBTDeviceList;
            btInfoAdapter.setBluetoothDevices(xsBTDeviceList);
        }
    }

    public interface DownDialogListener{
        void CallbackBtInfo(String address, String name,int type);
        void downDialogCallback ();
        void refreshCallback();
    }
    DownDialogListener downDialogListener;
    public void setDownDialogListener(DownDialogListener downDialogListener){this.downDialogListener = downDialogListener;
    }

    public BottomPopuBT(Context context, List<XsBTDevice> list) {
        super(context);
        this.context = context;
        xsBTDeviceList = list;
        ConseLog.getInstance().error("coming--newnewnew1");
        btbottomBinding =LayoutBtbottomBinding.inflate(getLayoutInflater());
        setContentView(btbottomBinding.getRoot());

        CatchLMView linearLayoutManager = new CatchLMView(this.context);
        linearLayoutManager.setOrientation(CatchLMView.VERTICAL);
        btbottomBinding.btRv.setLayoutManager(linearLayoutManager);
        btInfoAdapter = new BTInfoAdapter(this.context,list);
        btInfoAdapter.setOnItemBtAddressListener_(this);
        btInfoAdapter.setHasStableIds(true);
        btbottomBinding.btRv.setAdapter(btInfoAdapter);
        btbottomBinding.refreshBtPopuwindow.setOnClickListener(v -> {
            if(downDialogListener!=null) {
                downDialogListener.refreshCallback();
            }

            // the animation is already running
            if (rotateAnimation != null && rotateAnimation.hasStarted() && !rotateAnimation.hasEnded()) {
                return;
            }
            if(rotateAnimation == null){
                // Relative pivot type with 0.5 on both axes rotates the icon about its own centre;
                // repeat count -1 keeps it spinning until cancelled.
                rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
                rotateAnimation.setDuration(1000L);
                rotateAnimation.setRepeatCount(-1);
                rotateAnimation.setInterpolator(new LinearInterpolator());
            }
            btbottomBinding.refreshIcon.startAnimation(rotateAnimation);

        });
        btbottomBinding.closeBtPopuwindow.setOnClickListener(v -> {
            dismiss();
        });



        Window window = getWindow();
        if(window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width, a fixed 375dp height and bottom gravity make the dialog sit as a
            // sheet along the bottom edge.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 1);
            params.height = XsUtils.Dp2Px(context, 375f);
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            ConseLog.getInstance().error("lp.height ="+params.height);
        }

    }


    public boolean isClickEnable() {
        return isClickEnable;
    }

    /**
     * Also forwards the flag to the adapter so the list rows receive the same setting.
     */
    public void setClickEnable(boolean e){
        this.isClickEnable = e;
        btInfoAdapter.setClickEnable(e);
    }
    @Override
    public void CallbackBtAddress(String address, String name,int index) {
        // Looks for the first device already in state 2; if one exists the tap is dropped. For
        // example, with device 1 in state 2, tapping device 3 changes nothing and no listener call
        // is made.
        int key = -1;
        for(int i = 0;i<xsBTDeviceList.size();i++){
            if(xsBTDeviceList.get(i).getConnectState() == 2){
                key = i;
                break;
            }
        }
        if(key==-1) {
            this.index = index;
            xsBTDeviceList.get(index).setConnectState(2);
            if (btInfoAdapter != null) {
                btInfoAdapter.setBluetoothDevices(xsBTDeviceList);
            }
            if (downDialogListener != null) {
                // The listener receives the tapped position as its third argument.
                downDialogListener.CallbackBtInfo(address, name, index);
            }
        }
    }

    public void setConnectState(int connectState){
        ConseLog.getInstance().error("msgtick=dis-connectzz"+index);
        // Skips the update when the list is empty or the remembered position lies past its end, as
        // after a shorter list is set.
        if(xsBTDeviceList.size()!=0 && xsBTDeviceList.size()>index){
            xsBTDeviceList.get(index).setConnectState(connectState);
            if (btInfoAdapter != null) {
                btInfoAdapter.setBluetoothDevices(xsBTDeviceList);
            }
        }
    }

    public void setConnectState(String address,int connectState){
        ConseLog.getInstance().error("msgtick=dis-connectzz"+index);
        // Every device whose address matches gets the new state, and the adapter is refreshed once
        // per match; emptyString wraps the stored address before comparison.
        for(int i = 0;i<xsBTDeviceList.size();i++){
            String address_ = xsBTDeviceList.get(i).getBluetoothDevice().getAddress();
            if(XsUtils.emptyString(address_).equals(address)){
                xsBTDeviceList.get(i).setConnectState(connectState);
                if (btInfoAdapter != null) {
                    btInfoAdapter.setBluetoothDevices(xsBTDeviceList);
                }

            }
        }

    }

    public void resetScanState(){
        // Only cancels; the field is kept, so a later refresh tap can restart the same animation
        // object.
        if(rotateAnimation!=null && rotateAnimation.hasStarted()){
            rotateAnimation.cancel();
        }
    }
    @Override
    public void show() {
        super.show();

        // A new animation is built on every show, replacing any one held from a refresh tap.
        rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        btbottomBinding.refreshIcon.startAnimation(rotateAnimation);


    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Nulling the field lets the refresh handler build a new animation if the dialog is shown
        // again.
        if(rotateAnimation!=null){
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
    }
}
