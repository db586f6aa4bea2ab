package Utils;

/**
 * Events carry ordinal() as MessageEvent.Type, so inserting or reordering constants shifts every
 * later value; append new ones at the end.
 */
public enum XsEnum {
    /**
     * The numbered comments hold only while this order is kept.
     */
    foreground,     // 0 代表切换到了前台
    backstage,      // 1 代表切换到了后台
    gpsInfo,        // 2 代表获取到了GPS信息
    weatherInfo,    // 3 获取到的气象信息
    weatherInfoSelect,
    bdcardinfo,         //北斗卡信息接收广播
    bdpower,            //功率设置回馈广播
    btdisconnect,
    btconnect,
    btscan,
    updateWeather,
    bdsign,
    DeviceType,         //设备类型接收广播
    DeviceSerialNumber, //设备序列号接收广播
    VersionQuery,       //版本查询接收广播
    SyncMsg,            //同步文本消息
    MsgFki,            //文本下发反馈信息接收
    isRealName,         //实名验证
    isAddContact,       //添加联系人
    bdPowerControl,           //北斗功率控制
    UpdateDevice,       //升级设备
    BLEOpen,     //蓝牙打开
    BLEClose,    //蓝牙关闭
    NetWorkError, //网络错误
    GPSOpen,         //GPS开
    GPSClose,        //GPS关
    WillConnect,   //要连接蓝牙设备
    StartScanAgain,  //重新扫描附近的蓝牙
    HaveNoXL,
    XLCurrentPageState,
    ResponseQXRev,
    MsgQXRev,       //app接收不同类型气象消息
    NoMsgQXRev, //没有接收到气象消息
    SyncMsgDWZ,
    DBValue,        //电池电量值
    BleGBTimeOut,     //蓝牙广播回复包超时没有收到
    ViewPageItemClick,
    GetRevName,         //获取用户名称
    AgainOpenBT,
}
