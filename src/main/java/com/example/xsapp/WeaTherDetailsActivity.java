/*
 * Shows current weather and a day-by-day forecast for the device position held in XsSingle.
 * onResume first tries the LitePal cache, the WeatherCardInfo row with id 1 plus every
 * WeatherMoreInfo row, turns them into BDWeatherQuest.Forecasts and renders them through
 * show_database. Only when no card is cached and both coordinates are nonzero does it call
 * requestWeather. The reply arrives in onEvent, which writes the card and one row per forecast day
 * back to the database and then fills the same views. forecastsArrayList is the one list given to
 * WeaTherAdapter, and it is cleared and refilled before each render.
 */
package com.example.xsapp;

import Adapter.WeaTherAdapter;

import CustomView.CatchGridView;

import DataBase.WeatherCardInfo;
import DataBase.WeatherMoreInfo;

import Utils.BDWeatherQuest;
import Utils.ConseLog;
import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityWdBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

public class WeaTherDetailsActivity extends BaseActivity<ViewBinding> {
    ActivityWdBinding wdBinding;
    WeaTherAdapter weaTherAdapter;
    /**
     * The same list object is passed to the adapter both when it is built and through
     * setForecasts, so it is refilled in place instead of replaced.
     */
    List<BDWeatherQuest.Forecasts> forecastsArrayList = new ArrayList<>();
    /**
     * Set only from the cached card in onResume. It stays empty until a card exists, and onEvent
     * never changes it, so after a fresh request the label keeps the last cached value.
     */
    private String address = "";

