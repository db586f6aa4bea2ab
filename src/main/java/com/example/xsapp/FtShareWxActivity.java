/*
 * Builds a share page for one recorded footprint track, chosen by the "ftid" extra. initView loads
 * the matching FootPrintMark for the current owner and fills the header with time, length,
 * duration, average speed, and start and end streets and coordinates. It passes the result list to
 * HsFtAdapter. It also asks for fine location and registers GPS with the app-wide LocationManager;
 * onRequestPermissionsResult loops back into requestLocation when permission is granted. The
 * download icon copies drawCacheLayout into firstmap, while mergeBitmap and getMyView build an
 * overlaid bitmap and a marker view.
 */
package com.example.xsapp;

import Adapter.HsFtAdapter;

import CustomView.CatchLMView;
import CustomView.NormalDialog;

import DataBase.CurrentUser;
import DataBase.FootPrintMark;

import Utils.XsSingle;
import Utils.XsUtils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.XsApplication;

import com.example.xsapp.databinding.ActivityFtsBinding;
import com.zallavo.controller.Manager.LocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

public class FtShareWxActivity extends BaseActivity<ViewBinding> {
    ActivityFtsBinding ftsBinding;
    /**
     * Stays -1 when the extra is missing, and that id is queried as the string "-1".
     */
    long ft_id = -1;

    HsFtAdapter hsFtAdapter;
    private LocationManager locationmanager;

    @Override
    protected ViewBinding getViewBinding() {
        ftsBinding = ActivityFtsBinding.inflate(getLayoutInflater());
        return ftsBinding;
    }

    /**
     * This code links the request made from the dialog to the check in onRequestPermissionsResult.
     */
    private static int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // requestLocation checks this reference for null before every registerGps call.
         locationmanager= XsApplication.getInstance().getLocationManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initView() {
        super.initView();
        ft_id = getIntent().getLongExtra("ftid", -1);
        ftsBinding.finishFts.setOnClickListener(v -> {
            finish();
        });
        CatchLMView lmView = new CatchLMView(FtShareWxActivity.this);
        lmView.setOrientation(RecyclerView.VERTICAL);
        ftsBinding.ftsRv.setLayoutManager(lmView);
        // getOneFootPrintData also writes the header text views as a side effect, so it needs the
        // binding to be in place.
        hsFtAdapter = new HsFtAdapter(FtShareWxActivity.this, getOneFootPrintData(ft_id));
        ftsBinding.ftsRv.setAdapter(hsFtAdapter);
        // Looks up the CurrentUser row with id 1. The default avatar is set only when that row is
        // absent, and nothing changes here when it exists.
        CurrentUser currentUser = LitePal.find(CurrentUser.class, 1L);
        if (currentUser == null) {
            ftsBinding.headCv.setBackgroundResource(R.drawable.mineavatar_icon);
        }
        ftsBinding.downloadIv.setOnClickListener(v -> {
            //截屏
            screenshotView();
        });
        ftsBinding.pyqShareIv.setOnClickListener(v -> {
        });
        ftsBinding.wxShareIv.setOnClickListener(v -> {
        });
        requestLocation();
    }


