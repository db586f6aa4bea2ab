/*
 * Shows a list of XsBTDevice entries, one row per device inflated from layout_btinfo, with the
 * device name and a connection view chosen from the device's state code. States 1 and 3 show a
 * text label and stop the row's frame animation, while state 2 hides the label and runs the
 * animation on the progress image. A row tap reports the device name, address and bind-time
 * position to the registered onItemBtAddressListener, unless setClickEnable(false) has switched
 * taps off. Callers replace the list through setBluetoothDevices, which redraws every row.
 */
package Adapter;

import Model.XsBTDevice;

import Utils.ConseLog;
import Utils.XsUtils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;

public class BTInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<XsBTDevice> xsBTDeviceList = new ArrayList<>();
    Context context;
    /**
     * Holds the drawable of the row that last started its animation; rows in state 1 or 3 stop
     * their own drawable.
     */
    AnimationDrawable animationDrawable;

    /**
     * Starts true. While it is false, taps are still logged through ConseLog but never reach the
     * listener.
     */
    private boolean isClickEnable = true;

    public BTInfoAdapter(Context context, List<XsBTDevice> xsBTDeviceList) {
        this.context = context;
        this.xsBTDeviceList = xsBTDeviceList;
    }

    public void setBluetoothDevices(List<XsBTDevice> xsBTDeviceList) {
        this.xsBTDeviceList = xsBTDeviceList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_btinfo, parent, false);
        return new BTInfoViewHolder(root);
    }

    /**
     * Both name and address arrive after passing through XsUtils.emptyString, together with the
     * row index captured when the row was bound.
     */
    public interface onItemBtAddressListener{
        void CallbackBtAddress(String btName,String btAddress,int position);
    }

    public void setOnItemBtAddressListener_(onItemBtAddressListener onItemBtAddressListener_) {
        this.onItemBtAddressListener_ = onItemBtAddressListener_;
    }

    onItemBtAddressListener onItemBtAddressListener_;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try{
            if (holder instanceof BTInfoViewHolder){
                BTInfoViewHolder btInfoViewHolder = (BTInfoViewHolder) holder;
                XsBTDevice device = xsBTDeviceList.get(position);
                btInfoViewHolder.bt_name_tv.setText(XsUtils.emptyString(device.getBleName()));
                // Each state branch sets both the label and the progress image, because a recycled
                // holder keeps whatever the previous device left. A state code other than 1, 2 or
                // 3 leaves the row as it was last bound.
                if (device.getConnectState() == 1) {
                    btInfoViewHolder.progressBar.setVisibility(View.INVISIBLE);
                    btInfoViewHolder.bt_connect_state.setVisibility(View.VISIBLE);
                    btInfoViewHolder.bt_connect_state.setText("连接");
                    if (btInfoViewHolder.progressBar.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) btInfoViewHolder.progressBar.getDrawable()).stop();
                    }
                }else if (device.getConnectState() == 2){
                    btInfoViewHolder.bt_connect_state.setVisibility(View.GONE);
                    btInfoViewHolder.progressBar.setVisibility(View.VISIBLE);
                    // Stopping before starting makes a rebind restart the frame sequence from its
                    // first frame. If the cast throws, the catch below skips the rest of the bind,
                    // including setting the click listener.
                    animationDrawable = (AnimationDrawable)btInfoViewHolder.progressBar.getDrawable();
                    animationDrawable.stop();
                    animationDrawable.start();

                }else if (device.getConnectState() == 3){
                    btInfoViewHolder.progressBar.setVisibility(View.INVISIBLE);
                    btInfoViewHolder.bt_connect_state.setVisibility(View.VISIBLE);
                    btInfoViewHolder.bt_connect_state.setText("断开");
                    if (btInfoViewHolder.progressBar.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) btInfoViewHolder.progressBar.getDrawable()).stop();
                    }
                }

                // The listener is registered again on every bind with the captured device and
                // position, so it reports the device the row showed at bind time. The address
                // comes from the wrapped BluetoothDevice.
                btInfoViewHolder.item_click_layout.setOnClickListener(v -> {
                    ConseLog.getInstance().error("position"+position+"==="+isClickEnable);

                    if (isClickEnable) {
                        if (onItemBtAddressListener_ != null) {
                            onItemBtAddressListener_.CallbackBtAddress(XsUtils.emptyString(device.getBleName()),XsUtils.emptyString(device.getBluetoothDevice().getAddress()), position);
                        }
                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return xsBTDeviceList.size();
    }

    /**
     * Ids equal row positions. RecyclerView only uses them when stable ids are enabled, and
     * nothing in this class enables them.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isClickEnable() {
        return isClickEnable;
    }

    public void setClickEnable(boolean clickEnable) {
        isClickEnable = clickEnable;
    }

    public static class BTInfoViewHolder extends RecyclerView.ViewHolder{
        TextView bt_name_tv,bt_connect_state;
        RelativeLayout item_click_layout;
        ImageView progressBar;

        public BTInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            bt_name_tv = itemView.findViewById(R.id.bt_name_tv);
            item_click_layout = itemView.findViewById(R.id.item_click_layout);
            progressBar = itemView.findViewById(R.id.bt_pgb);
            bt_connect_state =itemView.findViewById(R.id.bt_connect_state);

        }
    }

}
