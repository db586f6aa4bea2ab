package com.example.xsapp;

import DataBase.FootPrintMark;

import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityRftBinding;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Track recording: shows the live position, speed, height and GPS signal; go starts a track,
 * stop ends it and saves it as the owner's FootPrintMark.
 */
public class RecordFtActivity extends BaseActivity<ViewBinding> {
    ActivityRftBinding rftBinding;
    boolean recording = false;
    long startTime;
    double startLat, startLng, lastLat, lastLng;
    float length;
    String startStreet;
    /**
     * The handler runs on the looper of the thread that builds this screen, so the clock and the
     * geocoder results below run there as well.
     */
    Handler handler = new Handler(Looper.myLooper());
    Runnable clock = new Runnable() {
        @Override
        public void run() {
            rftBinding.Countdown.setText(XsUtils.GetTakeTime(startTime, System.currentTimeMillis()));
            // The clock posts itself again every 1000 ms until removeCallbacks, which stop and
            // onDestroy call; without that it would keep updating after recording ended.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected ViewBinding getViewBinding() {
        rftBinding = ActivityRftBinding.inflate(getLayoutInflater());
        return rftBinding;
    }

    @Override
    protected void initView() {
        super.initView();
        rftBinding.finishRft.setOnClickListener(v -> finish());
        rftBinding.goLinearlayout.setOnClickListener(v -> start());
        rftBinding.stopLinearlayout.setOnClickListener(v -> stop());
        rftBinding.overRelativelayout.setOnClickListener(v -> stop());
        rftBinding.stopLinearlayout.setVisibility(View.GONE);
        rftBinding.overRelativelayout.setVisibility(View.GONE);
        // Runs once at start to fill latitude and longitude; recording is false here, so no length
        // is added.
        showPosition();
    }

    private void start() {
        recording = true;
        startTime = System.currentTimeMillis();
        // The last point starts equal to the start point, so the first move adds the distance from
        // the start.
        startLat = lastLat = XsSingle.getInstance().getLat();
        startLng = lastLng = XsSingle.getInstance().getLon();
        length = 0;
        rftBinding.startlatlngTv.setText(String.format(Locale.getDefault(), "%.6f,%.6f", startLat, startLng));
        rftBinding.recordLengthTv.setText("0m");
        startStreet = null;
        // The coordinates stand in the start field until the geocoder answers.
        rftBinding.streetstart1.setText(String.format(Locale.getDefault(), "%.6f,%.6f", startLat, startLng));
        // The start time is captured so that a lookup from an earlier start answering late is
        // dropped: after a new start, startTime no longer equals started.
        final long started = startTime;
        final double sLat = startLat, sLng = startLng;
        // Geocoder lookups can block, so they run off the UI thread and only the result is posted
        // back to the handler.
        new Thread(() -> {
            String s = street(sLat, sLng);
            handler.post(() -> {
                if (startTime == started) {
                    startStreet = s;
                    rftBinding.streetstart1.setText(s);
                }
            });
        }).start();
        rftBinding.goLinearlayout.setVisibility(View.GONE);
        rftBinding.stopLinearlayout.setVisibility(View.VISIBLE);
        rftBinding.overRelativelayout.setVisibility(View.VISIBLE);
        handler.post(clock);
    }

    private void stop() {
        // Both the stop and the over buttons call this; the guard keeps a second tap from saving a
        // second track.
        if (!recording) return;
        recording = false;
        handler.removeCallbacks(clock);
        FootPrintMark mark = new FootPrintMark();
        mark.setOwner(XsSingle.getInstance().getOwnerUserName());
        mark.setStartLat(startLat);
        mark.setStartLng(startLng);
        mark.setEndLat(lastLat);
        mark.setEndLng(lastLng);
        long endTime = System.currentTimeMillis();
        mark.setStartTime(startTime);
        mark.setEndTime(endTime);
        mark.setLength(length);
        mark.setTakeTime(XsUtils.GetTakeTime(startTime, endTime));
        mark.setTimeCurrentDate(XsUtils.GetTimeForDate(startTime));
        // Copies taken before the lookup thread starts, so a new start during the lookup cannot
        // change what this track records.
        final String knownStart = startStreet;
        final double sLat = startLat, sLng = startLng, eLat = lastLat, eLng = lastLng;
        // Saved at once with coordinates where no street is known, so the track exists even if the
        // lookup never returns; the thread below saves it again with the street names.
        mark.setStartStreet(knownStart != null ? knownStart : String.format(Locale.getDefault(), "%.6f,%.6f", sLat, sLng));
        mark.setEndStreet(String.format(Locale.getDefault(), "%.6f,%.6f", eLat, eLng));
        mark.setNoData("");
        mark.save();
        showToast("轨迹已保存");
        new Thread(() -> {
            // A start street already found is reused rather than looked up again.
            String from = knownStart != null ? knownStart : street(sLat, sLng);
            String to = street(eLat, eLng);
            handler.post(() -> {
                mark.setStartStreet(from);
                mark.setEndStreet(to);
                mark.save();
            });
        }).start();
        rftBinding.goLinearlayout.setVisibility(View.VISIBLE);
        rftBinding.stopLinearlayout.setVisibility(View.GONE);
        rftBinding.overRelativelayout.setVisibility(View.GONE);
    }

    /** The street at a point from the system's geocoder; the coordinates when it has none. */
    private String street(double lat, double lng) {
        try {
            List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocation(lat, lng, 1);
            // A null list, an empty list or a null first line all fall through to the coordinates.
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                return found.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.format(Locale.getDefault(), "%.6f,%.6f", lat, lng);
    }

    private void showPosition() {
        double lat = XsSingle.getInstance().getLat(), lng = XsSingle.getInstance().getLon();
        rftBinding.Lat3.setText(String.format(Locale.getDefault(), "%.6f", lat));
        rftBinding.Lng3.setText(String.format(Locale.getDefault(), "%.6f", lng));
        // Only a changed position adds length. For example, a move of 0.0001° in latitude adds
        // about 11 m.
        if (recording && (lat != lastLat || lng != lastLng)) {
            float[] d = new float[1];
            Location.distanceBetween(lastLat, lastLng, lat, lng, d);
            length += d[0];
            lastLat = lat;
            lastLng = lng;
            // Shown to the whole metre: 1234.6 is shown as "1235m".
            rftBinding.recordLengthTv.setText(String.format(Locale.getDefault(), "%.0fm", length));
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.Type == XsEnum.gpsInfo.ordinal()) {
            showPosition();
            if (event.getRmcMsg() != null) {
                rftBinding.speedRft.setText(event.getRmcMsg().getSpeed());
            }
            rftBinding.heightRft.setText(event.getAlt());
            float acc = event.getAccuracy();
            // Accuracy in metres gives the dot count: 8 gives 3, 25 gives 2, 50 gives 1, and 0 or
            // below gives 1.
            int dots = acc <= 0 ? 1 : acc <= 10 ? 3 : acc <= 30 ? 2 : 1;
            // Three flags, the first always on; 2 dots gives ["1","1","0"].
            rftBinding.rftGpsview.setGpsValue(Arrays.asList("1", dots > 1 ? "1" : "0", dots > 2 ? "1" : "0"));
            rftBinding.rftGpsview.UpdateView();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the clock so it does not write to the binding after the screen is gone.
        handler.removeCallbacks(clock);
        super.onDestroy();
    }
}
