/*
 * Sends emergency alarms to the platform and passes SOS events to a static list of SosListeners
 * that all instances share. The first instance constructed is kept as the stored instance, and
 * each instance keeps its own Application context. sendEmergencyAlarmByNet builds a type-1 JSON
 * body with the message and, when the fix is valid, a position block, then posts it. Only a
 * transport failure is reported back, through onSosAlarmFailed.
 */
package com.zallavo.controller.Manager;

import android.app.Application;

import com.eldevio.models.entity.protocal2_1.RMCMsg;
import com.solroria.models.EmergencyResponse;
import com.zallavo.controller.Http.Okhttp.CallBackUtil;
import com.zallavo.controller.Http.Okhttp.OkhttpUtil;
import com.zallavo.controller.Listener.SosInfoInterface.SosListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SosManager extends BaseManager {
    private static SosManager sosManager;

    /**
     * Listeners added through any instance are called by every instance, and a listener added
     * twice is called twice.
     */
    private static List<SosListener> sosListenerList = new ArrayList<SosListener>();

    private Application mAppContext;

    public SosManager(Application mAppContext){
        registerSosManager(mAppContext);
    }

    private void registerSosManager(Application mAppContext){
        if(sosManager == null){
            sosManager = this;
        }
        this.mAppContext = mAppContext;
    }

    /**平台确认Sos回复**/
    @Override
    public void onPlatEmergnConfirm(EmergencyResponse response){
    }

    private void callbackSosPlatformMsg(EmergencyResponse msg){
        for (SosListener sosListener : sosListenerList) {
            sosListener.onSosPlatformMsgConfirm(msg);
        }
    }

    /**
     * Public, so other code can push an upload count to every listener.
     */
    public void callbackSosUploadNum(int num){
        for (SosListener sosListener : sosListenerList) {
            sosListener.onSosUploadNum(num);
        }
    }

    public void sendEmergencyAlarm(String senderIc, String message, String serialNum, String posData, RMCMsg rmcMsg){
    }

    public void sendEmergencyAlarmByNet(String senderIc, String message, RMCMsg rmcMsg){
        String url = baseUrl + "/api/plat/biz/upData";

        //Post数据样式
        JSONObject jsonData = new JSONObject();//最外层object
        JSONObject jsonDataData = new JSONObject();//data层object
        JSONObject dataPos = new JSONObject();//pos层object
        Date now = new Date();  //现在时间
        try {
            // Body shape: {type:1, cust_sender_ic, data:{content, is_contain_pos, pos}}. pos is
            // present only when is_contain_pos is 1.
            jsonData.put("type", 1);
            jsonData.put("cust_sender_ic", senderIc);
            jsonDataData.put("content", message);
            if (rmcMsg.getDWstaus()){   //DWstaus为1，代表有卫星，且位置正常解算
                jsonDataData.put("is_contain_pos", 1);
                dataPos.put("lng", rmcMsg.getLongitude() + "");
                dataPos.put("lat", rmcMsg.getLatitude() + "");
                // The direction flags are 1 for E or N and 0 for any other letter.
                dataPos.put("lngDir", rmcMsg.getLongOrin().equals("E")? 1 : 0);   //应为整型
                dataPos.put("latDir", rmcMsg.getLatiOrin().equals("N")? 1 : 0);   //应为整型
                dataPos.put("locationHight", rmcMsg.getHeight());
                dataPos.put("dir", rmcMsg.getDirection());
                // The device clock at the moment the body is built, in seconds, rather than a time
                // read from rmcMsg; for example, 1234567 ms gives 1234.
                dataPos.put("postime", now.getTime() / 1000);
                jsonDataData.put("pos", dataPos);
            }else {
                jsonDataData.put("is_contain_pos", 0);
            }
            jsonData.put("data", jsonDataData);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A failed request is told to the listeners; the reply itself is not read.
        OkhttpUtil.okHttpPostJson(url, jsonData.toString(), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Each listener receives the same exception object.
                for (SosListener sosListener : sosListenerList) {
                    sosListener.onSosAlarmFailed(e);
                }
            }

            @Override
            public void onResponse(String response) {

            }
        });   //发送网络请求
    }

    public void setSosListener(SosListener sosListener) {
        sosListenerList.add(sosListener);
    }

    public void removeSosListener(SosListener sosListener) {
        sosListenerList.remove(sosListener);
    }

}
