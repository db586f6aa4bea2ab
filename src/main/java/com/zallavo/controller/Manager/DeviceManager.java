/*
 * Connects to a satellite messaging terminal over Bluetooth LE or a serial port, sends it command
 * frames, and passes its replies on to registered listeners. Channel_Logo records which link is
 * active, and most send paths use it to choose between mcomManager and mbleManager. Decoded
 * replies arrive through the overridden on* hooks and are fanned out to static listener lists that
 * every instance shares. GATT broadcasts are caught by a receiver that each constructor registers,
 * so each instance should later call UnregisterDeviceManager. Outgoing frames wait in static
 * queues whose head is sent but never removed by the send call itself; callers pop it with
 * RemoveList or Removebd3List.
 */
package com.zallavo.controller.Manager;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.lorvaren.executor.handler.BLEManager;
import com.lorvaren.executor.handler.BleScanManager;
import com.lorvaren.impl.BleScanListener;
import com.eldevio.models.entity.protocal2_1.BSIMsg;
import com.eldevio.models.entity.protocal2_1.ICIMsg;
import com.eldevio.models.entity.protocalBD3.FKIMsg;
import com.eldevio.models.entity.protocalBD3.ICPMsg;
import com.eldevio.models.entity.protocalBDHZ.BDHZMsg;
import com.eldevio.models.entity.protocalBDHZ.DBBXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DBJXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DDLXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DMSXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DPWXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DWZXXMsg;
import com.eldevio.repository.protcals.protocal_BDHZ;
import com.zallavo.controller.Entity.BdCardBean;
import com.zallavo.controller.Listener.DeviceInfoInterface.BleScanResultListener;
import com.zallavo.controller.Listener.DeviceInfoInterface.BleStateListener;
import com.zallavo.controller.Listener.DeviceInfoInterface.ComStateListener;
import com.zallavo.controller.Listener.DeviceInfoInterface.DeviceStatusListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceManager extends BaseManager{

    private static final String TAG = "DeviceManager";

    /**
     * The Application given to the constructor; registerDeviceManager also stores it in
     * mAppContext, which is the context used for connecting and for the receiver.
     */
    public Context mcontext;

    /**
     * Static, so one scanner is shared by all instances; isEnableBle, isOpenBle and startScanBle
     * each create it on first use.
     */
    private static BleScanManager mbleScanManager;
    private Application mAppContext;
    /**
     * Holds the result of bleScanInit; startScanBle starts scanning only when it is true and
     * overwrites it on every call, so setIfBleOpen lasts only until the next scan.
     */
    private boolean ifBleOpen = false;
    /**
     * Devices build up across scans with no duplicates, because contains uses
     * BluetoothDevice.equals, which compares addresses; only cleanBle and cleanlsBle shrink the
     * list.
     */
    private List<BluetoothDevice> bleDevicesList = new ArrayList<>();
    /**
     * bleName and bleAddress are filled in by connectBle and reset to empty strings by
     * disconnectBLE.
     */
    private String bleName = "";
    private String bleAddress = "";
    private int batteryNum = 0;

    /**
     * Static reference set by the first instance only; instances built later are not stored here.
     */
    private static DeviceManager deviceManager;
    //Ble扫描的监听
    private static List<BleScanResultListener> bleScanListenerList = new ArrayList<>();
    //Ble连接的监听
    private static List<BleStateListener> bleStateListenerList = new ArrayList<>();
    //设备状态监听
    private static List<DeviceStatusListener> deviceStatusListener = new ArrayList<>();
    //串口连接的状态监听
    private static List<ComStateListener> comStateListenerList = new ArrayList<>();

    /**
     * Values of Channel_Logo; the dispatch switches handle only COM_Channel and Bluetooth_Channel,
     * so any other value sends nothing.
     */
    private static final int Bluetooth_Channel = 1;
    private static final int COM_Channel = 2;
    private static final int TCP_Channel = 3;
    /**
     * The active transport picks which manager the send methods use. Opening the serial port sets
     * it to COM_Channel; the other connect and disconnect paths reset it to Bluetooth_Channel.
     * TCP_Channel is never handled.
     */
    private static int Channel_Logo=Bluetooth_Channel;//连接标实

    /**
     * connectBle sets this to the return value of connectBle; openBdCom sets it to true;
     * disconnectBLE and closeBdCom set it to false.
     */
    public static boolean isconnenct=false;//有无连接

    /**
     * Frames appended by Sned_Channel_Selection; sendBytesList() transmits index 0 without
     * removing it, so calling it again resends the same frame.
     */
    public static List<byte[]> sendBytesList = new ArrayList<>();
    /**
     * Sent head-first by sendBytesDatabase and popped by index through RemoveList, which removes
     * the same index from MyValue.
     */
    public static List<byte[]> sendByteDatabasse = new ArrayList<>();
    /**
     * Queue of models sent by sendbd3_list, kept in step with MyValue by index through
     * SendChannelSelection and Removebd3List.
     */
    public static List<BD3Model>bd3_send=new ArrayList<>();
    /**
     * These static settings feed the command builders: SosIC, sosFreq and Sosmsg go to setBJMsg;
     * CenterIC and Freq go to setmsg; CurrentMode goes to startMode, stopMode, requestMs and
     * requestBjAndWz.
     */
    public static int SosIC=0;
    public static int sosFreq=0;
    public static String Sosmsg="0";
    public static int CenterIC=0;
    public static int Freq=0;
    public static int CurrentMode=0;
    public static int SetPositioning=0;
    public static int SetBD=0;
    public static int SetPic=1400;
    public static int SetVoice=11;
    public static int SetPicQuality=50 ;

    /**
     * Second argument for requestTxQuery and requestTxDelete; set it before calling either.
     */
    public static int MsgNum=0;

    /**
     * Every queue and SOS send sets sendFlag to true and fkiFlag to false before it dispatches,
     * even when the channel matches no case and nothing goes out.
     */
    public static boolean sendFlag=false;
    public static boolean fkiFlag = true;
    /**
     * Receiver strings. SendChannelSelection appends one on every call, even when its model is
     * null and nothing is added to bd3_send.
     */
    public static List<String> MyValue=new ArrayList<>();

    /**
     * Each construction registers its own GATT receiver on the application context.
     */
    public DeviceManager(Application application) {
        mcontext = application;
        // 注册设备管理器
        registerDeviceManager(application);
    }

    /**
     * Becomes true only after openBDCOM returns without an exception, and false in closeBdCom.
     */
    private boolean bdComFlag = false;
    /**
     * TYPE_BATTERY_NUM picks the battery request in requestBatteryNum and the battery branch of
     * callbackDeviceStatus; onBDHZ passes the literal 0, which equals it.
     */
    private final static int TYPE_BATTERY_NUM = 0;
    private final static int TYPE_SATELLITE_POWER = 1;

    public boolean isBdComFlag() {
        return bdComFlag;
    }

    /**
     * Returns null when the BLE handler has not been created yet, instead of failing.
     */
    public BluetoothGatt getmBluetoothGatt() {
        if(BLEManager.getInstance().bdbleHandler==null){
            return null;
        }
        return BLEManager.getInstance().bdbleHandler.getmBluetoothGatt();
    }

    /**
     * The receiver is registered with the filter from makeGattUpdateIntentFilter, so only those
     * actions reach callbackBleStateResult.
     */
    private void registerDeviceManager(Application application) {
        if (deviceManager == null) {
            deviceManager = this;
        }
        //注册蓝牙广播接收者，便于连接时需要用到的监听
        mAppContext = application;
        mAppContext.registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
    }

    /**
     * Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so call this once per instance.
     */
    public void UnregisterDeviceManager () {
        if (mAppContext != null && mGattUpdateReceiver != null) {
            mAppContext.unregisterReceiver(mGattUpdateReceiver);
        }
    }

    public BLEManager getBleDevice () {
        if (mbleManager != null) {
            return mbleManager;
        } else {
            return null;
        }

    }

    /**
     * 连接蓝牙
     * @param deviceName    蓝牙名称
     * @param deviceAddress 蓝牙MAC地址
     */
    public void connectBle (String deviceName, String deviceAddress) {
        // The call is dropped when mbleManager is null or the address is null or empty; otherwise
        // the name and address are recorded before the connect attempt.
        if (mbleManager != null){
            if (deviceAddress == null || deviceAddress.equals("")) {
                return;
            }
            bleName = deviceName;
            bleAddress = deviceAddress;
           Log.e("FDBDTestLog11","deviceAddress:"+deviceAddress);
            boolean re=mbleManager.setDeviceAddress(deviceAddress).setDeviceName(deviceName).connectBle(mAppContext);
            // This logs the channel from before the switch; Channel_Logo becomes Bluetooth_Channel
            // on the next line.
            Log.e("FDBDTestLog11","Channel_Logo = "+Channel_Logo);
            Channel_Logo=Bluetooth_Channel;
            // Holds whether connectBle returned true; the GATT broadcasts report the actual link
            // state to BleStateListener later.
            isconnenct=re;
        }
    }

    public void disconnectBLE() {
        if (mbleManager !=null){
            bleName = "";
            bleAddress = "";
            // The stored name and address are cleared before disconnecting, so getBleName and
            // getBleAddress return empty strings straight away.
            mbleManager.disConnectBle();
            Channel_Logo=Bluetooth_Channel;
            isconnenct=false;
            Log.d("disconnectBLE","Channel_Logo"+Channel_Logo);
        }
    }

    public boolean isEnableBle() {
        // Creates the shared scanner if needed and then returns its isSupportBlue result.
        if (mbleScanManager == null){
            mbleScanManager = new BleScanManager();
        }
        if (mbleScanManager != null){
            return mbleScanManager.isSupportBlue();
        } else {
            return false;
        }
    }

    public boolean isOpenBle() {
        // Creates the shared scanner if needed and returns isBlueEnable.
        if (mbleScanManager == null){
            mbleScanManager = new BleScanManager();
        }
        if (mbleScanManager != null){
            return mbleScanManager.isBlueEnable();
        } else {
            return false;
        }
    }

    //连接串口
    public void openBdCom() {
        // Nothing happens when mcomManager is null.
        if (mcomManager!=null){
            try {
                // If openBDCOM throws, the exception is logged and swallowed: the flags, channel
                // and listeners are left untouched, and no onOpen is delivered.
                mcomManager.openBDCOM(mAppContext);
                bdComFlag = true;
                isconnenct=true;
                Channel_Logo=COM_Channel;
                callbackonOpen();
            }catch (Exception e){
                Log.e("comcom","opencomerror");
            }
        }
    };

    //断开串口
    public void closeBdCom() {
        if (mcomManager!=null){
            // Resets the channel to Bluetooth, then notifies every ComStateListener through
            // onClose.
            mcomManager.closeBDCOM(mAppContext);
            bdComFlag = false;
            isconnenct=false;
            Channel_Logo=Bluetooth_Channel;
            callbackonClose();
        }
    };

    /**
     * 扫描蓝牙设备
     */
    public void startScanBle(Activity activity) {
        Log.e("startScan","ble-coming");
        if (mbleScanManager == null) {
            mbleScanManager = new BleScanManager();
        }
        if (mbleScanManager != null) {
            // bleScanInit runs again on each call with a new listener, whose result is stored in
            // ifBleOpen.
            this.ifBleOpen = mbleScanManager.bleScanInit(activity, new BleScanListener() {
                @Override
                public void onScanStart() {
                    callbackBleScanStart();
                }
                @Override
                public void onScanResult(BluetoothDevice bleDevice, int rssi) {
                    // The RSSI value is not used; listeners receive the whole list object, not a
                    // copy, so later additions show up in a list they already hold.
                    if (!bleDevicesList.contains(bleDevice)) bleDevicesList.add(bleDevice);
                    callbackBleScanResult(bleDevicesList);
                }
                @Override
                public void onScanFailed(int errorCode) {
                    callbackBleScanFailed(errorCode);
                }
                @Override
                public void onScanTimeOut(String timeOut) {
                    callbackBleScanTimeOut(timeOut);
                }
            });
            Log.e("startScan","ble-ifBleOpen="+ifBleOpen);
            if (ifBleOpen){
                // Scanning starts only when init reported Bluetooth as usable.
                mbleScanManager.scanDevice(true);
            }
        }
    }

    public boolean isStartScan() {
        // Reports false when no scanner has been created, without creating one.
        if (mbleScanManager == null) {
            return false;
        } else {
            return mbleScanManager.ismScanning();
        }
    }

    public void setIfBleOpen(boolean ifBleOpen) {
        this.ifBleOpen = ifBleOpen;
    }

    public void stopScanBle() {
        if (mbleScanManager != null){
            // Stops scanning only when getScanAdapterState returns true.
            if (mbleScanManager.getScanAdapterState()) mbleScanManager.scanDevice(false);
        }
    }

    public void cleanlsBle(String id) {
        // Removes devices whose address equals id; a null id matches nothing, because equals(null)
        // is false.
        for (int i = 0; i < bleDevicesList.size(); i++) {
            if (bleDevicesList.get(i).getAddress().equals(id)) {
                bleDevicesList.remove(bleDevicesList.get(i));
            }
        }
    }

    public void cleanBle() {
        bleDevicesList.clear();
        // Clears this list and the scan manager's own device cache, so the next scan starts empty
        // on both sides.
        if (mbleScanManager != null) mbleScanManager.CleanDevices();
    }

    public boolean ifBleConnected() {
        if (mbleManager != null) {
            // Reads the static BLEManager.ConnectState, but only once mbleManager exists;
            // otherwise it reports false.
            return BLEManager.ConnectState;
        } else {
            return false;
        }
    }

    /**
     * The listener lists are static and allow duplicates, so a listener added twice is called
     * twice; remove drops only its first occurrence.
     */
    public void setComStateListener(ComStateListener listener) {
        comStateListenerList.add(listener);
    }

    public void removeComStateListener(ComStateListener listener) {
        comStateListenerList.remove(listener);
    }

    public void setBleStateListener(BleStateListener listener) {
        bleStateListenerList.add(listener);
    }

    public void removeBleStateListener(BleStateListener listener) {
        bleStateListenerList.remove(listener);
    }

    public void setBleScanListener(BleScanResultListener listener) {
        bleScanListenerList.add(listener);
    }

    public void removeBleScanListener(BleScanResultListener listener) {
        bleScanListenerList.remove(listener);
    }

    public void setDeviceStatusListener(DeviceStatusListener listener) {
        deviceStatusListener.add(listener);
    }

    public void removeDeviceStatusListener(DeviceStatusListener listener) {
        deviceStatusListener.remove(listener);
    }

    public String getBleName() {
        return bleName;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    private void callbackBleScanResult(List<BluetoothDevice> bleAdapter) {
        // Every fan-out method loops with a for-each over an ArrayList, so a listener that
        // registers or unregisters during its own callback causes a
        // ConcurrentModificationException.
        for (BleScanResultListener listener:bleScanListenerList) {
            listener.onBleScanResult(bleAdapter);
        }
    }

    private void callbackBleScanStart() {
        for (BleScanResultListener listener:bleScanListenerList) {
            listener.onBleScanStart();
        }
    }

    private void callbackBleScanTimeOut(String timeOut) {
        for (BleScanResultListener listener:bleScanListenerList) {
            listener.onScanTimeOut(timeOut);
        }
    }

    private void callbackBleScanFailed(int failed) {
        for (BleScanResultListener listener:bleScanListenerList) {
            listener.onBleScanFailed(failed);
        }
    }

    private void callbackonOpen() {
        for (ComStateListener listener:comStateListenerList) {
            listener.onOpen();
        }
    }

    private void callbackonClose() {
        for (ComStateListener listener:comStateListenerList) {
            listener.onClose();
        }
    }

    private void callbackBleStateResult(String action, Intent dataIntent) {
        Log.d("connectBle","connectBle-action: "+action);
        for (BleStateListener listener:bleStateListenerList) {
            // The action is matched once per listener; EXTRA_DATA and DATA_AVAILABLE pass the
            // filter but fall to default, so listeners never see them.
            switch(action)
            {
                case "com.blutest.ACTION_GATT_CONNECTED":
                    listener.onBleConnected();
                    break;//连接成功
                case "com.blutest.ACTION_GATT_DISCONNECTED":
                    listener.onBleDisconnected();
                    break;//连接中断
                case "com.blutest.ACTION_GATT_SERVICES_DISCOVERED":
                    listener.onBleServiceDiscovered();
                    break;//连接发现服务
                case "com.blutest.ACTION_RSSI":
                    // The RSSI value is read from an extra whose key is the same string as the
                    // action.
                    listener.onBleRssi(dataIntent.getStringExtra("com.blutest.ACTION_RSSI"));
                    break;//连接接收RSSI值
                default:
                    break;
            }
        }
    }

    public void CleanData(){

        // Requires the BLE handler to exist before it is called.
        BLEManager.getInstance().bdbleHandler.CleanSendList();
    }

    private void callbackDeviceStatus(BdCardBean bdCardBean) {
        for (DeviceStatusListener listener:deviceStatusListener) {
            listener.onCardInfo(bdCardBean);
        }
    }

    public void callbackDeviceStatus(int type, String value) {
        // Example: type 0 with "85" stores 85 as batteryNum, then passes "85" to every
        // onBatteryNum. Text that is not a number makes parseInt throw before any listener runs.
        // Type 1 is only forwarded, and other types are ignored.
        switch(type){
            case TYPE_BATTERY_NUM:
                setBatteryNum(Integer.parseInt(value));
                for (DeviceStatusListener listener:deviceStatusListener) {
                    listener.onBatteryNum(value);
                }
                break;
            case TYPE_SATELLITE_POWER:
                for (DeviceStatusListener listener:deviceStatusListener) {
                    listener.onSatellitePower(value);
                }
                break;
            default:
                break;
        }
    }

    private void callbackDeviceStatus(DDLXXMsg ddlxxMsg) {
        for (DeviceStatusListener listener:deviceStatusListener) {
            listener.onDdlNum(ddlxxMsg);
        }
    }

    private void callbackDeviceStatusWZ(DWZXXMsg msg) {
        for (DeviceStatusListener listener:deviceStatusListener) {
            listener.onWzInformation(msg);
        }
    }

    private void callbackDeviceStatusBJ(DBJXXMsg msg) {
        for (DeviceStatusListener listener:deviceStatusListener) {
            listener.onBjInformation(msg);
        }
    }

    private void callbackDeviceStatusMS(DMSXXMsg msg) {
        for (DeviceStatusListener listener:deviceStatusListener) {
            listener.onMsInformation(msg);
        }
    }

    private void callbackDeviceStatusPW(DPWXXMsg msg) {
        for (DeviceStatusListener listener:deviceStatusListener) {
            listener.onPwInformation(msg);
        }
    }

    private void callbackDeviceStatusBB(DBBXXMsg msg) {
        for (DeviceStatusListener listener:deviceStatusListener) {
            listener.onBbInformation(msg);
        }
    }

    public void requestIcInfo () {
        // Sends the IC info query over the active link; a channel other than COM or Bluetooth
        // sends nothing.
        switch (Channel_Logo) {
            case COM_Channel:
                mcomManager.sendCCICA();
                break;
            case Bluetooth_Channel:
                mbleManager.sendCCICA();
                break;
        }
    }

    public static String GetTime(long timestamp) {
        // SimpleDateFormat uses the device's default time zone, so timestamp 0 formats as
        // "1970-01-01 08:00:00" on a UTC+8 device.
        Date date = new Date(timestamp);
        // 定义一个日期格式，例如："yyyy-MM-dd HH:mm:ss"
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        return  sdf.format(date);
    }

    public void requestIcNewInfo() {
        if (mbleManager != null){
            // Sent through BLE whatever Channel_Logo says.
            mbleManager.sendCCICR(0,"0");
        }
    }

    public void requestRmo () {
        switch (Channel_Logo) {
            case Bluetooth_Channel:
                mbleManager.sendCCRMO();
                break;
            case COM_Channel:
                Log.d(TAG, "COM_Channel");
                mcomManager.sendCCRMO();
                Log.d(TAG, "COM_Channel2");
                break;
        }
    }

    /**
     * 请求客车设置一对一通信页面
     *
     **/
    public void setYZTB(int TbType) {
        // This and most commands down to sendBdPower go only to mbleManager, whatever Channel_Logo
        // says, and are dropped silently when it is null.
        if (mbleManager != null) {
            mbleManager.sendYZTB(TbType);
        }
    }

    /**
     * 序列号查询
     * @param BdNum Hex
     */
    public void sendXLCX(long BdNum) {
        if (mbleManager != null) {
            mbleManager.sendXLCX(BdNum);
        }
    }

    /**
     * 指令：序列号选择
     */
    public void sendXLXZ(int type, int value, String currentDdlId, String id, String messageType) {
        if (mbleManager != null) {
            mbleManager.sendXLXZ(type, value, currentDdlId, id, messageType);
        }
    }

    /**
     * 请求蓝牙的剩余电量
     */
    public void requestBatteryNum() {
        if (mbleManager != null) {
            mbleManager.sendFCXDL(TYPE_BATTERY_NUM);
        }
    }

    public void requestPWI () {
        if (mbleManager != null) {
            try {
                // A fixed frame, sent as GBK bytes. The two hex digits after '*' are part of the
                // literal and are not recomputed, so changing the text also needs a matching
                // checksum.
                mbleManager.send("$CCRMO,PWI,2,2*32\r\n".getBytes("gbk"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送实名信息指令
     */
    public void SendRealName() {
        if (mbleManager != null) {
            try {
                // A fixed frame with its checksum included, as in requestPWI.
                mbleManager.send("$SMTB,1*15\r\n".getBytes("gbk"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求蓝牙的版本
     */
    public void requestVersion() {
        if (mbleManager != null) {
            mbleManager.sendFCXBB();
        }
    }

    /**
     * 添加，查询，删除紧急联系人
     * @param operationType 0：添加，1：查询，2：删除
     * @param serialNum 当operationType = 1： 查询时，0：查询单个紧急联系人，1：查询所有紧急联系人
     * @param emergencyContactName 联系人姓名
     * @param emergencyContactCategory 0-地面 1-卫星
     * @param emergencyContactAddress 联系人地址
     * @param numberType 0-确认号码，1-配置号码
     * @param content 发送内容
     */
    public void requestSOSContact(int operationType, int serialNum, String emergencyContactName, int emergencyContactCategory, String emergencyContactAddress, int numberType, String content){
        if (mbleManager != null) {
            mbleManager.sendCXLXR(operationType, serialNum, emergencyContactName, emergencyContactCategory, emergencyContactAddress, numberType, content);
        }
    }

    /**
     * 请求序列号
     */
    public void requestSerialNumber(int BdNum) {
        if (mbleManager != null) {
            mbleManager.sendCXXLH(BdNum);
        }
    }

    /**
     * @param operationType 0：添加，1：查询，2：删除
     * @param serialNum     指令序号
     * @param content       字符串型
     */
    public void requestTemplateMsg(int operationType, int serialNum, String content) {
        if (mbleManager != null) {
            mbleManager.sendPZMB(operationType, serialNum, content);
        }
    }

    /**
     *
     * @param frequency 频率
     */
    public void requestBTHeart(long frequency) {
        if (mbleManager != null) {
            mbleManager.sendFXTB(frequency);
        }
    }

    public void requestUnReadMsg (int serialNum, String time) {
        if (mbleManager != null) {
            mbleManager.sendWDTB(serialNum, time);
        }
    }

    public void sendYHTB(String value) {
        if (mbleManager != null) {
            mbleManager.sendYHTB(value);
        }
    }

    /**
     *
     * @param codeType 0：文件升级；1：程序升级；2：String型内容升级
     */
    public void requestUpdateCode(int codeType){
        if (Channel_Logo==Bluetooth_Channel){
            // Sent only while Bluetooth is the active channel, and this path expects mbleManager
            // to be set.
            mbleManager.sendAUCM(codeType);
        }
    }


    /**
     *
     * @param packetId 包序号
     * @param packetByte 包字节
     * @param packetCount 包数量
     * @param packetContent 包内容
     * @param packetLRC 校验和
     */
    public void UpdateCodeValue(int packetId, int packetByte, int packetCount, String packetContent, String packetLRC) {
        if (mbleManager != null) {
            mbleManager.sendFLYSJ(packetId,packetByte,packetCount,packetContent,packetLRC);
        }
    }


    /**
     *
     * @param level 端默认：1上位机默认：2
     * @param content 日志内容
     */
    public void SyncLog(int level, String content){
        if (mbleManager != null) {
            mbleManager.sendYCRZ(level,content);
        }
    }

    /**
     * 验证码信息上传
     * @param userVerifyCode    用户输入的验证码 r  string（N）
     */
    public void sendFKIQR(String userVerifyCode){
        if (mbleManager != null) {
            mbleManager.sendFKIQR(userVerifyCode);
        }
    }

    /**
     * 上报444码&当前的经纬度:  UserID, Longitude, UserID, Latitude
     * @param userAccount    444码
     * @param username       账户名称
     * @param lon            经度
     * @param lat            纬度
     */
    public void sendTBWZ(String userAccount, double lon, String username, double lat){
        if (mbleManager != null) {
            mbleManager.sendTBWZ(userAccount, lon, username, lat);
        }
    }

    /**
     * 发送内容
     * @param receivedAddress    收方BD地址
     * @param frequency          发送频度
     * @param head               整体发送包头
     * @param codingCategories   编码类别
     * @param front              整体帧头
     * @param back               整体帧尾
     * @param frequencyOfPacketCommunication   分包通信中间不间隔
     */
    public void sendQXCCTCS(String receivedAddress, int frequency, int head, int codingCategories, String front, int back, String frequencyOfPacketCommunication){
        if (mbleManager != null) {
            Log.e("sendQXCCTCS", "time=" + System.currentTimeMillis());
            mbleManager.sendXsCCTCQ(receivedAddress, frequency, head, codingCategories, front, back, frequencyOfPacketCommunication);
        }
    }

    /**
     * 终端与装备之间电池信息通信
     */
    public void sendBdPower(int id_Power,int level_Power){
        if (mbleManager != null) {
            mbleManager.sendFCXPW(id_Power,level_Power);
        }
    }

    /**
     * 终端与装备之间电池信息通信
     */
    public void sendBdPower(int id_Power,int level_Power,int AC1){
        if (mbleManager != null) {
            mbleManager.sendFCXPW(id_Power,level_Power,AC1);
        }
    }

    public void requestBjAndWz(){
        if (Channel_Logo==Bluetooth_Channel){
            // Sends the five queries in this order, and only on the Bluetooth channel. The log
            // shows the frame gen_fcxbj builds from the current SosIC and sosFreq.
            mbleManager.sendFCXWZ(0, 0, 0);
            mbleManager.sendFCXBJ(0, 0, 0, "SOS");
            Log.d("setBJMsg", "setBJMsg = " + protocal_BDHZ.gen_fcxbj(0, SosIC, sosFreq,"SOS"));
            mbleManager.sendFCXMS(0, CurrentMode);
            mbleManager.sendFCXPW(0, 0);
            mbleManager.sendFCXBB();
        }
    }

    public void requestWz(){
        // In the FCX commands the first argument is the operation: 0 queries, as here; setmsg and
        // setBJMsg pass 1; the FCXMS calls use 1 to start and 2 to stop; the FCXPW calls use 1 and
        // 2 for SetPositioning and SetBD; FCXTX uses 0 for query and 1 for delete. These single
        // requests skip the channel check and need mbleManager to be set.
        mbleManager.sendFCXWZ(0, 0, 0);
    }

    public void requestBj(){
        mbleManager.sendFCXBJ(0, 0, 0, "SOS");
    }

    public void requestMs(){
        mbleManager.sendFCXMS(0, CurrentMode);
    }

    public void requestPw(){
        mbleManager.sendFCXPW(0, 0);
    }

    public void requestBB(){
        mbleManager.sendFCXBB();
    }

    public void requestTxDelete(){
        mbleManager.sendFCXTX(1, MsgNum);
    }

    public void requestTxQuery(){
        mbleManager.sendFCXTX(0, MsgNum);
    }

    // 设置终端中心卡信息
    public void setmsg(){
        if (Channel_Logo==Bluetooth_Channel){
            // Sends the current static CenterIC and Freq, so set those fields before calling.
            mbleManager.sendFCXWZ(1, CenterIC, Freq);
        }

    }
    // 设置终端SOS卡信息
    public void setBJMsg(){
        if (Channel_Logo==Bluetooth_Channel){
            // Sends the static SosIC, sosFreq and Sosmsg as they are at call time.
            mbleManager.sendFCXBJ(1, SosIC, sosFreq, Sosmsg);
            Log.d("setBJMsg", "setBJMsg = " + protocal_BDHZ.gen_fcxbj(1, SosIC, sosFreq, Sosmsg));
        }
    }
    // 开启终端模式
    public void startMode(){
        if (Channel_Logo==Bluetooth_Channel){
            mbleManager.sendFCXMS(1, CurrentMode);
        }

    }
    // 关闭终端模式
    public void stopMode(){
        // Unlike startMode, this sends whatever the channel is.
        mbleManager.sendFCXMS(2, CurrentMode);
    }
    // 设置终端定位类型
    public void setPositioning(){
        if (Channel_Logo==Bluetooth_Channel){
            // Sends SetPositioning with operation 1; setBD sends SetBD with operation 2 through
            // the same command.
            mbleManager.sendFCXPW(1, SetPositioning);
        }

    }

    public void setBD(){
        if (Channel_Logo==Bluetooth_Channel){
            mbleManager.sendFCXPW(2, SetBD);
        }

    }

    public void requestLogin () {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread sleeps for 500 ms twice, about one second in all, and does nothing
                // else.
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public int getBatteryNum() {
        return batteryNum;
    }

    public void setBatteryNum(int batteryNum) {
        this.batteryNum = batteryNum;
    }

    /**
     * Android delivers broadcasts to a receiver registered this way on the main thread, so the
     * BleStateListener callbacks run there.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            callbackBleStateResult(action, intent);
        }
    };


    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        // Listing an action here is what lets it reach callbackBleStateResult; a new action also
        // needs a case in that switch before listeners see it.
        intentFilter.addAction("com.blutest.EXTRA_DATA");
        intentFilter.addAction("com.blutest.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.blutest.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.blutest.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.blutest.ACTION_RSSI");
        intentFilter.addAction("com.blutest.ACTION_GATT_SERVICES_DISCOVERED");
        return intentFilter;
    }

    //BDICIMsg ICI通信(公开)
    @Override
    public void onBDICI(ICIMsg iciMsg) {
        Log.d("onBDICI","iciMsg = "+iciMsg.getIciStr());
        // Each ICI message builds a new BdCardBean with four copied fields and sends it to every
        // onCardInfo.
        BdCardBean bdCardBean =  new BdCardBean();
        bdCardBean.setIcNum(iciMsg.getICnum());
        bdCardBean.setLevel(iciMsg.getLevel());
        bdCardBean.setCastAddress(iciMsg.getCastAddress());
        bdCardBean.setFreq(iciMsg.getFreq());
        callbackDeviceStatus(bdCardBean);
    }
    //BDBSIMsg BSI通信(公开)
    @Override
    public void onBDBSI(BSIMsg msg) {

    }
    //BDFKIMsg FKI通信(公开)
    @Override
    public void onBDFKI(com.eldevio.models.entity.protocal2_1.FKIMsg msg) {

    }
    //ICPMsg ICP通信(专用)
    @Override
    public void onBDICP(ICPMsg msg) {
        // Runs BaseManager's handling first, then logs the ID number and length level.
        super.onBDICP(msg);
        Log.e(TAG,"onBDICP_time: "+msg.getIDNumber() + "====LEVEL = " + msg.getRDSS_CommunicationLengthLevel());
    }
    //BDHZMsg 的解析
    @Override
    public void onBDHZ(BDHZMsg bdhzMsg) {
        // Only DLFK messages are handled; the power count goes through the battery branch, so it
        // must be numeric text.
        if (bdhzMsg.getBDHZMsgStyle().equals("DLFK")){
            callbackDeviceStatus(0, bdhzMsg.getPwrnumStr());
        }

    }
    //BDFKIMsg 的解析
    @Override
    public void onBDFKI(FKIMsg msg) {
        super.onBDFKI(msg);
    }
    //DDLXXMsg 联系人的解析
    @Override
    public void onDDLXX(DDLXXMsg msg) {
        // The D*XX hooks below each forward the decoded message unchanged to the matching
        // DeviceStatusListener method.
        callbackDeviceStatus(msg);
    }
    //DBBXXMsg 版本的解析
    @Override
    public void onDBBXX(DBBXXMsg msg) {
        callbackDeviceStatusBB(msg);
    }
    //DBJXXMsg 报警的解析
    @Override
    public void onDBJXX(DBJXXMsg msg) {
        callbackDeviceStatusBJ(msg);
    }
    //DMSXXMsg 模式信息解析
    @Override
    public void onDMSXX(DMSXXMsg msg) {
        callbackDeviceStatusMS(msg);
    }
    //DPWXXMsg 定位信息解析
    @Override
    public void onDPWXX(DPWXXMsg msg) {
        callbackDeviceStatusPW(msg);
    }
    //DWZXXMsg 位置信息解析
    @Override
    public void onDWZXX(DWZXXMsg msg) {
        callbackDeviceStatusWZ(msg);
    }


    //添加通道队列
    public static void  Sned_Channel_Selection(byte[] ba){
        // Appends without removing duplicates; sendBytesList() later sends index 0.
        sendBytesList.add(ba);
    }

    /**
     *  发送北斗3.0数组 加到队列
     */
    public static void SendChannelSelection(String receiver,String type,BD3Model model){
        // The type argument is not used. A null model still adds the receiver to MyValue.
        MyValue.add(receiver);
        if (bd3_send!=null&&model!=null){
            bd3_send.add(model);
        }
    }

    // 移除BD3队列
    public static void Removebd3List(int index){
        // Both lists are checked only for being empty, so an index past either size throws
        // IndexOutOfBoundsException. Removebd3List(0) after a send drops both heads, so the next
        // sendbd3_list sends the following model.
        if (bd3_send.size()>0){
            bd3_send.remove(index);
        }
        if (MyValue.size()>0){
            MyValue.remove(index);
        }
    }

    // 获取队列长度 判断是否发送
    public static int getBd3_sendsize(){
        // Returns the number of models waiting in bd3_send.
        return bd3_send.size();
    }

    /**
     * 移除数据库队列
     * @param index
     */
    public static void RemoveList(int index){
        // Removes the same index from sendByteDatabasse and MyValue, with the same empty-only
        // check as Removebd3List.
        if (sendByteDatabasse.size()>0){
            sendByteDatabasse.remove(index);
        }
        if (MyValue.size()>0){
            MyValue.remove(index);
        }

    }

    public static void sendBytesDatabase(){

        // startFreqCal runs before each send. The head frame stays queued until RemoveList(0).
        if (sendByteDatabasse.size()>0){
            startFreqCal();
            byte[] by=sendByteDatabasse.get(0);
            sendFlag=true;
            fkiFlag=false;
            switch (Channel_Logo){

                case COM_Channel:
                    mcomManager.send(by);
                    break;
                case Bluetooth_Channel:
                    mbleManager.send(by);
                    break;
                default:break;
            }
        }
    }
    /**
     * 发送北斗3.0数据
     */
    public static void sendbd3_list(boolean isJm){

        // isJm picks the sendCCTCQbyJm variant over sendCCTCQ. Both links receive the same six
        // model fields in the same order, and the head model stays queued until Removebd3List.
        if (bd3_send.size()>0){
            startFreqCal();
            if (bd3_send!=null&&bd3_send.size()>0){
                if (!bd3_send.isEmpty()){
                    try {
                        BD3Model model=bd3_send.get(0);
                        sendFlag=true;
                        fkiFlag=false;
                        switch (Channel_Logo){

                            case COM_Channel:
                                try {
                                    if(isJm){
                                        mcomManager.sendCCTCQbyJm(model.getReceiver_bd(),model.getFrequencyPoint(),model.getInboundConfirmationRequest(),model.getCodingCategories(),model.getSend_data(),model.getFrequencyOfPacketCommunication());
                                    }else {
                                        mcomManager.sendCCTCQ(model.getReceiver_bd(),model.getFrequencyPoint(),model.getInboundConfirmationRequest(),model.getCodingCategories(),model.getSend_data(),model.getFrequencyOfPacketCommunication());
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case Bluetooth_Channel:
                                if(isJm){
                                    mbleManager.sendCCTCQbyJm(model.getReceiver_bd(),model.getFrequencyPoint(),model.getInboundConfirmationRequest(),model.getCodingCategories(),model.getSend_data(),model.getFrequencyOfPacketCommunication());
                                }else {
                                    mbleManager.sendCCTCQ(model.getReceiver_bd(),model.getFrequencyPoint(),model.getInboundConfirmationRequest(),model.getCodingCategories(),model.getSend_data(),model.getFrequencyOfPacketCommunication());
                                }

                                break;
                            default:break;
                        }
                    } catch (IndexOutOfBoundsException | UnsupportedEncodingException e) {
                        e.printStackTrace();

                    }
                }
            }
        }
    }

    /**
     * Sends the given model right away, bypassing bd3_send and MyValue, so it does not wait behind
     * queued messages. sosModel must be non-null.
     */
    public static void sendbd3_sos( BD3Model sosModel,boolean isJm) throws UnsupportedEncodingException {
            startFreqCal();
            sendFlag=true;
            fkiFlag=false;
            switch (Channel_Logo){
                case COM_Channel:
                        try {
                            if(isJm){
                                mcomManager.sendCCTCQbyJm(sosModel.getReceiver_bd(),sosModel.getFrequencyPoint(),sosModel.getInboundConfirmationRequest(),sosModel.getCodingCategories(),sosModel.getSend_data(),sosModel.getFrequencyOfPacketCommunication());
                            }else {
                                mcomManager.sendCCTCQ(sosModel.getReceiver_bd(),sosModel.getFrequencyPoint(),sosModel.getInboundConfirmationRequest(),sosModel.getCodingCategories(),sosModel.getSend_data(),sosModel.getFrequencyOfPacketCommunication());
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    break;
                // The COM branch catches the encoding exception itself, while an
                // UnsupportedEncodingException from the BLE send here passes to the caller through
                // the throws clause.
                case Bluetooth_Channel:
                    if(isJm){
                        mbleManager.sendCCTCQbyJm(sosModel.getReceiver_bd(),sosModel.getFrequencyPoint(),sosModel.getInboundConfirmationRequest(),sosModel.getCodingCategories(),sosModel.getSend_data(),sosModel.getFrequencyOfPacketCommunication());
                    }else {
                        mbleManager.sendCCTCQ(sosModel.getReceiver_bd(),sosModel.getFrequencyPoint(),sosModel.getInboundConfirmationRequest(),sosModel.getCodingCategories(),sosModel.getSend_data(),sosModel.getFrequencyOfPacketCommunication());
                    }

                    break;
                default:break;
            }
    }

    public static void sendBytesList() {
        // Same dispatch as sendBytesDatabase, but on sendBytesList; the head frame is kept until
        // the caller removes it.
        if (sendBytesList.size()>0){
            startFreqCal();
            byte[] by=sendBytesList.get(0);
            sendFlag=true;
            fkiFlag=false;
            switch (Channel_Logo){
                case COM_Channel:
                    mcomManager.send(by);
                    break;
                case Bluetooth_Channel:
                    mbleManager.send(by);
                    break;
                default:break;
            }
        }
    }



    /**
     * Builds an upload frame: a "name:" line, a "lenght:" line, the raw file bytes, then a "CRC:"
     * line, each text line ending in CRLF and encoded as UTF-8. The file is read until end of
     * stream into a buffer of at least 2 MiB, sized to file.length() when larger. Returns null when
     * the first read hits end of stream at once, and also when the file cannot be opened or read.
     */
    public byte[] request(File file) {
        byte[] result = null;
        int maxLength = 1024*1024*2;//2M临时缓冲区

        // Example: a 500 KB file gets the 2 MiB buffer, and a 3 MiB file gets a 3 MiB buffer; the
        // buffer is never smaller than file.length() when it was measured.
        byte[] mBuf = new byte[(int) Math.max(maxLength, file.length())];
        int length = 0;
        try {
            //1.打开文件
            FileInputStream in = new FileInputStream(file);
            //2.读取文件
            length = in.read(mBuf);
            int n;
            // Keeps reading until read reports end of stream or the buffer is full; bytes beyond
            // the buffer size are not read.
            while (length >= 0 && length < mBuf.length && (n = in.read(mBuf, length, mBuf.length - length)) > 0) {
                length += n;
            }
            in.close();
            // 空文件时read返回-1
            if (length < 0) {
                return null;
            }

            String name = "name:"+file.getName()+"\r\n";
            // The header carries file.length(), while the data part carries the bytes actually
            // read.
            String fsize = "lenght:"+file.length()+"\r\n";
            byte[] dataBytes = new byte[length];
            System.arraycopy(mBuf, 0, dataBytes, 0, length);
            // Counts string characters plus data bytes. Example: a 10-byte "a.txt" gives 12 + 11 +
            // 10 = 33, then intXor(33) gives "CRC:1472".
            int Lrc = name.length()+fsize.length()+length;
            String lrc = "CRC:"+intXor(Lrc)+"\r\n";
            result = byteMergerAll(name.getBytes("utf-8"),fsize.getBytes("utf-8"),dataBytes,lrc.getBytes("utf-8"));
        } catch (IOException e) {

            e.printStackTrace();
        }
        return result;
    }

    //int类型转CRC
    public static String intXor(int value) {
        // Returns the decimal text of value XOR 0x5e1, not hex; for example 33 becomes "1472".
        String hexStr = String.valueOf(value);
        String hexStr2 = String.valueOf(value^0x5e1);
        return hexStr2;
    }

    public static byte[] byteMergerAll(byte[]... values) {
        // First pass adds up the total size, second pass copies each array in argument order; no
        // arguments gives an empty array, and a null element throws NullPointerException.
        int length_byte = 0;
        for (int i = 0; i < values.length; i++) {
            length_byte += values[i].length;
        }
        byte[] all_byte = new byte[length_byte];
        int countLength = 0;
        for (int i = 0; i < values.length; i++) {
            byte[] b = values[i];
            System.arraycopy(b, 0, all_byte, countLength, b.length);
            countLength += b.length;
        }
        return all_byte;
    }

}
