/*
 * Runs the app's home screen: it asks for location permission, shows the Bluetooth device's card
 * and battery state, rotates a banner strip, and gates the SOS and report-safe buttons.
 * onViewCreated takes the location and device managers from the application singleton and fills
 * bannerList. onResume then requests location, refreshes device info if connected, and starts the
 * banner timer. onPause, hiding and onDestroy stop the timer. onEventMsg updates the card, battery
 * and connection views on the UI thread as messages arrive.
 */
package BrariVik;

import Adapter.CustomPageAdapter;

import CustomView.AuthDialog;
import CustomView.Banner;

import DataBase.SOSContact;

import Utils.ConseLog;
import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsSingle;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.XsApplication;

import com.example.xsapp.DeviceBTActivity;
import com.example.xsapp.NewMsgActivity;
import com.example.xsapp.RecordFtActivity;
import com.example.xsapp.SearchSateActivity;
import com.example.xsapp.UpdateSOSContactActivity;
import com.example.xsapp.WeaTherDetailsActivity;
import com.example.xsapp.databinding.FragmentHomeBinding;
import com.qxwz.xsapp.R;
import com.zallavo.controller.Manager.DeviceManager;
import com.zallavo.controller.Manager.LocationManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class HomeFragment extends BaseFragment<ViewBinding>
{
	/**
	 * Request code sent with each permission request and matched in onRequestPermissionsResult to
	 * pick out the location result.
	 */
	private static int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
	/**
	 * Never reset, so the rationale branch of requestLocation asks at most once per fragment
	 * instance.
	 */
	private boolean rationaleAsked;
	private LocationManager locationmanager;
	FragmentHomeBinding      homeBinding;
	CustomPageAdapter        banneradapter;	//轮播图适配器
	List<Banner>             bannerList  = new ArrayList<>();//轮播图数据
	/**
	 * Delay in milliseconds, used both for the first post in onResume and for each repost inside
	 * runnable.
	 */
	int                      bannerTime  = 5000;//轮播时间
	private DeviceManager    deviceManager; //ble工具类
	
	@Override
	protected ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container)
	{
		// Inflates with the fragment's own inflater and no container. The typed binding is kept so
		// later code can reach views without casting.
		homeBinding = FragmentHomeBinding.inflate(getLayoutInflater());
		return homeBinding;
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		locationmanager = XsApplication.getInstance().getLocationManager();
		deviceManager = XsApplication.getInstance().getDeviceManager();
		// Fills bannerList before onResume builds the adapter from it.
		getPageData();
	}
	
	private void requestLocation()
	{
		try
		{
			// The whole check sits in a try block, so any exception is printed and requestLocation
			// returns without registering GPS rather than failing the resume.
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			{
				// When a rationale should be shown, the permission is requested once more, so a
				// second denial is not asked again on every resume; GPS is only registered once it
				// has been granted.
				if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
				{
					if (!rationaleAsked)
					{
						rationaleAsked = true;
						ActivityCompat.requestPermissions(getActivity(), new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
					}
				} else
				{
					ActivityCompat.requestPermissions(getActivity(), new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
				}
			} else
			{
				// This branch runs on every resume while permission is held, so registerGps is
				// called repeatedly.
				if (locationmanager != null)
				{
					locationmanager.registerGps(getActivity());
				}
				init_loc();
			}
		} catch (Exception es)
		{
			es.printStackTrace();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION)
		{
			// An empty grantResults, as when the dialog is dismissed, counts as a denial and shows
			// the toast. A grant calls requestLocation again, which now takes the granted branch
			// and registers GPS.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				requestLocation();
			} else
			{
				showToast("由于您禁止了部分权限可能导致功能异常");
			}
		}
	}
	
	@Override
	protected void initView(View view)
	{
		super.initView(view);
		homeBinding.homeTrackRecordIv.setOnClickListener(v -> {
			Intent intent = new Intent(getActivity(), RecordFtActivity.class);
			startActivity(intent);
		});
		//查看态势
		homeBinding.homeStallerIv.setOnClickListener(v -> {
			Intent ey = new Intent(getActivity(), SearchSateActivity.class);
			// Opens the situation search with type 0 and an empty content string.
			ey.putExtra("type", 0);
			ey.putExtra("content", "");
			startActivity(ey);
		});
		
		//连接蓝牙
		homeBinding.connectBt.setOnClickListener(v -> {
			Intent et = new Intent(getActivity(), DeviceBTActivity.class);
			startActivity(et);
		});
		
		//刷新天气
		homeBinding.weatherHomeRefreshIv.setOnClickListener(v -> {
		
		});
		//跳转详细天气
		homeBinding.intentWeather.setOnClickListener(v -> {
			Intent et = new Intent(getActivity(), WeaTherDetailsActivity.class);
			startActivity(et);
		});
		
		//SOS按钮
		homeBinding.homeSosIv.setOnClickListener(v -> {
			
			//判断是否设置了联系人
			if (CheckContact(1) == false)
			{
				return;
			}
			
			//判断蓝牙是否连接
			if (CheckBt(1) == false)
			{
				return;
			}
			
			// Checks run in order: contacts, then Bluetooth, then location. The first failure
			// shows its own dialog or toast and stops the tap, so at most one prompt appears. A
			// latitude or longitude of exactly 0 is treated as having no fix.
			if (XsSingle.getInstance().getLat() == 0 || XsSingle.getInstance().getLon() == 0)
			{
				showToast("未获取到位置信息");
				return;
			}
			// Type 1 opens the message screen for SOS; the report-safe button below passes type 2
			// after the same three checks.
			Intent ey = new Intent(getActivity(), NewMsgActivity.class);
			ey.putExtra("type", 1);
			startActivity(ey);
		});
		//报平安按钮
		homeBinding.homeSaveIv.setOnClickListener(v -> {
			//判断是否设置了联系人
			if (CheckContact(2) == false)
			{
				return;
			}
			
			//判断蓝牙是否连接
			if (CheckBt(2) == false)
			{
				return;
			}
			
			if (XsSingle.getInstance().getLat() == 0 || XsSingle.getInstance().getLon() == 0)
			{
				showToast("未获取到位置信息");
				return;
			}
			Intent ey = new Intent(getActivity(), NewMsgActivity.class);
			ey.putExtra("type", 2);
			startActivity(ey);
		});
	}
	
	//判断联系人设置   1 sos  2 报平安
	private boolean CheckContact(int type)
	{
		// Looks up contacts whose owner column equals the current username. An empty result shows
		// a dialog and returns false at once, without waiting for the user's answer.
		List<SOSContact> contactList = LitePal.where("owner = ?", XsSingle.getInstance().getOwnerUserName()).find(SOSContact.class);
		if (contactList.size() == 0)
		{
			AuthDialog authDialog = new AuthDialog(getActivity());
			authDialog.setTitle("温馨提示");
			if(type==1){
				authDialog.setContent("重要联系人未添加,无法进行一键SOS.");
			}else{
				authDialog.setContent("重要联系人未添加,无法进行一键报平安.");
			}

			authDialog.setBtnText("前往设置");
			authDialog.setCancelable(false);
			authDialog.show();
			// doClick is the path that opens the contact editor; SureClick does nothing, so the
			// dialog only leads to navigation.
			authDialog.setOnSureClickListener_(new AuthDialog.onSureClickListener()
			{
				//前往设置
				@Override
				public void doClick(String content)
				{
					Intent spt = new Intent(getActivity(), UpdateSOSContactActivity.class);
					startActivity(spt);
				}
				
				@Override
				public void SureClick()
				{
				
				}
			});
			return false;
		}
		return true;
	}
	
	//蓝牙是否连接 type 1 sos  2 报平安
	private boolean CheckBt(int type)
	{
		// Mirrors CheckContact but gates on the live BLE connection and sends the user to
		// DeviceBTActivity instead.
		if (!deviceManager.ifBleConnected())
		{
			AuthDialog authDialog = new AuthDialog(getActivity());
			authDialog.setTitle("温馨提示");
			
			if(type==1){
				authDialog.setContent("蓝牙未连接,无法进行一键SOS.");
			}else{
				authDialog.setContent("蓝牙未连接,无法进行一键报平安.");
			}

			authDialog.setBtnText("前往设置");
			authDialog.setCancelable(false);
			authDialog.show();
			authDialog.setOnSureClickListener_(new AuthDialog.onSureClickListener()
			{
				//前往设置
				@Override
				public void doClick(String content)
				{
					Intent spt = new Intent(getActivity(), DeviceBTActivity.class);
					startActivity(spt);
				}
				
				@Override
				public void SureClick()
				{
				
				}
			});
			return false;
		}
		return true;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		requestLocation();
		
		if (deviceManager != null && deviceManager.ifBleConnected())
		{
			if (deviceManager != null)
			{
				// Asks the connected device for fresh card info and battery level each time the
				// page resumes.
				deviceManager.requestIcNewInfo();
				deviceManager.requestBatteryNum();
			}
		}
		
		// A positive record time means a track record is running, so the tick restarts from the
		// stored time.
		if (XsSingle.getInstance().getRecord_Time() > 0)//记录正在运行
		{
			StartTick(XsSingle.getInstance().getRecord_Time());
		}
		
		//用户名更新
		homeBinding.userNameTvHome.setText(XsSingle.getInstance().getOwnerUserName());
		
		//轮播
		if (banneradapter == null)
		{
			banneradapter = new CustomPageAdapter(getActivity(), bannerList);
		}
		homeBinding.viewpager.setAdapter(banneradapter);
		handler.postDelayed(runnable, bannerTime);
		homeBinding.indicator.setNumber(bannerList.size());
		homeBinding.indicator.slidingIndicatorShow();
		// Swiping drives the same indicator method the timer uses, with the scroll offset v, and
		// shows the caption of page i.
		homeBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			
			@Override
			public void onPageScrolled(int i, float v, int i1)
			{
				homeBinding.indicator.setViewLayoutParams(i, v);
				homeBinding.tvVp.setText(bannerList.get(i).getTitle());
			}
			
			@Override
			public void onPageSelected(int i)
			{
			
			}
			
			@Override
			public void onPageScrollStateChanged(int i)
			{
			
			}
		});
	}
	
	
	/**
	 * The no-argument constructor binds this handler to the looper of the thread that builds the
	 * fragment, so runnable runs on that thread.
	 */
	final Handler  handler  = new Handler();
	final Runnable runnable = new Runnable()
	{
		@Override
		public void run()
		{
			if (homeBinding.viewpager != null)
			{
				// Wraps to the first page: with 3 banners, item 2 gives (2 + 1) % 3 = 0. The jump
				// is made without animation, and the indicator is set at a small fixed offset of
				// 0.02.
				int index = (homeBinding.viewpager.getCurrentItem() + 1) % banneradapter.getCount();
				homeBinding.viewpager.setCurrentItem(index, false);
				homeBinding.indicator.setViewLayoutParams(index, (float) 0.02);
				homeBinding.tvVp.setText(bannerList.get(index).getTitle());
			}
			
			// Reposts itself, so the banner keeps cycling until removeCallbacks runs in onPause,
			// on hiding, or in onDestroy.
			handler.postDelayed(this, bannerTime);
		}
	};
	
	
	private void getPageData()
	{
		// Adds three placeholder banners with titles ending in 0, 1 and 2. The list is only
		// appended to, so each call adds three more entries.
		for (int i = 0; i < 3; i++)
		{
			Banner banner = new Banner();
			banner.setTitle("探索无限可能" + i);
			bannerList.add(banner);
		}
		getPageDataUrl();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		handler.removeCallbacks(runnable);
		// Passing a null token removes every pending callback and message on this handler, not
		// only runnable.
		handler.removeCallbacksAndMessages(null);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		handler.removeCallbacks(runnable);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// The isAdded check skips both paths once the fragment is detached. Showing repeats the
		// device refresh from onResume and restarts the banner timer.
		if (isAdded())
		{
			if (isHidden())
			{
				ConseLog.getInstance().error("home_ishide");
				handler.removeCallbacks(runnable);
			} else
			{
				
				if (deviceManager != null && deviceManager.ifBleConnected())
				{
					
					if (deviceManager != null)
					{
						deviceManager.requestIcNewInfo();
						deviceManager.requestBatteryNum();
					}
				}
				
				ConseLog.getInstance().error("home_isshow");
				handler.postDelayed(runnable, bannerTime);
			}
		}
		
	}
	
	@Override
	public void onEventMsg(MessageEvent event)
	{
		super.onEventMsg(event);
		
		//获取到星卡
		if (event.Type == XsEnum.bdcardinfo.ordinal())
		{
			// Events may arrive off the main thread, so views are changed through runOnUiThread.
			// The update is skipped when no activity is attached.
			if(getActivity()!=null){
				getActivity().runOnUiThread(() -> {
					homeBinding.bdCardTv.setText(XsSingle.getInstance().getBdcard());
					homeBinding.homeBtStateIv.setBackgroundResource(R.drawable.home_bluetoothyes_icon);
				});
			}
			
		}
		
		if (event.Type == XsEnum.bdpower.ordinal())
		{
			if(getActivity()!=null){
				getActivity().runOnUiThread(() -> {
					homeBinding.btPowerTv.setText(event.getMsg() + "%");
					homeBinding.batterview.setVisibility(View.VISIBLE);
					// The message carries the percentage as text; a non-numeric message makes
					// parseInt throw NumberFormatException.
					homeBinding.batterview.setBattery(Integer.parseInt(event.getMsg()));
				});
			}
			
		}
		
		// On disconnect, the card and power text reset to "--". The battery view is set INVISIBLE
		// rather than GONE, so it keeps its layout space.
		if (event.Type == XsEnum.btdisconnect.ordinal())
		{
			if(getActivity()!=null){
				getActivity().runOnUiThread(() -> {
					homeBinding.bdCardTv.setText("--");
					homeBinding.homeBtStateIv.setBackgroundResource(R.drawable.home_bluetoothno_icon);
					homeBinding.btPowerTv.setText("--");
					homeBinding.batterview.setVisibility(View.INVISIBLE);
				});
			}
		}
		
		if (event.Type == XsEnum.DeviceType.ordinal())
		{
		
		}
	}
	
	private void getPageDataUrl()
	{
	}
	
	private void init_loc()
	{

	}
}
