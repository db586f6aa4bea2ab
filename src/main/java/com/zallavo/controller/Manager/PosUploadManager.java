/*
 * Gathers position-upload events and passes them to a static list of PosUploadListeners that all
 * instances share. The first instance constructed becomes the stored instance and adds itself to
 * PosUpFkiCheckService's confirm-listener list. Upload confirmations therefore arrive through
 * FkiPosUploadConfirmNum and are passed on as already-uploaded counts. sendPosUploadMsgByNet
 * builds a JSON body from RMCMsg fixes, posts it through OkhttpUtil and logs the outcome.
 */
package com.zallavo.controller.Manager;

import android.util.Log;

import com.eldevio.models.entity.protocal2_1.RMCMsg;
import com.zallavo.controller.Http.Entity.ResponseObj;
import com.zallavo.controller.Http.Okhttp.CallBackUtil;
import com.zallavo.controller.Http.Okhttp.OkhttpUtil;
import com.zallavo.controller.Listener.PosUpInfoInterface.PosUploadListener;
import com.zallavo.controller.Service.PosUpFkiCheckService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosUploadManager extends BaseManager implements PosUpFkiCheckService.FkiPosUploadConfirmListener {
    private static PosUploadManager posUploadManager;

    private static List<PosUploadListener> posUploadListenerList = new ArrayList<PosUploadListener>();

    public PosUploadManager(){
        registerPosUpdateManger();
    }

    private void registerPosUpdateManger(){
        // Only one instance is ever added to the service's list, so each confirmation is passed on
        // once. Listeners added through later instances still receive it, because the listener
        // list is static.
        if(posUploadManager == null){
            posUploadManager = this;
            PosUpFkiCheckService.fkiPosUploadConfirmListener.add(this);   //将该类添加到Fki回调
        }
    }

    public void setPosUpdateListener(PosUploadListener PosUpdateListener) {
        // A listener added twice is called twice per event.
        posUploadListenerList.add(PosUpdateListener);
    }

    public void removePosUpdateListener(PosUploadListener PosUpdateListener) {
        posUploadListenerList.remove(PosUpdateListener);
    }

    @Deprecated
    public void callbackPosMsg(String posData){
        for (PosUploadListener posUploadListener : posUploadListenerList) {
            posUploadListener.onPositionMsgAssembled(posData);  //返回客户自组装的RMC消息
        }
    }

    public void callbackPosMsg(List<RMCMsg> posDatas){
        for (PosUploadListener posUploadListener : posUploadListenerList) {
            posUploadListener.onPositionMsgAssembled(posDatas);  //返回客户自组装的RMC消息
        }
    }

    public void callbackPosUploadNum(int posSum){
        for (PosUploadListener posUploadListener : posUploadListenerList) {
            posUploadListener.onPositionUploadSumNum(posSum);  //由Fki回调- -Fki收到的上报个数
        }
    }

    public void callbackPosUploadAlreadyNum(int posAlreadySum){
        for (PosUploadListener posUploadListener : posUploadListenerList) {
            posUploadListener.onPositionAlreadyUploadNum(posAlreadySum);  //由Fki回调- -Fki已近上传个数
        }
    }

    public void callbackPosUploadTime(String dateTime){
        for (PosUploadListener posUploadListener : posUploadListenerList) {
            posUploadListener.onPositionUploadTime(dateTime);  //回调位置上传时间
        }
    }

    public void sendPosUploadMsg(String senderIc, List<RMCMsg> posDatas){
        startFreqCal();   //频度统计器
    }

    /**通过网络上传位置信息**/
    public void sendPosUploadMsgByNet(String senderIc, List<RMCMsg> posDatas){
        String url = baseUrl + "/api/plat/biz/upData";  //配置上传地址

        //Post数据样式
        JSONObject jsonData = new JSONObject();//最外层object
        JSONObject jsonDataData = new JSONObject();//data层object
        JSONArray jsonDataDataPosArray = new JSONArray();//data-pos层Array
        try {
            jsonData.put("type", 3);   //总消息类型
            jsonData.put("cust_sender_ic", senderIc);   //用户ic
            // An empty list still posts a body with an empty pos array.
            int posSize = posDatas.size();
            for(int i = 0; i < posSize; i++){
                JSONObject position = new JSONObject();  //pos层object
                RMCMsg rmcMsg = posDatas.get(i);
                // Fixes whose getDWstaus is false are skipped, so the array can be shorter than
                // posDatas.
                if(rmcMsg.getDWstaus()) { //如果dwstaus不正确（0）则没有位置信息
                    // Coordinates are sent as strings built by concatenation. The direction flags
                    // are 1 for E or N and 0 for anything else.
                    position.put("lng", rmcMsg.getLongitude() + "");
                    position.put("lat", rmcMsg.getLatitude() + "");
                    position.put("lngDir", rmcMsg.getLongOrin().equals("E") ? 1 : 0);
                    position.put("latDir", rmcMsg.getLatiOrin().equals("N")? 1 : 0);
                    position.put("locationHight", rmcMsg.getHeight());
                    position.put("dir", rmcMsg.getDirection());
                    // Integer division turns milliseconds into whole seconds; for example,
                    // 12345678 becomes 12345.
                    position.put("postime", rmcMsg.getBjTimeStamp() / 1000L);
                    jsonDataDataPosArray.put(position);
                }
            }
            jsonDataData.put("pos", jsonDataDataPosArray);
            jsonData.put("data", jsonDataData);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.v("FDBDTestLog", jsonData.toString());
        // The callback only logs. Listeners are not told whether this post succeeded or failed.
        OkhttpUtil.okHttpPostJson(url, jsonData.toString(), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.v("FDBDTestLog", "收到刷新回复 错误" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.v("FDBDTestLog", "收到回复信息：" + response);
                ResponseObj responseObj = new ResponseObj(response);
            }
        });   //发送网络请求
    }

    /**Fki回复应用已经上传的包数**/
    @Override
    public void FkiPosUploadConfirmNum(int num){
        // Passes the confirmed count to every registered listener.
        callbackPosUploadAlreadyNum(num);
    }

    /**应用上传位置**/
    @Deprecated
    public void sendPosUploadMsg(String senderIc, String posData, int generateType, String data){
    }

}
