/*
 * Shows weather for a district chosen elsewhere, identified by the integer extra "adcode", rather
 * than for the device position. onResume reads the extra and, when it is present, asks
 * BDWeatherQuest for that district through setDistrict_id and RequestWeatherSelect. The reply
 * comes back as a weatherInfoSelect event. onEvent fills the views directly from it and stores
 * nothing in the database. The refresh icon repeats the same request.
 */
package com.example.xsapp;

import Adapter.WeaTherAdapter;

import CustomView.CatchGridView;

import Utils.BDWeatherQuest;
import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityWdsBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WeaTherSelectActivity extends BaseActivity<ViewBinding> {
    ActivityWdsBinding wdsBinding;
    WeaTherAdapter weaTherAdapter;
    List<BDWeatherQuest.Forecasts> forecastsArrayList = new ArrayList<>();
    /**
     * -1 means no district was passed, and both request paths skip it.
     */
    int adcode;

    @Override
    protected ViewBinding getViewBinding() {
        wdsBinding = ActivityWdsBinding.inflate(getLayoutInflater());
        return wdsBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        forecastsArrayList.clear();
        CatchGridView catchGridView = new CatchGridView(this, 5);
        wdsBinding.weatherRv.setLayoutManager(catchGridView);
        wdsBinding.weaterFinish.setOnClickListener(v -> finish());
        // As on the detail screen, the picker replaces this screen instead of stacking on top of
        // it.
        wdsBinding.relativeLayoutWeather2.setOnClickListener(v -> {
            Intent intent = new Intent(WeaTherSelectActivity.this, CityPickActivity.class);
            startActivity(intent);
            finish();
        });
        wdsBinding.weaterFinish1.setOnClickListener(v -> finish());
        wdsBinding.weatherDetailRefreshIv.setOnClickListener(v -> {
            // adcode is set in onResume, which runs before any click can arrive, so this uses the
            // value from the current intent.
            if (adcode != -1) {
                BDWeatherQuest requestWeaTher = new BDWeatherQuest();
                requestWeaTher.setDistrict_id(String.valueOf(adcode));

                requestWeaTher.RequestWeatherSelect();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so each return to this screen sends a new request.
        adcode = getIntent().getIntExtra("adcode", -1);
        if (adcode != -1) {
            BDWeatherQuest requestWeaTher = new BDWeatherQuest();
            requestWeaTher.setDistrict_id(String.valueOf(adcode));

            requestWeaTher.RequestWeatherSelect();
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Only district replies are handled, so replies of the device-location type used by the
        // detail screen do not change this one.
        if (event.Type == XsEnum.weatherInfoSelect.ordinal()) {
            BDWeatherQuest.WeaTherAll weaTherAll = event.getWeaTherAll();
            BDWeatherQuest.Location location = weaTherAll.getResult().getLocation();
            BDWeatherQuest.Now now = weaTherAll.getResult().getNow();
            List<BDWeatherQuest.Forecasts> forecastsList = weaTherAll.getResult().getForecasts();

            // The shared adapter list is refilled in place before the render is posted to the main
            // thread.
            forecastsArrayList.clear();
            forecastsArrayList.addAll(forecastsList);
            runOnUiThread(() -> {


                wdsBinding.showNodataTv.setVisibility(View.GONE);
                wdsBinding.relativeLayoutWeather1.setVisibility(View.VISIBLE);
                wdsBinding.relativeLayoutWeather2.setVisibility(View.VISIBLE);

                if (weaTherAdapter != null) {
                    weaTherAdapter.setForecasts(forecastsArrayList);

                } else {

                    weaTherAdapter = new WeaTherAdapter(WeaTherSelectActivity.this, forecastsArrayList);

                    wdsBinding.weatherRv.setAdapter(weaTherAdapter);
                }
                // The keyword tests run one after another and each can overwrite the icon, so the
                // last matching keyword decides it. Text with no match keeps the previous
                // background.
                if (now.getText().contains("雨")) {
                    wdsBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_daybaoy_icon, 1));
                }
                if (now.getText().contains("晴")) {
                    wdsBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_qint_icon, 1));
                }
                if (now.getText().contains("阴")) {
                    wdsBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_yint_icon, 1));
                }
                if (now.getText().contains("多云")) {
                    wdsBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_duoy_icon, 1));
                }

                if (now.getText().contains("雪")) {
                    wdsBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_zhengx_icon, 1));
                }
                if (now.getText().contains("沙")) {
                    wdsBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_yangc_icon, 1));
                }
                if (now.getText().contains("雾")) {
                    wdsBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_wu_icon, 1));
                }
                if (now.getText().contains("霾")) {
                    wdsBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_mai_icon, 1));
                }
                wdsBinding.tempTv.setText(String.format(Locale.getDefault(), "%s" + "º C", now.getTemp()));
                // City and name come from the reply's location object.
                wdsBinding.cityStreetTv.setText(String.format(Locale.getDefault(), "%s,%s", location.getCity(), location.getName()));

                wdsBinding.tempDetailTv.setText(now.getText());
                // The day's high and low come from the first forecast entry, so the reply must
                // hold at least one day.
                wdsBinding.tempHlDetailTv.setText(String.format(Locale.getDefault(), "最高%s℃ 最低%s℃", forecastsList.get(0).getHigh(), forecastsList.get(0).getLow()));
                wdsBinding.feelsWeatherTv.setText(String.format(Locale.getDefault(), "体感%s℃", now.getFeels_like()));
                // The time shown is when the reply was drawn, since nothing is cached on this
                // screen.
                wdsBinding.weatherDetailTimeTv.setText(String.format(Locale.getDefault(), "最近更新时间 %s", XsUtils.GetTime(System.currentTimeMillis())));
                wdsBinding.rhValueTv.setText(now.getRh() + "%");
                wdsBinding.windValueTv.setText(String.format(Locale.getDefault(), "%s   %s", now.getWind_class(), now.getWind_dir()));
            });
        }
    }
}
