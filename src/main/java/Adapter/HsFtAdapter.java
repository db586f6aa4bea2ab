/*
 * Renders footprint track records as cards. Each card shows the start time, length and duration,
 * plus the start and end streets with their coordinates. Tapping a card sends that record's id to
 * an optional listener. setFootPrintMarks replaces the list and redraws all rows at once.
 * Coordinates are converted by XsUtils.changeToDFM and always get a fixed N or E suffix.
 */
package Adapter;

import DataBase.FootPrintMark;

import Utils.XsUtils;

import android.content.Context;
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

/**
 * 轨迹信息卡片
 */

public class HsFtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;

    /**
     * Starts empty, so getItemCount returns 0 until a list is supplied. The constructor replaces
     * it with the caller's list reference.
     */
    List<FootPrintMark> footPrintMarks = new ArrayList<>();
    /**
     * May stay null. Card taps are then ignored.
     */
    onHsFtItemClickListen onHsFtItemClickListen_;

    public void setOnHsFtItemClickListen_(onHsFtItemClickListen onHsFtItemClickListen_) {
        this.onHsFtItemClickListen_ = onHsFtItemClickListen_;
    }

    public HsFtAdapter(Context context, List<FootPrintMark> footPrintMarks) {
        this.context = context;
        this.footPrintMarks = footPrintMarks;
    }

    public void setFootPrintMarks(List<FootPrintMark> footPrintMarks) {

        this.footPrintMarks = footPrintMarks;
        // Needed because the new list may differ in size and content. Without it, RecyclerView
        // keeps drawing the old rows.
        notifyDataSetChanged();

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_hsft, parent, false);

        return new HsFtViewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {
            if (holder instanceof HsFtViewHolder) {
                HsFtViewHolder hsFtViewHolder = (HsFtViewHolder) holder;


                // Read once so every field and the click handler use the same record.
                FootPrintMark footPrintMark = footPrintMarks.get(position);

                hsFtViewHolder.startTime.setText(XsUtils.GetTime(footPrintMark.getStartTime()));
                hsFtViewHolder.alllength.setText(String.valueOf(footPrintMark.getLength()));
                hsFtViewHolder.taketime.setText(footPrintMark.getTakeTime());

                hsFtViewHolder.streetstart.setText(footPrintMark.getStartStreet());
                // Latitude text is the changeToDFM result followed by N, so a result X shows as
                // "XN". The longitude line below appends E the same way, and the end coordinates
                // repeat this pattern.
                hsFtViewHolder.startLat.setText(String.format(Locale.getDefault(), "%sN", XsUtils.changeToDFM(footPrintMark.getStartLat())));
                hsFtViewHolder.startLng.setText(String.format(Locale.getDefault(), "%sE", XsUtils.changeToDFM(footPrintMark.getStartLng())));


                hsFtViewHolder.streetend.setText(footPrintMark.getEndStreet());
                hsFtViewHolder.endLat.setText(String.format(Locale.getDefault(), "%sN", XsUtils.changeToDFM(footPrintMark.getEndLat())));
                hsFtViewHolder.endLng.setText(String.format(Locale.getDefault(), "%sE", XsUtils.changeToDFM(footPrintMark.getEndLng())));


                // The lambda captures this record, so a tap reports the id of the record bound to
                // this card. getId is read at tap time.
                hsFtViewHolder.hsft_layout.setOnClickListener(v ->{
                    if(onHsFtItemClickListen_!=null){
                        onHsFtItemClickListen_.onHsFtItemClick(footPrintMark.getId());
                    }
                });



            }
        } catch (Exception e) {
            // Catches index errors and nulls from the record or from XsUtils. The card then shows
            // whatever fields were set before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return footPrintMarks.size();
    }


    /**
     * Holds every text field of the card layout plus the tappable container, all looked up once
     * when the view is created.
     */
    public static class HsFtViewHolder extends RecyclerView.ViewHolder {


        TextView startTime;
        TextView alllength;
        TextView taketime;
        TextView streetstart;
        TextView streetend;
        TextView startLng;
        TextView startLat;
        TextView endLng;
        TextView endLat;
        LinearLayout hsft_layout;

        public HsFtViewHolder(@NonNull View itemView) {
            super(itemView);

            startTime = itemView.findViewById(R.id.startTime);
            alllength = itemView.findViewById(R.id.alllength);
            taketime = itemView.findViewById(R.id.taketime);
            streetstart = itemView.findViewById(R.id.streetstart);
            streetend = itemView.findViewById(R.id.streetend);

            startLng = itemView.findViewById(R.id.startLng);
            startLat = itemView.findViewById(R.id.startLat);
            endLng = itemView.findViewById(R.id.endLng);
            endLat = itemView.findViewById(R.id.endLat);
            hsft_layout = itemView.findViewById(R.id.hsft_layout);

        }
    }


    /**
     * Receives the id of the tapped footprint record.
     */
    public interface onHsFtItemClickListen{
        void onHsFtItemClick(long id);
    }

}
