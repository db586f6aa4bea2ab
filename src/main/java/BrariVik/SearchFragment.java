/*
 * Shows an orientation-sensor reading on stallerview, a custom gauge. Each sensor event sets the
 * needle to the rounded azimuth, turns the arc to match, and switches the top text, color, icon
 * and sign between a good state and a bad state. The listener is registered in onResume and when
 * the fragment is shown, and removed in onPause and when it is hidden, because show and hide do
 * not pass through onPause or onResume.
 */
package BrariVik;

import Utils.ConseLog;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.FragmentSearchBinding;
import com.qxwz.xsapp.R;

public class SearchFragment extends BaseFragment<ViewBinding> implements SensorEventListener {
    FragmentSearchBinding searchBinding;

    @Override
    protected ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept in a field because onSensorChanged writes to stallerview through it.
        searchBinding = FragmentSearchBinding.inflate(getLayoutInflater());
        return searchBinding;
    }

    private SensorManager sManager;
    private Sensor mSensorOrientation;
    float dircation;
    public void onSensorChanged(SensorEvent event) {
        // Rounds to two decimals: 123.456 × 100 = 12345.6, round gives 12346, and ÷ 100 gives
        // 123.46.
        dircation=Math.round(event.values[0]*100)/(float)100.0;
        Ele=Math.round(event.values[1]*100)/(float)100.0;
        ConseLog.getInstance().error("TAG","onSensorChanged:="+dircation);
        // 50 + d − 2d is 50 − d, so the arc start moves against the needle; for d = 150 it starts
        // at −100 with a 50-degree sweep.
        searchBinding.stallerview.setStartAngle(50+dircation-dircation*2);
        searchBinding.stallerview.setSweepAngle(50);
        // The good range is 135 to 191 inclusive: 191 is good, while 191.01 and 134.99 are not.
        if(dircation>191||dircation<135){
            searchBinding.stallerview.setTopText("当前对星角度差");
            searchBinding.stallerview.setTopTextColor(Color.rgb(255,141,26));
            searchBinding.stallerview.setResid_top(R.drawable.satellite_icon_orangin);
            searchBinding.stallerview.setSign(false);
        }else{
            searchBinding.stallerview.setTopText("当前对星角度好");
            searchBinding.stallerview.setTopTextColor(Color.rgb(96,196,24));
            searchBinding.stallerview.setResid_top(R.drawable.satellite_icon);
            searchBinding.stallerview.setSign(true);
        }
        searchBinding.stallerview.setNeedleAngle(dircation);
        // The setters above only store values; UpdateView is called last so the gauge redraws with
        // all of them at once.
        searchBinding.stallerview.UpdateView();

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    float Ele;

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered on each resume; onPause unregisters it.
        sManager = (SensorManager) (getActivity().getSystemService(Context.SENSOR_SERVICE));
        mSensorOrientation = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sManager.registerListener(this,
                mSensorOrientation, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // This also runs for a fragment that is already resumed, which onResume does not cover.
        super.onHiddenChanged(hidden);//调用父类的完成显示和隐藏
        if (isHidden()) {
            if(sManager!=null){
                sManager.unregisterListener(this);
            }
        }else{
            // Showing again looks up the manager and sensor afresh before registering.
            sManager = (SensorManager) (getActivity().getSystemService(Context.SENSOR_SERVICE));
            mSensorOrientation = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            sManager.registerListener(this,
                    mSensorOrientation, SensorManager.SENSOR_DELAY_UI);
        }
    }


    @Override
    public void onPause() {
        // Unregistering here stops sensor callbacks while the fragment is not in front; the null
        // check covers a pause before any registration.
        super.onPause();
        if(sManager!=null){
            sManager.unregisterListener(this);
        }
    }

}
