package Utils;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Weather of one district (id from city.json) or of a position, from the weather service at
 * HttpTools.Server; a good reply is posted on the EventBus as MessageEvent(weatherInfoSelect or
 * weatherInfo, WeaTherAll).
 */
public class BDWeatherQuest {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    private String district_id = "";

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    private String location = "";

    /** The current position, for the weather where the phone is (RequestWeather). */
    public void setLocation(double lat, double lng) {
        this.location = lng + "," + lat;
    }

    public void RequestWeatherSelect() {
        request("district_id=" + district_id, XsEnum.weatherInfoSelect);
    }

    /** Weather at the position set with setLocation; posted as MessageEvent(weatherInfo, WeaTherAll). */
    public void RequestWeather() {
        request("location=" + location, XsEnum.weatherInfo);
    }

    private void request(String query, XsEnum type) {
        Request request = new Request.Builder()
                .url(HttpTools.Server + "/weather?data_type=all&" + query).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ConseLog.getInstance().error("BDWeatherQuest", "failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                try {
                    WeaTherAll weaTherAll = new Gson().fromJson(body, WeaTherAll.class);
                    if (weaTherAll != null && weaTherAll.status == 0 && weaTherAll.result != null) {
                        EventBus.getDefault().post(new MessageEvent(type.ordinal(), weaTherAll));
                    } else {
                        ConseLog.getInstance().error("BDWeatherQuest", body);
                    }
                } catch (RuntimeException e) {
                    ConseLog.getInstance().error("BDWeatherQuest", "bad reply: " + body);
                }
            }
        });
    }

    public static class WeaTherAll {
        private int status;
        private String message;
        private Result result;

        public Result getResult() {
            return result;
        }
    }

    public static class Result {
        private Location location;
        private Now now;
        private List<Forecasts> forecasts;

        public Location getLocation() {
            return location;
        }

        public Now getNow() {
            return now;
        }

        public List<Forecasts> getForecasts() {
            return forecasts;
        }
    }

    public static class Location {
        private String country;
        private String province;
        private String city;
        private String name;
        private String id;

        public String getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    public static class Now {
        private String text;
        private int temp;
        private int feels_like;
        private int rh;
        private String wind_class;
        private String wind_dir;
        private String uptime;

        public String getText() {
            return text;
        }

        public int getTemp() {
            return temp;
        }

        public int getFeels_like() {
            return feels_like;
        }

        public int getRh() {
            return rh;
        }

        public String getWind_class() {
            return wind_class;
        }

        public String getWind_dir() {
            return wind_dir;
        }

        public String getUptime() {
            return uptime;
        }
    }

    public static class Forecasts {
        private String text_day;
        private String text_night;
        private int high;
        private int low;
        private String wc_day;
        private String wd_day;
        private String wc_night;
        private String wd_night;
        private String date;
        private String week;

        public String getText_day() {
            return text_day;
        }

        public void setText_day(String text_day) {
            this.text_day = text_day;
        }

        public String getText_night() {
            return text_night;
        }

        public void setText_night(String text_night) {
            this.text_night = text_night;
        }

        public int getHigh() {
            return high;
        }

        public void setHigh(int high) {
            this.high = high;
        }

        public int getLow() {
            return low;
        }

        public void setLow(int low) {
            this.low = low;
        }

        public String getWc_day() {
            return wc_day;
        }

        public void setWc_day(String wc_day) {
            this.wc_day = wc_day;
        }

        public String getWd_day() {
            return wd_day;
        }

        public void setWd_day(String wd_day) {
            this.wd_day = wd_day;
        }

        public String getWc_night() {
            return wc_night;
        }

        public void setWc_night(String wc_night) {
            this.wc_night = wc_night;
        }

        public String getWd_night() {
            return wd_night;
        }

        public void setWd_night(String wd_night) {
            this.wd_night = wd_night;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
