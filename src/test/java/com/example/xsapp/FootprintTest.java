package com.example.xsapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import Adapter.MineFtAdapter;

import DataBase.FootPrintMark;

import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;
import Utils.XsUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldevio.models.entity.protocal2_1.RMCMsg;
import com.qxwz.xsapp.R;
import com.zallavo.controller.Handler.GpsHandler;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FootprintTest {
    /** A recorded track is stored with times, length and streets; the list shows it and its share page shows distance, time and speed and makes the picture. */
    @Test
    public void recordListAndShare() throws Exception {
        XsSingle s = XsSingle.getInstance();
        s.setOwnerUserName("13800000002");
        s.setLat(39.9);
        s.setLon(116.4);
        RecordFtActivity rec = Robolectric.buildActivity(RecordFtActivity.class).setup().get();
        rec.rftBinding.goLinearlayout.performClick();
        Thread.sleep(1100);
        s.setLat(39.91); // ~1.1 km north
        rec.onEvent(new MessageEvent(XsEnum.gpsInfo.ordinal(), null, "50", 5f));
        rec.rftBinding.stopLinearlayout.performClick();

        List<FootPrintMark> rows = LitePal.where("owner = ?", "13800000002").find(FootPrintMark.class);
        assertEquals(1, rows.size());
        FootPrintMark m = rows.get(0);
        assertTrue(m.getEndTime() - m.getStartTime() >= 1000);
        assertTrue(m.getLength() > 1000 && m.getLength() < 1200);
        assertNotNull(m.getStartStreet());
        assertNotNull(m.getEndStreet());
        assertNotNull(m.getTakeTime());
        assertNotNull(m.getTimeCurrentDate());

        MangerShareFtActivity list = Robolectric.buildActivity(MangerShareFtActivity.class).setup().get();
        RecyclerView rv = list.msftBinding.hsftRv;
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        View row = rv.getChildAt(0);
        assertEquals(String.valueOf(m.getLength()), ((TextView) row.findViewById(R.id.alllength)).getText().toString());
        row.findViewById(R.id.hsft_layout).performClick();
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(m.getId(), share.getLongExtra("ftid", -1));

        FtShareWxActivity page = Robolectric.buildActivity(FtShareWxActivity.class, share).setup().get();
        assertEquals(String.valueOf(m.getLength()), page.ftsBinding.shareLengthTv.getText().toString());
        assertEquals(XsUtils.GetTakeTimeForShare(m.getStartTime(), m.getEndTime()), page.ftsBinding.useTime.getText().toString());
        assertEquals(XsUtils.GetAvdSpeed(m.getStartTime(), m.getEndTime(), m.getLength()), page.ftsBinding.avdSpeed.getText().toString());
        page.ftsBinding.downloadIv.performClick();
        assertNotNull(page.firstmap);
    }

    /** Mine's footprint card: with only the no-data mark it shows the empty text instead of a track. */
    @Test
    public void mineCardEmptyState() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FootPrintMark none = new FootPrintMark();
        none.setNoData("暂无活动轨迹记录");
        MineFtAdapter adapter = new MineFtAdapter(a, List.of(none));
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        adapter.onBindViewHolder(h, 0);
        TextView empty = h.itemView.findViewById(R.id.no_data_ft);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无活动轨迹记录", empty.getText().toString());
        assertEquals(View.GONE, h.itemView.findViewById(R.id.ft_layout1).getVisibility());
    }

    /** The share page's time keeps whole days: one day and five minutes reads 24 hours, not 00. */
    @Test
    public void shareTimeKeepsDays() {
        assertEquals("24:5:00", XsUtils.GetTakeTimeForShare(0, 24 * 3600000L + 5 * 60000L));
    }

    /** The share page's pace shows the part of a minute as seconds: 5.5 minutes a kilometre reads 5'30". */
    @Test
    public void sharePaceInMinutesAndSeconds() {
        assertEquals("5'30\"", XsUtils.GetAvdSpeed(0, 330000, 1000f));
    }

    /** The GPS provider needs fine location: with only approximate location granted, the handler asks for fine first. */
    @Test
    public void gpsHandlerAsksForFineLocation() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        new GpsHandler(a) {
            public void onGpsData(RMCMsg fix, String altitude) {}
        };
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }
}
