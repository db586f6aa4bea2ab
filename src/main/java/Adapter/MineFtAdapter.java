/*
 * Lists current footprint records as rows with a date, a street and text drawn by a circle view.
 * When the list holds exactly one record that carries a no-data message, the row shows only that
 * message. Every row tap calls the optional listener with no position or id. setFootPrintMarks
 * only replaces the list, so the caller must notify the adapter afterwards. Errors while binding
 * are printed and leave the row as it was recycled.
 */
package Adapter;

import CustomView.CenterInCirText;

import DataBase.FootPrintMark;

import Utils.XsUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前足迹
 */

public class MineFtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    /**
     * Held by reference. getItemCount reads its size directly.
     */
    List<FootPrintMark> footPrintMarks = new ArrayList<>();

    public void setFootPrintMarks(List<FootPrintMark> footPrintMarks) {
        // Does not call notifyDataSetChanged, so rows only update when the caller notifies the
        // adapter.
        this.footPrintMarks = footPrintMarks;
    }

    public MineFtAdapter(Context context, List<FootPrintMark> footPrintMarks) {
        this.context = context;
        this.footPrintMarks = footPrintMarks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mineft, parent, false);

        return new MineFtViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof MineFtViewHolder) {

                MineFtViewHolder mineFtViewHolder = (MineFtViewHolder) holder;

                FootPrintMark footPrintMark = footPrintMarks.get(position);

                // Placeholder case: exactly one record whose no-data text is not empty. One record
                // with message "m" shows only "m". Two records always take the normal branch, even
                // if one carries a message. A null no-data text throws, and the catch below
                // handles it.
                if (footPrintMarks.size() == 1 && (!footPrintMark.getNoData().equals(""))) {

                    mineFtViewHolder.nodatalayout1.setVisibility(View.GONE);
                    mineFtViewHolder.nodatalayout2.setVisibility(View.GONE);
                    mineFtViewHolder.nodata.setVisibility(View.VISIBLE);
                    mineFtViewHolder.nodata.setText(footPrintMark.getNoData());

                } else {
                    // Visibility is reset in both branches because holders are recycled. Otherwise
                    // a holder that once showed the placeholder would keep its main layouts
                    // hidden.
                    mineFtViewHolder.nodatalayout1.setVisibility(View.VISIBLE);
                    mineFtViewHolder.nodatalayout2.setVisibility(View.VISIBLE);
                    mineFtViewHolder.nodata.setVisibility(View.GONE);

                    mineFtViewHolder.Date.setText(XsUtils.GetTime(footPrintMark.getStartTime()));
                    mineFtViewHolder.StreetPos.setText(footPrintMark.getStartStreet());

                    // The circle view gets its text from the record's current-date value through
                    // setTextContent.
                    mineFtViewHolder.centerInCirText.setTextContent(footPrintMark.getTimeCurrentDate());

                }

                // Set in both branches, so the placeholder row can be tapped too.
                mineFtViewHolder.click_ft_layout.setOnClickListener(v -> {
                    if(onMineFtRvListener_!=null){
                        onMineFtRvListener_.onItemClick();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stays null until setOnMineFtRvListener_ is called. Until then, taps do nothing.
     */
    onMineFtRvListener onMineFtRvListener_;

    public void setOnMineFtRvListener_(onMineFtRvListener onMineFtRvListener_) {
        this.onMineFtRvListener_ = onMineFtRvListener_;
    }

    @Override
    public int getItemCount() {
        return footPrintMarks.size();
    }

    /**
     * Looks up the row's views once. ft_iv is found here, but binding never changes it.
     */
    public static class MineFtViewHolder extends RecyclerView.ViewHolder {

        TextView Date;
        ImageView ft_iv;
        TextView StreetPos;
        CenterInCirText centerInCirText;
        TextView nodata;
        RelativeLayout nodatalayout1;
        LinearLayout nodatalayout2;

        LinearLayout click_ft_layout;

        public MineFtViewHolder(@NonNull View itemView) {
            super(itemView);

            Date = itemView.findViewById(R.id.date_ft);
            ft_iv = itemView.findViewById(R.id.ft_iv);
            StreetPos = itemView.findViewById(R.id.streetpos_ft);
            centerInCirText = itemView.findViewById(R.id.centerincirtv);
            nodata = itemView.findViewById(R.id.no_data_ft);
            nodatalayout1 = itemView.findViewById(R.id.ft_layout1);
            nodatalayout2 = itemView.findViewById(R.id.ft_layout2);
            click_ft_layout = itemView.findViewById(R.id.click_ft_layout);
        }
    }


    /**
     * Tap callback that carries no row data.
     */
    public interface onMineFtRvListener{
        void onItemClick();
    }

}
