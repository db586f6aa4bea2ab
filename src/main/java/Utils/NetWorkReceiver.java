/*
 * Reacts to system connectivity-change broadcasts by classifying the active network as Wi-Fi,
 * mobile or none, recording that class in XsSingle and logging it with a timestamp.
 * getNetWorkState does both the classification and the XsSingle update, so each connectivity
 * broadcast refreshes that shared state. Only the no-network case also posts a NetWorkError
 * MessageEvent with an empty Msg on EventBus.
 */
package Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络改变监听器
 */
public class NetWorkReceiver extends BroadcastReceiver {

    private static final String TAG = "NetWorkReceiver";

    private static final int NETWORK_NONE = -1;
    private static final int NETWORK_MOBILE = 1;
    private static final int NETWORK_WIFI = 0;

    private static long NONE_TIME = 0;
    private static long WIFI_TIME = 0;
    private static long ETHERNET_TIME = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            long time = getTime();
            int netWorkState = getNetWorkState(context);
            if (netWorkState == NETWORK_WIFI) {
                ConseLog.getInstance().error(TAG, "wifi：" + time);
            }
            if (netWorkState == NETWORK_MOBILE) {
                ConseLog.getInstance().error(TAG, "数据网络：" + time);
            }
            // A connected network of any other type, such as Ethernet, is also reported as
            // NETWORK_NONE by getNetWorkState, so it triggers the NetWorkError event as well.
            if (netWorkState == NETWORK_NONE) {
                ConseLog.getInstance().error(TAG, "无网络：" + time);
                EventBus.getDefault().post(new MessageEvent(XsEnum.NetWorkError.ordinal(), ""));
            }
        }
    }


    /**
     * 返回连接时间
     */
    public long getTime() {
        //转成时间戳
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmss", Locale.CHINA);
        String date = simpleDateFormat.format(new Date());
        return Long.valueOf(date);
    }

    /**
     * 获取网络状态
     */
    public static int getNetWorkState(Context context) {
        //得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The codes written to XsSingle differ from the returned constants: 2 for Wi-Fi, 1 for
        // mobile and 0 for everything else.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == (ConnectivityManager.TYPE_WIFI)) {
                XsSingle.getInstance().setNetState(2);
                return NETWORK_WIFI;
            } else if (activeNetworkInfo.getType() == (ConnectivityManager.TYPE_MOBILE)) {
                XsSingle.getInstance().setNetState(1);
                return NETWORK_MOBILE;
            }
        } else {
            XsSingle.getInstance().setNetState(0);
            return NETWORK_NONE;
        }
        XsSingle.getInstance().setNetState(0);
        return NETWORK_NONE;
    }
}
