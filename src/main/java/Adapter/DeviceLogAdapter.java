/*
 * Shows stored DeviceLog records, one row per record from the device_log layout, with the device
 * name, time and content text. The list is set only by the constructor and no method here replaces
 * it. Updates therefore have to go into that same list, followed by a notify call from the caller.
 */
package Adapter;

import DataBase.DeviceLog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<DeviceLog> deviceLogList = new ArrayList<>();
    Context context;
    public DeviceLogAdapter(Context context, List<DeviceLog> deviceLogList) {
        this.context = context;
        this.deviceLogList = deviceLogList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.device_log, parent, false);
        return new DeviceLogViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as a null record, is printed and leaves that row
        // showing its previous text.
        try{
            if (holder instanceof DeviceLogViewHolder){
                DeviceLogViewHolder deviceLogViewHolder = (DeviceLogViewHolder) holder;
                DeviceLog log = deviceLogList.get(position);
                deviceLogViewHolder.DeviceName.setText(log.getDevice_name());
                deviceLogViewHolder.RecordTime.setText(log.getTime());
                deviceLogViewHolder.LogContent.setText(log.getContent());

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return deviceLogList.size();
    }

    /**
     * Looks up the three TextViews once per created view, so each bind only sets text.
     */
    public static class DeviceLogViewHolder extends RecyclerView.ViewHolder{
        TextView DeviceName,RecordTime,LogContent;

        public DeviceLogViewHolder(@NonNull View itemView) {
            super(itemView);
            DeviceName = itemView.findViewById(R.id.device_name);
            RecordTime = itemView.findViewById(R.id.record_log_time);
            LogContent = itemView.findViewById(R.id.log_content);
        }
    }

}
