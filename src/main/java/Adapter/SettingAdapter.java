/*
 * Binds a list of setting labels into RecyclerView rows, each showing its label and, at two fixed
 * positions, a bracketed status text. Row 0 reflects the real-name state held by the XsSingle
 * singleton and row 3 reflects its expiry flag, while every other row hides the status text. Taps
 * on a row go through the registered listener with the label and its position, so the listener
 * must be set before taps have any effect.
 */
package Adapter;

import Utils.XsSingle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    /**
     * The constructor replaces this list with the caller's own list object, so later changes to it
     * appear only after the caller notifies the adapter.
     */
    List<String> list =  new ArrayList<>();
    public SettingAdapter(Context context, List<String> list){
        this.context = context;
        this.list = list;
    }

    /**
     * Looks up the label view, the status view and the clickable row container once for each
     * inflated row.
     */
    public static class SettingViewHolder extends RecyclerView.ViewHolder{
        TextView itemValue,itemRealName;
        LinearLayout set_item_linearlayout;
        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);

            itemValue = itemView.findViewById(R.id.itemvaluetv);
            itemRealName = itemView.findViewById(R.id.itemrealnametv);
            set_item_linearlayout = itemView.findViewById(R.id.set_item_linearlayout);

        }
    }

    /**
     * Null until setOnItemClickListener_ is called, and clicks are ignored while it stays null.
     */
    onItemClickListener onItemClickListener_;
    public interface onItemClickListener{
        void backItem(String s,int i);
    }
    public void setOnItemClickListener_(onItemClickListener onItemClickListener_) {
        this.onItemClickListener_ = onItemClickListener_;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attach set to false because RecyclerView adds the row to the parent
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_setting,parent,false);
        return new SettingViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try{
            if(holder instanceof SettingViewHolder){
                SettingViewHolder settingViewHolder = (SettingViewHolder) holder;
                // Position 0 carries the real-name status: when authentication is set, the status
                // text is shown in #1F87FE; otherwise the status view is made visible and filled
                // only in some cases.
                if(position==0){
                    if(XsSingle.getInstance().isRealNameAuth()){
                        settingViewHolder.itemRealName.setVisibility(View.VISIBLE);
                        settingViewHolder.itemValue.setText(list.get(position));
                        settingViewHolder.itemRealName.setTextColor(Color.parseColor("#1F87FE"));
                        settingViewHolder.itemRealName.setText(String.format(Locale.getDefault(),"(%s)","已认证"));

                    }else{
                        settingViewHolder.itemRealName.setVisibility(View.VISIBLE);
                        settingViewHolder.itemValue.setText(list.get(position));
                        // The red status text is written only when XsSingle holds a non-empty card
                        // value; with an empty value, the text and colour of the status view are
                        // not set in this branch.
                        if(!XsSingle.getInstance().getBdcard().equals("")) {
                            settingViewHolder.itemRealName.setTextColor(Color.parseColor("#FF0000"));
                            settingViewHolder.itemRealName.setText(String.format(Locale.getDefault(),"(%s)","未认证"));
                        }
                    }
                }else if(position==3){//位置为3时，为资源到期状态
                    // The expiry flag decides whether row 3 shows its status text in #FF0000 or
                    // hides the status view.
                    if(XsSingle.getInstance().isXLOutTimeFlag()){
                        settingViewHolder.itemRealName.setVisibility(View.VISIBLE);
                        settingViewHolder.itemValue.setText(list.get(position));
                        settingViewHolder.itemRealName.setTextColor(Color.parseColor("#FF0000"));
                        settingViewHolder.itemRealName.setText(String.format(Locale.getDefault(),"(%s)","已过期,请更新"));
                    }else{
                        settingViewHolder.itemRealName.setVisibility(View.GONE);
                        settingViewHolder.itemValue.setText(list.get(position));
                    }

                }else{
                    // Other rows hide the status view, because a recycled holder may have had it
                    // made visible at position 0 or 3.
                    settingViewHolder.itemRealName.setVisibility(View.GONE);
                    settingViewHolder.itemValue.setText(list.get(position));
                }

                // A new listener replaces the one from the holder's earlier position on every
                // bind, and the label passed back is read from the list at tap time.
                settingViewHolder.set_item_linearlayout.setOnClickListener(view -> {
                    if(onItemClickListener_!=null&&position!=-1){
                        onItemClickListener_.backItem(list.get(position),position);
                    }
                });

            }


        }catch (Exception e){
            // Any exception during binding, such as a position outside the list, is printed, and
            // the row keeps whatever was set before it.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so the list must not shrink without a notify, or
        // list.get in onBindViewHolder can fail.
        return list.size();
    }


}
