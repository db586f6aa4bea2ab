/*
 * Carries one app event as a plain object posted on the EventBus, as NetWorkReceiver does when the
 * network is lost. Type holds an XsEnum ordinal that tells receivers which payload to read. Each
 * constructor sets Type and only the fields of its own payload, so the other references stay null,
 * id stays 0 and accuracy stays 0f. Receivers branch on getType() and then call the matching
 * getter, and the setters let a payload be changed after construction.
 */
package Utils;

import Model.XsBTDevice;

import android.bluetooth.BluetoothDevice;

import com.eldevio.models.entity.protocal2_1.RMCMsg;
import com.eldevio.models.entity.protocalBDHZ.BDSJX;
import com.eldevio.models.entity.protocalBDHZ.DBBXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DPWXXMsg;
import com.eldevio.models.entity.protocalBDHZ.SBZT;
import com.eldevio.models.entity.protocalBDHZ.XLFK;

import java.util.List;

public class MessageEvent {
    /**
     * Public, and also exposed through getType/setType; it holds an ordinal such as
     * XsEnum.NetWorkError.ordinal(), so reordering the XsEnum constants changes the numbers that
     * senders and receivers compare.
     */
    public int Type;
    private String Msg;
    private BDWeatherQuest.WeaTherAll weaTherAll;
    private RMCMsg rmcMsg;
    private String alt;
    /**
     * Stays 0f unless the four-argument location constructor or setAccuracy supplies a value, so a
     * 0f reading may also mean that no accuracy was given.
     */
    private float accuracy = 0f;//信号精度
    private SBZT sbzt;
    private DBBXXMsg dbbxxMsg;
    private long id;
    private String Onceid;
    private String ErrorReason;
    private List<BluetoothDevice> devices;
    private List<XsBTDevice> xsBTDevices;
    private BDSJX bdsjx;
    private DPWXXMsg dpwxxMsg;
    private XLFK xlfk;
    private String deviceid;

    //本App广播
    public MessageEvent(int xsEnum) {
        this.Type = xsEnum;
    }

    /**
     * Carries only a numeric id; the three-argument form below adds a device id string.
     */
    public MessageEvent(int xsEnum, long l) {
        this.Type = xsEnum;
        this.id = l;
    }

    //联系人
    public MessageEvent(int xsEnum, long l, String deviceid) {
        this.Type = xsEnum;
        this.id = l;
        this.deviceid = deviceid;
    }

    //气象信息查询
    public MessageEvent(int xsEnum, BDWeatherQuest.WeaTherAll vall) {
        this.Type = xsEnum;
        this.weaTherAll = vall;
    }

    //定位信息接收
    public MessageEvent(int xsEnum, RMCMsg vall, String hightStr) {
        this.Type = xsEnum;
        this.rmcMsg = vall;
        this.alt = hightStr;
    }

    //定位精度
    public MessageEvent(int xsEnum, RMCMsg vall, String hightStr, float acc) {
        this.Type = xsEnum;
        this.rmcMsg = vall;
        this.alt = hightStr;
        this.accuracy = acc;
    }

    //星历信息查询
    public MessageEvent(int xsEnum, BDSJX bdsjxmsg) {
        this.Type = xsEnum;
        this.bdsjx = bdsjxmsg;
    }

    //电池电量信息
    public MessageEvent(int xsEnum, DBBXXMsg dbbxxMsg) {
        this.Type = xsEnum;
        this.dbbxxMsg = dbbxxMsg;
    }

    //点位消息下行反馈
    public MessageEvent(int xsEnum, DPWXXMsg dpwxxMsg666) {
        this.Type = xsEnum;
        this.dpwxxMsg = dpwxxMsg666;
    }

    //设备主动推送状态
    public MessageEvent(int xsEnum, SBZT dpwxxMsg666) {
        this.Type = xsEnum;
        this.sbzt = dpwxxMsg666;
    }

    //通信反馈信息
    public MessageEvent(int xsEnum, XLFK dpwxxMsg666) {
        this.Type = xsEnum;
        this.xlfk = dpwxxMsg666;
    }

    //Msg信息
    public MessageEvent(int xsEnum, String Msg) {
        this.Type = xsEnum;
        this.Msg = Msg;
    }

    //app发送点位失败
    public MessageEvent(int xsEnum, String str, String ErrorReason) {
        this.Type = xsEnum;
        this.Onceid = str;
        this.ErrorReason = ErrorReason;
    }

    //已连接的蓝牙设备
    public MessageEvent(int xsEnum, List<BluetoothDevice> list) {
        this.Type = xsEnum;
        this.devices = list;
    }

    //搜索BTCECG时用
    public MessageEvent(int xsEnum, List<XsBTDevice> list, String BtCECG) {
        this.Type = xsEnum;
        this.xsBTDevices = list;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public XLFK getXlfk() {
        return xlfk;
    }

    public void setXlfk(XLFK xlfk) {
        this.xlfk = xlfk;
    }

    public List<XsBTDevice> getXsBTDevices() {
        return xsBTDevices;
    }

    public void setXsBTDevices(List<XsBTDevice> xsBTDevices) {
        this.xsBTDevices = xsBTDevices;
    }

    public BDSJX getBdsjx() {
        return bdsjx;
    }

    public void setBdsjx(BDSJX bdsjx) {
        this.bdsjx = bdsjx;
    }

    public DPWXXMsg getDpwxxMsg() {
        return dpwxxMsg;
    }

    public void setDpwxxMsg(DPWXXMsg dpwxxMsg) {
        this.dpwxxMsg = dpwxxMsg;
    }

    public String getOnceid() {
        return Onceid;
    }

    public void setOnceid(String onceid) {
        Onceid = onceid;
    }

    public String getErrorReason() {
        return ErrorReason;
    }

    public void setErrorReason(String errorReason) {
        ErrorReason = errorReason;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DBBXXMsg getDbbxxMsg() {
        return dbbxxMsg;
    }

    public void setDbbxxMsg(DBBXXMsg dbbxxMsg) {
        this.dbbxxMsg = dbbxxMsg;
    }

    public SBZT getSbzt() {
        return sbzt;
    }

    public void setSbzt(SBZT sbzt) {
        this.sbzt = sbzt;
    }

    public BDWeatherQuest.WeaTherAll getWeaTherAll() {
        return weaTherAll;
    }

    public void setWeaTherAll(BDWeatherQuest.WeaTherAll weaTherAll) {
        this.weaTherAll = weaTherAll;
    }

    public List<BluetoothDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<BluetoothDevice> devices) {
        this.devices = devices;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public RMCMsg getRmcMsg() {
        return rmcMsg;
    }

    public void setRmcMsg(RMCMsg rmcMsg) {
        this.rmcMsg = rmcMsg;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public int getType() {
        return Type;
    }

    /**
     * Changing Type after construction does not clear the payload fields that were set for the
     * previous type.
     */
    public void setType(int type) {
        Type = type;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }



}