    /**
     * 请求定位
     */
    private void requestLocation() {
        try {
            if (ContextCompat.checkSelfPermission(FtShareWxActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(FtShareWxActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (locationmanager != null) {
                        locationmanager.registerGps(FtShareWxActivity.this);
                    }
                } else {
                    // When no rationale is due, a dialog the user cannot dismiss explains the need
                    // first, and the system request is made only from its confirm button.
                    NormalDialog dialog = new NormalDialog(FtShareWxActivity.this);
                    dialog.setTitle("允许访问位置");
                    dialog.setContent("\"北三信使\"使用你的位置使用APP时允许进入下一个提示xx需要开启定位功能保持定位，并且只用于记录轨迹路线");
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.setOnSureClickListener_(new NormalDialog.onSureClickListener() {
                        @Override
                        public void SureClick() {
                            ActivityCompat.requestPermissions(FtShareWxActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
                        }
                    });
                }
            } else {
                if (locationmanager != null) {
                    locationmanager.registerGps(FtShareWxActivity.this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 位置权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is now granted, so this second pass takes the granted branch and
                // registers GPS.
                requestLocation();
            } else {
                showToast("由于您禁止了部分权限可能导致功能异常");
            }
        }
    }

    Bitmap firstmap;

    private Bitmap mergeBitmap(Bitmap last, Bitmap next) {
        // The output takes last's size; next is drawn at an offset from XsUtils.Dp2Px of 50 across
        // and 10 down, and any part past last's edges is clipped.
        Bitmap merge = Bitmap.createBitmap(last.getWidth(), last.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merge);
        // An identity Matrix draws last at the origin, unscaled.
        canvas.drawBitmap(last, new Matrix(), null);
        canvas.drawBitmap(next, XsUtils.Dp2Px(FtShareWxActivity.this, 50.0F), XsUtils.Dp2Px(FtShareWxActivity.this, 10.0F), null);
        return merge;
    }

    private void screenshotView() {
        View decorView = ftsBinding.drawCacheLayout;
        // The drawing cache must be enabled and built before getDrawingCache returns the view's
        // pixels. It can return null for a view that has not been laid out yet.
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        firstmap = Bitmap.createBitmap(decorView.getDrawingCache());
    }

    /**
     * 自定义标点
     */
    protected View getMyView(int isend) {
        // isend 0 gives the pin, 1 gives the end icon, and any other value keeps whatever the
        // layout sets.
        View markview = View.inflate(this, R.layout.layout_mark, null);
        ImageView imageView = markview.findViewById(R.id.imageView1);
        if (isend == 0) {
            imageView.setBackgroundResource(R.drawable.pin);
        }
        if (isend == 1) {
            imageView.setBackgroundResource(R.drawable.mine_locusend_icon);
        }
        return markview;
    }

    private List<FootPrintMark> getOneFootPrintData(long id) {
        List<FootPrintMark> footPrintMarks = new ArrayList<>();
        // Both owner and id are bound as strings; an id with no matching row gives an empty list.
        footPrintMarks = LitePal.where("owner = ? and id = ?", XsSingle.getInstance().getOwnerUserName(), String.valueOf(id)).find(FootPrintMark.class);
        // With no match, the header views keep their layout text and the adapter gets an empty
        // list.
        if (footPrintMarks.size() == 0) return footPrintMarks;
        FootPrintMark footPrintMark = footPrintMarks.get(0);
        ftsBinding.shareUserTv.setText(XsSingle.getInstance().getOwnerUserName());
        ftsBinding.shareTimeTv.setText(XsUtils.GetTime(footPrintMark.getStartTime()));
        ftsBinding.shareLengthTv.setText(String.valueOf(footPrintMark.getLength()));
        ftsBinding.useTime.setText(XsUtils.GetTakeTimeForShare(footPrintMark.getStartTime(), footPrintMark.getEndTime()));
        ftsBinding.avdSpeed.setText(XsUtils.GetAvdSpeed(footPrintMark.getStartTime(), footPrintMark.getEndTime(), footPrintMark.getLength()));
        ftsBinding.streetstart1.setText(footPrintMark.getStartStreet());
        // N is appended to each latitude and E to each longitude after XsUtils.changeToDFM formats
        // it, whatever the value.
        ftsBinding.startLat1.setText(String.format(Locale.getDefault(), "%sN", XsUtils.changeToDFM(footPrintMark.getStartLat())));
        ftsBinding.startLng1.setText(String.format(Locale.getDefault(), "%sE", XsUtils.changeToDFM(footPrintMark.getStartLng())));
        ftsBinding.streetend1.setText(footPrintMark.getEndStreet());
        ftsBinding.endLat1.setText(String.format(Locale.getDefault(), "%sN", XsUtils.changeToDFM(footPrintMark.getEndLat())));
        ftsBinding.endLng1.setText(String.format(Locale.getDefault(), "%sE", XsUtils.changeToDFM(footPrintMark.getEndLng())));
        return footPrintMarks;
    }
}