    @Override
    protected ViewBinding getViewBinding() {
        // Kept in a field because the base class only sees ViewBinding, while this class needs the
        // concrete views of the detail layout.
        wdBinding = ActivityWdBinding.inflate(getLayoutInflater());
        return wdBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        forecastsArrayList.clear();
        // Used as the layout manager of the forecast list; the second argument is passed through
        // unchanged.
        CatchGridView catchGridView = new CatchGridView(this, 5);
        wdBinding.weatherRv.setLayoutManager(catchGridView);
        wdBinding.weaterFinish.setOnClickListener(v -> finish());
        // Finishing after starting the picker means leaving the picker does not return to this
        // screen.
        wdBinding.relativeLayoutWeather2.setOnClickListener(v -> {
            Intent intent = new Intent(WeaTherDetailsActivity.this, CityPickActivity.class);
            startActivity(intent);
            finish();
        });
        wdBinding.weaterFinish1.setOnClickListener(v -> finish());
        wdBinding.weatherDetailRefreshIv.setOnClickListener(v -> {
            // A coordinate of exactly 0 counts as no position yet, so the refresh icon does
            // nothing until both values are nonzero.
            if (XsSingle.getInstance().getLat() != 0 && XsSingle.getInstance().getLon() != 0) {
                requestWeather();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cache holds a single card stored under id 1, matching the key used by saveOrUpdate
        // in onEvent.
        WeatherCardInfo weatherCardInfo = LitePal.find(WeatherCardInfo.class, 1);
        if (weatherCardInfo != null) {
            // Every stored forecast row is read with no owner filter, in the order LitePal returns
            // them.
            List<WeatherMoreInfo> weatherMoreInfoList = LitePal.findAll(WeatherMoreInfo.class);
            List<BDWeatherQuest.Forecasts> forecasts1 = new ArrayList<>();
            for (int i = 0; i < weatherMoreInfoList.size(); i++) {
                BDWeatherQuest.Forecasts forecasts = new BDWeatherQuest.Forecasts();
                forecasts.setText_day(weatherMoreInfoList.get(i).getText_day());
                forecasts.setText_night(weatherMoreInfoList.get(i).getText_night());
                forecasts.setHigh(weatherMoreInfoList.get(i).getHigh());
                forecasts.setLow(weatherMoreInfoList.get(i).getLow());
                forecasts.setWc_day(weatherMoreInfoList.get(i).getWc_day());
                forecasts.setWd_day(weatherMoreInfoList.get(i).getWd_day());
                forecasts.setWc_night(weatherMoreInfoList.get(i).getWc_night());
                forecasts.setWd_night(weatherMoreInfoList.get(i).getWd_night());
                forecasts.setDate(weatherMoreInfoList.get(i).getDate());
                forecasts.setWeek(weatherMoreInfoList.get(i).getWeek());

                forecasts1.add(forecasts);
            }

            address = weatherCardInfo.getDetailsAddress();

            show_database(forecasts1);
        } else if (XsSingle.getInstance().getLat() != 0 && XsSingle.getInstance().getLon() != 0) {
            requestWeather();
        }

    }

    /** Asks the weather where the phone is; the reply comes back through onEvent (weatherInfo). */
    private void requestWeather() {
        BDWeatherQuest requestWeaTher = new BDWeatherQuest();
        // The coordinates are read from the singleton at call time, not taken from the cached
        // card.
        requestWeaTher.setLocation(XsSingle.getInstance().getLat(), XsSingle.getInstance().getLon());
        requestWeaTher.RequestWeather();
    }

    /**
     * Renders cached data. The card with id 1 must exist and forecasts1 must hold at least one
     * day, because the header reads the card again and uses the first entry for the high and low.
     */
    private void show_database(List<BDWeatherQuest.Forecasts> forecasts1) {
        forecastsArrayList.clear();
        forecastsArrayList.addAll(forecasts1);
        // View updates are posted to the main thread, so this method works from any thread; the
        // card is read inside the posted block.
        runOnUiThread(() -> {
            WeatherCardInfo weatherSelect = LitePal.find(WeatherCardInfo.class, 1);

            wdBinding.showNodataTv.setVisibility(View.GONE);
            wdBinding.relativeLayoutWeather1.setVisibility(View.VISIBLE);
            wdBinding.relativeLayoutWeather2.setVisibility(View.VISIBLE);


            // The adapter is built on the first render and reused afterwards, so the list is
            // attached to weatherRv only once.
            if (weaTherAdapter != null) {
                weaTherAdapter.setForecasts(forecastsArrayList);

            } else {

                weaTherAdapter = new WeaTherAdapter(WeaTherDetailsActivity.this, forecastsArrayList);

                wdBinding.weatherRv.setAdapter(weaTherAdapter);
            }
            // Each keyword test is separate and can overwrite the icon, so the last match wins.
            // Text containing both the rain and the snow keyword shows the snow icon, because snow
            // is tested later. Text matching none of them keeps the previous background.
            if (weatherSelect.getText().contains("雨")) {
                wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_daybaoy_icon, 1));
            }
            if (weatherSelect.getText().contains("晴")) {
                wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_qint_icon, 1));
            }
            if (weatherSelect.getText().contains("阴")) {
                wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_yint_icon, 1));
            }
            if (weatherSelect.getText().contains("多云")) {
                wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_duoy_icon, 1));
            }

            if (weatherSelect.getText().contains("雪")) {
                wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_zhengx_icon, 1));
            }
            if (weatherSelect.getText().contains("沙")) {
                wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_yangc_icon, 1));
            }
            if (weatherSelect.getText().contains("雾")) {
                wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_wu_icon, 1));
            }
            if (weatherSelect.getText().contains("霾")) {
                wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_mai_icon, 1));
            }
            // The stored temperature is inserted as text and the degree suffix is fixed.
            wdBinding.tempTv.setText(String.format(Locale.getDefault(), "%s" + "º C", weatherSelect.getTemp()));
            wdBinding.cityStreetTv.setText(String.format(Locale.getDefault(), "%s,%s", weatherSelect.getCity(), weatherSelect.getName()));

            // Both coordinates go through XsUtils.changeToDFM; the N and E suffixes are fixed
            // text.
            wdBinding.latlngWeatherTv.setText(String.format(Locale.getDefault(), "经纬度:%sN %sE", XsUtils.changeToDFM(weatherSelect.getLat()), XsUtils.changeToDFM(weatherSelect.getLng())));
            ConseLog.getInstance().error("address1", address);
            wdBinding.cityStreetTv1.setText(address);
            wdBinding.tempDetailTv.setText(weatherSelect.getText());
            // The daily high and low come from the first forecast entry, not from the card.
            wdBinding.tempHlDetailTv.setText(String.format(Locale.getDefault(), "最高%s℃ 最低%s℃", forecasts1.get(0).getHigh(), forecasts1.get(0).getLow()));
            wdBinding.feelsWeatherTv.setText(String.format(Locale.getDefault(), "体感%s℃", weatherSelect.getFeels_like()));
            // The time shown is the card's createTime, which onEvent sets to the moment the reply
            // was saved.
            wdBinding.weatherDetailTimeTv.setText(String.format(Locale.getDefault(), "最近更新时间 %s", XsUtils.GetTime(weatherSelect.getCreateTime())));
            wdBinding.rhValueTv.setText(weatherSelect.getRh() + "%");
            wdBinding.windValueTv.setText(String.format(Locale.getDefault(), "%s   %s", weatherSelect.getWind_class(), weatherSelect.getWind_dir()));
        });
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.Type == XsEnum.weatherInfo.ordinal()) {
            BDWeatherQuest.WeaTherAll weaTherAll = event.getWeaTherAll();
            BDWeatherQuest.Location location = weaTherAll.getResult().getLocation();
            BDWeatherQuest.Now now = weaTherAll.getResult().getNow();
            List<BDWeatherQuest.Forecasts> forecastsList = weaTherAll.getResult().getForecasts();
            // saveOrUpdate with "id = ?" and "1" updates the rows matching id 1, or saves this
            // object as a new row if none match.
            WeatherCardInfo weatherCardInfo = new WeatherCardInfo();
            weatherCardInfo.setOwner(XsSingle.getInstance().getOwnerUserName());
            weatherCardInfo.setCreateTime(System.currentTimeMillis());
            // The coordinates stored are the singleton's, not ones taken from the reply's
            // location.
            weatherCardInfo.setLng(XsSingle.getInstance().getLon());
            weatherCardInfo.setLat(XsSingle.getInstance().getLat());
            weatherCardInfo.setCountry(location.getCountry());
            weatherCardInfo.setProvince(location.getProvince());
            weatherCardInfo.setCity(location.getCity());
            weatherCardInfo.setName(location.getName());
            weatherCardInfo.setAdcode(location.getId());
            weatherCardInfo.setText(now.getText());
            weatherCardInfo.setTemp(now.getTemp());
            weatherCardInfo.setFeels_like(now.getFeels_like());
            weatherCardInfo.setRh(now.getRh());
            weatherCardInfo.setWind_class(now.getWind_class());
            weatherCardInfo.setWind_dir(now.getWind_dir());
            weatherCardInfo.setUptime(now.getUptime());
            weatherCardInfo.saveOrUpdate("id = ?", "1");

            // Days are keyed 1 to n by weatherid, so each reply overwrites the same rows. Rows
            // with weatherid above n from an earlier, longer reply are not touched by this loop,
            // and onResume's findAll still reads them.
            for (int i = 0; i < forecastsList.size(); i++) {

                WeatherMoreInfo weatherMoreInfo = new WeatherMoreInfo();
                weatherMoreInfo.setWeatherid(i + 1);
                weatherMoreInfo.setOwner(XsSingle.getInstance().getOwnerUserName());
                weatherMoreInfo.setText_day(forecastsList.get(i).getText_day());
                weatherMoreInfo.setText_night(forecastsList.get(i).getText_night());
                weatherMoreInfo.setHigh(forecastsList.get(i).getHigh());
                weatherMoreInfo.setLow(forecastsList.get(i).getLow());
                weatherMoreInfo.setWc_day(forecastsList.get(i).getWc_day());
                weatherMoreInfo.setWd_day(forecastsList.get(i).getWd_day());
                weatherMoreInfo.setWc_night(forecastsList.get(i).getWc_night());
                weatherMoreInfo.setWd_night(forecastsList.get(i).getWd_night());
                weatherMoreInfo.setDate(forecastsList.get(i).getDate());
                weatherMoreInfo.setWeek(forecastsList.get(i).getWeek());
                weatherMoreInfo.saveOrUpdate("weatherid = ?", String.valueOf(i + 1));
            }
            // Refills the shared adapter list from the reply, not from the rows just saved.
            forecastsArrayList.clear();
            forecastsArrayList.addAll(forecastsList);
            runOnUiThread(() -> {
                // Reads back the card saved just above, so these fields show what the cache now
                // holds.
                WeatherCardInfo weatherSelect = LitePal.find(WeatherCardInfo.class, 1);

                wdBinding.showNodataTv.setVisibility(View.GONE);
                wdBinding.relativeLayoutWeather1.setVisibility(View.VISIBLE);
                wdBinding.relativeLayoutWeather2.setVisibility(View.VISIBLE);


                if (weaTherAdapter != null) {
                    weaTherAdapter.setForecasts(forecastsArrayList);

                } else {

                    weaTherAdapter = new WeaTherAdapter(WeaTherDetailsActivity.this, forecastsArrayList);

                    wdBinding.weatherRv.setAdapter(weaTherAdapter);
                }
                if (weatherSelect.getText().contains("雨")) {
                    wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_daybaoy_icon, 1));
                }
                if (weatherSelect.getText().contains("晴")) {
                    wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_qint_icon, 1));
                }
                if (weatherSelect.getText().contains("阴")) {
                    wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_yint_icon, 1));
                }
                if (weatherSelect.getText().contains("多云")) {
                    wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_duoy_icon, 1));
                }

                if (weatherSelect.getText().contains("雪")) {
                    wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_zhengx_icon, 1));
                }
                if (weatherSelect.getText().contains("沙")) {
                    wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_yangc_icon, 1));
                }
                if (weatherSelect.getText().contains("雾")) {
                    wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_wu_icon, 1));
                }
                if (weatherSelect.getText().contains("霾")) {
                    wdBinding.tempDetailTextIv.setBackground(XsUtils.setbackground(this, R.drawable.weather_mai_icon, 1));
                }
                wdBinding.tempTv.setText(String.format(Locale.getDefault(), "%s" + "º C", weatherSelect.getTemp()));
                // City and name come from the reply's location object rather than from the stored
                // card.
                wdBinding.cityStreetTv.setText(String.format(Locale.getDefault(), "%s,%s", location.getCity(), location.getName()));

                // Coordinates come straight from the singleton, the same values saved into the
                // card above.
                wdBinding.latlngWeatherTv.setText(String.format(Locale.getDefault(), "经纬度:%sN %sE", XsUtils.changeToDFM(XsSingle.getInstance().getLat()), XsUtils.changeToDFM(XsSingle.getInstance().getLon())));
                ConseLog.getInstance().error("address1", address);
                // address is not set from the reply, so this shows whatever onResume last loaded.
                wdBinding.cityStreetTv1.setText(address);
                wdBinding.tempDetailTv.setText(weatherSelect.getText());
                // Like show_database, this expects the reply to hold at least one forecast day.
                wdBinding.tempHlDetailTv.setText(String.format(Locale.getDefault(), "最高%s℃ 最低%s℃", forecastsList.get(0).getHigh(), forecastsList.get(0).getLow()));
                wdBinding.feelsWeatherTv.setText(String.format(Locale.getDefault(), "体感%s℃", weatherSelect.getFeels_like()));
                // Uses the current time, which is close to the createTime just saved, instead of
                // reading it back.
                wdBinding.weatherDetailTimeTv.setText(String.format(Locale.getDefault(), "最近更新时间 %s", XsUtils.GetTime(System.currentTimeMillis())));
                wdBinding.rhValueTv.setText(weatherSelect.getRh() + "%");
                wdBinding.windValueTv.setText(String.format(Locale.getDefault(), "%s   %s", weatherSelect.getWind_class(), weatherSelect.getWind_dir()));
            });
        }
    }
}
