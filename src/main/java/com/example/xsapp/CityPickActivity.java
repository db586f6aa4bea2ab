/*
 * Runs a three-level province, city and district picker built from the bundled city.json asset,
 * and passes the chosen district's code to WeaTherSelectActivity. initView clears the lists and
 * starts a worker thread that reads and parses the JSON with Gson. It installs the province
 * adapter on the still-empty provinces list. When parsing yields provinces, the worker appends
 * them and sends message 0, and the handler refreshes the adapter. Each CityAdapter click callback
 * swaps the RecyclerView to a new adapter for the next level, tagged 1, 2 or 3, until a district
 * click launches the next screen.
 */
package com.example.xsapp;

import Adapter.CityAdapter;

import CustomView.CatchLMView;

import Model.CityRoot;

import Utils.ConseLog;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.xsapp.databinding.ActivityCpBinding;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CityPickActivity extends BaseActivity<ViewBinding> implements CityAdapter.onItemClick {
    ActivityCpBinding cpBinding;
    /**
     * ReadNativeJson fills this list on the worker thread, and it only reaches the screen after
     * the handler's message 0 refresh.
     */
    List<CityRoot.Provinces> provinces = new ArrayList<>();
    List<CityRoot.Citys> citys = new ArrayList<>();
    List<CityRoot.Districts> districts = new ArrayList<>();
    CityAdapter<CityRoot.Provinces> provincesAdapter;
    CityAdapter<CityRoot.Citys> cityAdapter;
    CityAdapter<CityRoot.Districts> districtsAdapter;

    @Override
    protected ViewBinding getViewBinding() {
        cpBinding = ActivityCpBinding.inflate(getLayoutInflater());
        return cpBinding;
    }

    @Override
    protected void initView() {
        super.initView();
        provinces.clear();
        citys.clear();
        districts.clear();
        // The asset is read and parsed off the main thread; the UI learns of the result only
        // through the handler below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReadNativeJson();
            }
        }).start();
        cpBinding.backSelectcity.setOnClickListener(v -> {
            finish();
        });
        cpBinding.confirmCity.setOnClickListener(v -> {
        });
        CatchLMView lmView=new CatchLMView(this);
        lmView.setOrientation(RecyclerView.VERTICAL);
        cpBinding.cityRv.setLayoutManager(lmView);
        // The adapter starts on the same list object that ReadNativeJson fills later, with level 1
        // for provinces.
        provincesAdapter = new CityAdapter<>(CityPickActivity.this, getProvinceData(), 1);
        provincesAdapter.setOnItemClick_(this);
        cpBinding.cityRv.setAdapter(provincesAdapter);
    }

    private List<CityRoot.Provinces> getProvinceData() {
        return provinces;
    }

    private void ReadNativeJson() {
        try {
            InputStream is = getAssets().open("city.json");
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String jsonLine = "";
            // Lines are joined without newlines, which Gson accepts for JSON because line breaks
            // there are only whitespace.
            while ((jsonLine=br.readLine())!=null){
                builder.append(jsonLine);
            }
            br.close();
            isr.close();
            CityRoot cityRoot = new Gson().fromJson(builder.toString(), CityRoot.class);
            // A null parse or an empty province list sends no message, so the list stays blank. If
            // getProvinces() returns null, the size call throws inside the try and the error is
            // only printed.
            if (cityRoot != null) {
                if (cityRoot.getProvinces().size() != 0) {
                    provinces.addAll(cityRoot.getProvinces());
                    handler.sendEmptyMessage(0);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemViewCityClick(List<CityRoot.Citys> citys_) {
        if (citys_ != null) {
            if (provincesAdapter != null) {
                // Empties the province list that provincesAdapter shares before switching, so the
                // province level shows nothing if it is displayed again. The clicked province's
                // city list becomes the new adapter's data.
                provinces.clear();
                provincesAdapter.setDatas(provinces);
                cityAdapter = new CityAdapter<>(CityPickActivity.this, citys_, 2);
                cityAdapter.setOnItemClick_(this);
                cpBinding.cityRv.setAdapter(cityAdapter);
            }
        }
    }

    @Override
    public void onItemViewStreetClick(List<CityRoot.Districts> districts_) {
        if (districts_ != null) {
            if (cityAdapter!=null){
                citys.clear();
                cityAdapter.setDatas(citys);
                districtsAdapter=new CityAdapter<>(CityPickActivity.this,districts_,3);
                districtsAdapter.setOnItemClick_(this);
                cpBinding.cityRv.setAdapter(districtsAdapter);
            }
        }
    }

    @Override
    public void onItemViewOverClick(int ad_code, String name) {
        // Only the district code travels on, under the key "adcode". Finishing means back from the
        // weather screen skips this picker.
        Intent intent=new Intent(this, WeaTherSelectActivity.class);
        intent.putExtra("adcode",ad_code);
        startActivity(intent);
        finish();
    }

    /**
     * The activity's fields are set up on the main thread, so this handler uses the main looper
     * and the runOnUiThread below runs at once.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (provincesAdapter != null) {
                            ConseLog.getInstance().error("province = " + provinces.size());
                            provincesAdapter.setDatas(provinces);
                        }
                    }
                });
            }
        }
    };
}
