/*
 * A BaseAdapter for a ListView that lists scanned BluetoothDevice objects by name, with a
 * placeholder label when a device reports a null or empty name. Rows reuse convertView and keep
 * their TextView in a ViewHolder stored as the view tag. The inner OnClick class reports a
 * device's index, name, address and the clicked view to the onItemSelect listener.
 */
package Adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qxwz.xsapp.R;

import java.util.List;

public class BleScanAdapter extends BaseAdapter {
    List<BluetoothDevice> blueToothBeans;
    private String addressbt="";
    Context context;

    public void setOnItemSelect_(onItemSelect onItemSelect_) {
        this.onItemSelect_ = onItemSelect_;
    }

    onItemSelect onItemSelect_;
    public interface onItemSelect{
        void ItemSelect(int position,String blueToothName,String address,View view);
    }
    public BleScanAdapter(Context context, List<BluetoothDevice> blueToothBeans) {
        this.context = context;
        this.blueToothBeans = blueToothBeans;
    }


    /**
     * Only swaps the list reference, so the caller must call notifyDataSetChanged for the ListView
     * to show the new devices.
     */
    public void setBlueToothBeans(List<BluetoothDevice> blueToothBeans) {
        this.blueToothBeans = blueToothBeans;
    }

    @Override
    public int getCount() {
        return blueToothBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return blueToothBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        BluetoothDevice dev = blueToothBeans.get(position);
        String nameStr = dev.getName();
        // On first use this inflates item_scanble and tags it with a new holder. On reuse the tag
        // returns that holder, so the name TextView is looked up once per view.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_scanble, null);
            holder.item_bluetooth_name = view.findViewById(R.id.item_bluetooth_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        if (null != nameStr && nameStr.length() > 0) {
            holder.item_bluetooth_name.setText(nameStr);
        } else {
            holder.item_bluetooth_name.setText("未知设备");
        }

        return view;
    }

    public static class ViewHolder {
        TextView item_bluetooth_name;
    }


    /**
     * Reads the name and address from the list at click time, using the index fixed at
     * construction, so that index must still lie inside the current list.
     */
    public class  OnClick implements View.OnClickListener{
        int index;
        OnClick(int index){
            this.index = index;
        }
        @Override
        public void onClick(View v) {
            if (onItemSelect_ != null) {
                onItemSelect_.ItemSelect(index,blueToothBeans.get(index).getName(),blueToothBeans.get(index).getAddress(),v);
            }
        }
    }

    public String getAddressbt() {
        return addressbt;
    }

    public void setAddressbt(String addressbt) {
        this.addressbt = addressbt;
    }

    /**
     * Clears and refills the held list in place. It is the same object the constructor received,
     * so the caller's list changes too, and nothing here triggers a refresh.
     */
    public void setDatas(List<BluetoothDevice> datas){
        blueToothBeans.clear();
        blueToothBeans.addAll(datas);
    }


}
