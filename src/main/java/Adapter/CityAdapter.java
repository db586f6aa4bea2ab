/*
 * A three-level place picker over CityRoot data, where Cmd says whether datas holds Provinces (1),
 * Citys (2) or Districts (3), and each layout_city row shows the item's name. A province tap hands
 * its city list to onItemViewCityClick, and a city tap hands its districts to
 * onItemViewStreetClick. A district tap ends the chain by passing the district's id and name to
 * onItemViewOverClick. The caller moves between levels by changing both the list and Cmd.
 */
package Adapter;

import Model.CityRoot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qxwz.xsapp.R;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<T> datas = new ArrayList<>();
    Context context;
    /**
     * Must match the element type of datas. A mismatch makes the cast in onBindViewHolder throw,
     * which the catch only prints, leaving that row unbound.
     */
    int Cmd;

    public CityAdapter(Context context, List<T> datas,int Cd) {
        this.context = context;
        this.datas = datas;
        this.Cmd = Cd;
    }

    public void setOnItemClick_(onItemClick onItemClick_) {
        this.onItemClick_ = onItemClick_;
    }

    public interface onItemClick{
        void onItemViewCityClick(List<CityRoot.Citys> citys);
        void onItemViewStreetClick(List<CityRoot.Districts> districts);
        void onItemViewOverClick(int id,String cityName);
    }

    onItemClick onItemClick_;

    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
    /**
     * Does not redraw anything. Call it before setDatas so that the redraw triggered there binds
     * the rows at the new level.
     */
    public void setCmd(int cmd) {
        Cmd = cmd;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_city, parent, false);
        return new CityViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try{
            if (holder instanceof CityViewHolder){
                CityViewHolder cityViewHolder = (CityViewHolder) holder;
                    // Only one of the three branches can run for a given Cmd. A value other than
                    // 1, 2 or 3 binds nothing, so a recycled row would keep its old text and
                    // listener.
                    if (Cmd == 1) {
                        CityRoot.Provinces provinces = (CityRoot.Provinces) datas.get(position);
                        cityViewHolder.city_name.setText(provinces.getName());
                        cityViewHolder.item_layout.setOnClickListener(v -> {
                            if (onItemClick_ != null) {
                                onItemClick_.onItemViewCityClick(provinces.getCitys());
                            }
                        });
                    }
                    if (Cmd == 2) {
                        CityRoot.Citys cityChrild = (CityRoot.Citys) datas.get(position);
                        cityViewHolder.city_name.setText(cityChrild.getName());
                        cityViewHolder.item_layout.setOnClickListener(v -> {
                            if (onItemClick_ != null) {
                                onItemClick_.onItemViewStreetClick(cityChrild.getDistricts());
                            }
                        });
                    }

                    // At the last level the listener receives the district's id instead of a child
                    // list, so no further level follows.
                    if (Cmd == 3) {
                        CityRoot.Districts streetChrild = (CityRoot.Districts) datas.get(position);
                        cityViewHolder.city_name.setText(streetChrild.getName());
                        cityViewHolder.item_layout.setOnClickListener(v -> {
                            if (onItemClick_ != null) {
                                onItemClick_.onItemViewOverClick(streetChrild.getId(),streetChrild.getName());
                            }
                        });
                    }
                }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout item_layout;
        TextView city_name;
        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            city_name = itemView.findViewById(R.id.city_name);

        }
    }

}
