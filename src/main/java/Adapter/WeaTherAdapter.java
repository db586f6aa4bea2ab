/*
 * Binds a list of daily weather forecasts into RecyclerView rows, one row per forecast.
 * onCreateViewHolder inflates the row layout, and WeaTherViewHolder looks up its views once.
 * onBindViewHolder then fills those views from the forecast at that position, choosing the day and
 * night icons from the condition text. The list given to the constructor or to setForecasts is
 * held by reference. setProGressView also reads it, scanning the whole list on every bind so that
 * all rows' bars share one temperature range.
 */
package Adapter;

import Utils.BDWeatherQuest;
import Utils.ConseLog;
import Utils.XsUtils;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WeaTherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Read by getItemCount, onBindViewHolder and setProGressView. The constructor replaces this
     * initial empty list with the one it receives.
     */
    List<BDWeatherQuest.Forecasts> forecasts = new ArrayList<>();

    public WeaTherAdapter(Context context, List<BDWeatherQuest.Forecasts> forecasts) {
        this.context = context;
        this.forecasts = forecasts;
    }

    /**
     * Swaps in a new list and redraws every row, because any change to a low or high can move the
     * bar range that all rows share.
     */
    public void setForecasts(List<BDWeatherQuest.Forecasts> forecasts) {
        this.forecasts = forecasts;
        this.notifyDataSetChanged();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // while RecyclerView stays in charge of attaching it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_wd,parent,false);
        WeaTherViewHolder weaTherViewHolder  = new WeaTherViewHolder(view);
        return weaTherViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding, such as a null field in a forecast, is printed. The row
        // keeps whatever values were set before the failure.
        try{

            if (holder instanceof WeaTherViewHolder){
                WeaTherViewHolder weaTherViewHolder = (WeaTherViewHolder)holder;
                BDWeatherQuest.Forecasts forecasts = this.forecasts.get(position);
                // The first position is always labelled as today. Other rows show the week name
                // with its prefix swapped for the shorter form.
                if (position==0){
                    weaTherViewHolder.weekdaytv.setText("今天");
                }else {
                    weaTherViewHolder.weekdaytv.setText(forecasts.getWeek().replace("星期","周"));
                }
                // replace keeps the string length, so the index of the first dash in the original
                // date points to the same place in the replaced string. A year-month-day value
                // therefore loses its year and first separator and shows month/day.
                weaTherViewHolder.mondaytv.setText(forecasts.getDate().replace("-","/").substring(forecasts.getDate().indexOf("-")+1));
                weaTherViewHolder.temptv.setText(forecasts.getText_day());
                // These checks are separate ifs, not else-ifs, so when the text holds several
                // keywords the last matching check wins. A text containing both the rain and snow
                // words ends with the snow icon. If no keyword matches, the recycled holder keeps
                // the icon from the row it showed before.
                if (forecasts.getText_day().contains("雨")){
                    weaTherViewHolder.tempiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smalldaybaoy_icon,1));
                }
                if(forecasts.getText_day().contains("晴")){
                    weaTherViewHolder.tempiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smallqint_icon,1));
                }
                if(forecasts.getText_day().contains("阴")){
                    weaTherViewHolder.tempiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smallyint_icon,1));
                }
                if(forecasts.getText_day().contains("多云")){
                    weaTherViewHolder.tempiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smallduoy_icon,1));
                }
                if(forecasts.getText_day().contains("雪")){
                    weaTherViewHolder.tempiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smallzhengx_icon,1));
                }
                if(forecasts.getText_day().contains("沙")){
                    weaTherViewHolder.tempiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smallyangc_icon,1));
                }
                if(forecasts.getText_day().contains("雾")){
                    weaTherViewHolder.tempiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smallwu_icon,1));
                }
                if(forecasts.getText_day().contains("霾")){
                    weaTherViewHolder.tempiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smallmai_icon,1));
                }
                weaTherViewHolder.high_temp.setText(String.format(Locale.getDefault(),"%d°",forecasts.getHigh()));
                // ProgressBar.setMin exists only from API 26, so older devices skip the bar update
                // and keep the layout's values.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setProGressView(weaTherViewHolder.progressBar,forecasts);
                }
                weaTherViewHolder.low_temp.setText(String.format(Locale.getDefault(),"%d°",forecasts.getLow()));
                //设置夜间的天气背景
                if (forecasts.getText_night().contains("雨")){
                    weaTherViewHolder.tempnightiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smalldaybaoy_icon,1));
                }
                if(forecasts.getText_night().contains("晴")){
                    weaTherViewHolder.tempnightiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smallqint_icon,1));
                }
                if(forecasts.getText_night().contains("阴")){
                    weaTherViewHolder.tempnightiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smallyint_icon,1));
                }
                if(forecasts.getText_night().contains("多云")){
                    weaTherViewHolder.tempnightiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smallduoy_icon,1));
                }
                if(forecasts.getText_night().contains("雪")){
                    weaTherViewHolder.tempnightiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smallzhengx_icon,1));
                }
                if(forecasts.getText_night().contains("沙")){
                    weaTherViewHolder.tempnightiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smallyangc_icon,1));
                }
                if(forecasts.getText_night().contains("雾")){
                    weaTherViewHolder.tempnightiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smallwu_icon,1));
                }
                if(forecasts.getText_night().contains("霾")){
                    weaTherViewHolder.tempnightiv.setBackground(XsUtils.setbackground(context,R.drawable.weather_smallmai_icon,1));
                }

                weaTherViewHolder.tempnighttv.setText(forecasts.getText_night());
                weaTherViewHolder.windtv.setText(forecasts.getWd_day());
                weaTherViewHolder.windlevel.setText(forecasts.getWc_day());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Sets the bar's range to the lowest low and highest high across all forecasts, and its
     * progress to this day's high. With lows 3, 5, 1 and highs 12, 15, 10, the range is 1 to 15
     * and the second row's bar is filled to 15. The scan repeats on every bind, so the work grows
     * with list size times rows bound.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setProGressView (ProgressBar progressBar,BDWeatherQuest.Forecasts forecasts){
        // Seeding from the first element needs a non-empty list. That holds here because rows are
        // only bound when getItemCount is above zero.
        int min = this.forecasts.get(0).getLow();
        int max = this.forecasts.get(0).getHigh();
        for (int i = 0;i<this.forecasts.size();i++){
            if (this.forecasts.get(i).getLow()<min){
                min = this.forecasts.get(i).getLow();
            }
            if (this.forecasts.get(i).getHigh()>max){
                max = this.forecasts.get(i).getHigh();
            }
        }
        ConseLog.getInstance().error("min="+min+"  "+"max="+max);
        progressBar.setMin(min);
        progressBar.setMax(max);
        progressBar.setProgress(forecasts.getHigh());

    }
    @Override
    public int getItemCount() {
        return forecasts.size();
    }
    /**
     * Holds the row's eleven views, found once when the row is created so that rebinding does not
     * search the view hierarchy again.
     */
    public static class WeaTherViewHolder extends RecyclerView.ViewHolder {
        TextView weekdaytv;
        TextView mondaytv;
        TextView temptv;
        ImageView tempiv;
        TextView high_temp;
        ProgressBar progressBar;
        TextView low_temp;
        ImageView tempnightiv;
        TextView tempnighttv;
        TextView windtv;
        TextView windlevel;
        public WeaTherViewHolder(@NonNull View itemView) {
            super(itemView);
            weekdaytv = itemView.findViewById(R.id.weekdaytv);
            mondaytv = itemView.findViewById(R.id.mondaytv);
            temptv = itemView.findViewById(R.id.temptv);
            tempiv = itemView.findViewById(R.id.tempiv);
            high_temp = itemView.findViewById(R.id.high_temp);
            progressBar = itemView.findViewById(R.id.progressBar);
            low_temp = itemView.findViewById(R.id.low_temp);
            tempnightiv = itemView.findViewById(R.id.tempnightiv);
            tempnighttv = itemView.findViewById(R.id.tempnighttv);
            windtv = itemView.findViewById(R.id.windtv);
            windlevel = itemView.findViewById(R.id.windlevel);
        }
    }

}
