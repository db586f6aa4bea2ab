/*
 * Five Robolectric tests open the weather, satellite, GL and gesture-guide screens as a user
 * would, and check what each screen shows. The weather tests talk to a StandInServer started
 * before every test. They wait on results with a polling helper that keeps draining the main
 * looper. The satellite and GL tests register a shadow orientation sensor before the activity is
 * built. They then push headings to the sensor listeners through the shadow SensorManager. The GL
 * test reads two private fields by reflection to find the angle the renderer holds.
 */
package com.example.xsapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import Utils.HttpTools;
import standin.server.StandInServer;

/** Weather, satellite view, GL view and gesture guide, as a user opens them. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    @Before
    public void up() throws Exception {
        // The port comes from the app's base URL, so the app's requests reach this server
        // unchanged. URI.getPort gives -1 when that URL names no port.
        StandInServer.start(URI.create(HttpTools.Server).getPort());
    }

    /**
     * Polls up to 500 rounds, 10 ms apart, so about 5 s. Each round idles the main looper so that
     * posted callbacks run. The final assertTrue checks the condition once more and fails the test
     * if it never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void tapRow(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out. The
        // list is therefore measured and laid out at a fixed 1080x1920 before lookup, and only
        // rows that fit that area can be tapped.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_layout).performClick();
        // Runs what the click posted, such as the list refilling or an activity start, before the
        // caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Province → city → district from assets/city.json, then the district's weather from the server. */
    @Test
    public void weatherOfChosenDistrict() throws Exception {
        CityPickActivity pick = Robolectric.buildActivity(CityPickActivity.class).setup().get();
        RecyclerView rv = pick.findViewById(R.id.city_rv);
        // Row 0 can only be tapped once the adapter has been filled from the city data.
        await(() -> rv.getAdapter().getItemCount() > 0);
        // Taps the first row three times, once per level: province, then city, then district.
        tapRow(rv, 0);
        tapRow(rv, 0);
        tapRow(rv, 0);
        // getNextStartedActivity hands back the Intent passed to startActivity, so the extras the
        // picker chose can be checked.
        Intent next = shadowOf(pick).getNextStartedActivity();
        assertEquals(WeaTherSelectActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing "adcode" extra fail the assertion rather than match.
        assertEquals(110101, next.getIntExtra("adcode", -1));

        // Building the activity with the picked Intent gives the weather screen the same adcode
        // extra.
        WeaTherSelectActivity weather = Robolectric.buildActivity(WeaTherSelectActivity.class, next).setup().get();
        TextView temp = weather.findViewById(R.id.temp_tv);
        // The temperature only gains its "º C" suffix once the server's reply is shown, so the
        // rest of the checks wait for it.
        await(() -> temp.getText().toString().endsWith("º C"));
        assertEquals("北京市,东城区", ((TextView) weather.findViewById(R.id.city_street_tv)).getText().toString());
        // The no-data note stays hidden when weather arrived.
        assertEquals(View.GONE, weather.findViewById(R.id.show_nodata_tv).getVisibility());
        assertTrue(((RecyclerView) weather.findViewById(R.id.weather_rv)).getAdapter().getItemCount() > 0);
    }

    /** With a position known, the details screen asks the weather there, keeps it, and shows the kept card again. */
    @Test
    public void weatherHereIsKeptAndShownAgain() throws Exception {
        // The position is set on the shared XsSingle before the details screen is built, so its
        // query uses these coordinates.
        Utils.XsSingle.getInstance().setLat(31.2);
        Utils.XsSingle.getInstance().setLon(121.45);
        WeaTherDetailsActivity details = Robolectric.buildActivity(WeaTherDetailsActivity.class).setup().get();
        TextView place = details.findViewById(R.id.city_street_tv);
        await(() -> place.getText().toString().equals("上海市,徐汇区"));
        // LitePal id 1 is the first stored card row; five WeatherMoreInfo rows are expected
        // alongside it.
        assertNotNull(org.litepal.LitePal.find(DataBase.WeatherCardInfo.class, 1));
        assertEquals(5, org.litepal.LitePal.findAll(DataBase.WeatherMoreInfo.class).size());

        // The second screen is built with latitude 0. With no await, its place and temperature
        // must already be set when setup() returns, so they come from the kept card.
        Utils.XsSingle.getInstance().setLat(0);
        WeaTherDetailsActivity again = Robolectric.buildActivity(WeaTherDetailsActivity.class).setup().get();
        assertEquals("上海市,徐汇区", ((TextView) again.findViewById(R.id.city_street_tv)).getText().toString());
        assertTrue(((TextView) again.findViewById(R.id.temp_tv)).getText().toString().endsWith("º C"));
    }

    private static Sensor orientation() {
        // The shadow SensorManager only lists sensors added to it; TYPE_ORIENTATION reports
        // azimuth in degrees as values[0].
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(sensor);
        return sensor;
    }

    private static void heading(Sensor sensor, float degrees) {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Sends azimuth = degrees with pitch and roll at 0 to every registered listener, then
        // idles the looper so UI changes land.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{degrees, 0, 0}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The satellite view tells a good pointing angle from a bad one as the phone turns. */
    @Test
    public void satelliteViewFollowsHeading() {
        Sensor sensor = orientation();
        SearchSateActivity sate = Robolectric.buildActivity(SearchSateActivity.class).setup().get();
        // A heading of 160 is expected to show the good view, and a heading of 40 the error view,
        // each hiding the other.
        heading(sensor, 160);
        assertEquals(View.VISIBLE, sate.findViewById(R.id.show_sate_good).getVisibility());
        assertEquals(View.GONE, sate.findViewById(R.id.show_sate_error).getVisibility());
        heading(sensor, 40);
        assertEquals(View.GONE, sate.findViewById(R.id.show_sate_good).getVisibility());
        assertEquals(View.VISIBLE, sate.findViewById(R.id.show_sate_error).getVisibility());
    }

    /** The GL pointer turns with the phone's heading. */
    @Test
    public void glViewTurnsWithHeading() throws Exception {
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        // The device configuration then reports OpenGL ES 2.0, with the major version in the upper
        // 16 bits of reqGlEsVersion.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        Sensor sensor = orientation();
        OpenGlActivity activity = Robolectric.buildActivity(OpenGlActivity.class).setup().get();
        heading(sensor, 90.5f);
        // glRenderer on the activity and angle on Model.GLRenderer are private, so both are read
        // by reflection after the heading arrives.
        Field renderer = OpenGlActivity.class.getDeclaredField("glRenderer");
        renderer.setAccessible(true);
        Field angle = Model.GLRenderer.class.getDeclaredField("angle");
        angle.setAccessible(true);
        // The fractional 90.5 must come through as a float, within 0.001.
        assertEquals(90.5f, angle.getFloat(renderer.get(activity)), 0.001f);
    }

    /** The gesture guide steps through its pictures and closes into the main screen. */
    @Test
    public void gestureGuideStepsAndCloses() {
        FirstGestureActivity guide = Robolectric.buildActivity(FirstGestureActivity.class).setup().get();
        View single = guide.findViewById(R.id.single_click);
        // One tap on the image is expected to show the single_click picture.
        guide.findViewById(R.id.click_image).performClick();
        assertEquals(View.VISIBLE, single.getVisibility());
        guide.findViewById(R.id.all_click).performClick();
        // all_click both starts MainActivity and finishes the guide.
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
