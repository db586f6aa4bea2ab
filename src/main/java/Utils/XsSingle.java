/*
 * Holds app-wide state in one lazily created object: device and Bluetooth identity, position and
 * signal readings, module versions, card and user data, and flags that other code sets and polls.
 * Callers reach it through getInstance, then read and write fields through plain getters and
 * setters. No method computes or checks a value, so every rule about a field lives in its callers.
 * A few settings are public static fields instead, shared across the class and writable without
 * the instance. Collections are handed out by reference, so a change made through a getter is seen
 * by every other caller.
 */
package Utils;

import Model.XsBTDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 小神算全局变量单例
 */
public class XsSingle {
    /**
     * Public static and not final, so any code can reassign it and every reader sees the new
     * value; uuid beside it is final and cannot change.
     */
    public static String CommandID = "15950031";
    public static final String uuid = "775695874";
    /**
     * Two distinct int codes, final unlike most of the static fields around them.
     */
    public static final int OutTime = 1, WillOutTime = 2;

    /**
     * Volatile so that a thread seeing a non-null reference in getInstance's unlocked first check
     * also sees a fully constructed object; without it the double-checked locking could publish a
     * partly built instance.
     */
    private static volatile XsSingle instance = null;
    private boolean isDeviceEnabled;// 是否启用设备
    /**
     * No initializer, so getWxName returns null until setWxName is called, unlike most string
     * fields here, which start as an empty string.
     */
    private String WxName;

    private boolean EnabledAutoBleConnect;// 是否启用自动连接蓝牙功能

    private String initCard="2031958";//=2031958

    private int NetState = 0; //当前网络状态 0，wifi;1,4G;2,3G

    /**
     * lon and lat both start at 0 and change only through their setters, so a caller cannot tell
     * an unset position from one stored as 0,0.
     */
    private double lon = 0;

    private double lat = 0; //保存当前定位信息

    private boolean RealNameAuth = false;

    private boolean ConnectBt = false;

    /**
     * No initializer and held as a String, so it is null until set and callers must parse it
     * themselves.
     */
    private String btPowerLevel;// 蓝牙设备耗电量

    private boolean AddContact = false;

    /**
     * Public static ints shared across the app; the note lists which pairs of values name each
     * chip combination, but nothing here checks a stored code against that table.
     */
    public static int McuType = 0, RnType = 2, RdType = 1;//设备芯片类型，0 1--xs；2 3-fs；0 2--xsrn；0 3--xsrd；1 2-fsrn；1 3--fsrd
    /**
     * Plain codes 1 and 2; static and not final, so an assignment anywhere would change them for
     * every reader.
     */
    public static int XS = 1, FS = 2;
    /**
     * QXCard is 2 and CMCCCard is 1, and CardType below starts at QXCard, so a fresh instance
     * reports 2 from getCardType.
     */
    public static int QXCard = 2, CMCCCard = 1;

    private String OwnerUserName = "用户1236";

    /**
     * Starts false; setting it only stores the flag, so any thread meant to stop must poll
     * isStopFtThreadFlag itself.
     */
    private boolean StopFtThreadFlag = false;

    private boolean FirstRequestWeather = true;//首先请求天气

    private String btname = "";//蓝牙名称

    private String btaddress = "";//蓝牙地址

    private String bdcard = "";//北斗模块卡号

    private String bdtype = "";//北斗模块型号

    private String bdlevel = "";//北斗波束级别

    private String serialNumber = "";//设备序列号

    private String bdccid = "";//moudle ccid

    private boolean consume = false;//是否消耗流量

    /**
     * Starts at 0 and passes through its getter and setter unchanged, so 0 is what callers see
     * before any time is recorded.
     */
    private long Record_Time = 0;

    private boolean ClientTime = true;//是否处于前台时间

    private boolean CheckFrq = true;//是否进行频点检测

    private int SignLevel = 0;//当前北斗信号强度

    private int RNSignLevel = 0;//当前rn信号强度 0 无信号 4.5格信号

    private String BdVersion = "";//当前模块版本号

    private String BdRDVersion = "";//RD模块版本号

    private String BdRNVersion = "";//RN模块版本号

    private String QxT = "";//token

    private String RealNameUrl = "";//实名认证地址

    private boolean ReadPwi = false;//是否强制读取PWI信息

    private boolean UpdateStopThreadFlag = false;//停止升级线程

    private boolean OverTimePic = false; //xs模板图片是否过期

    private String TemplateInhomeUpdateTime = ""; //到家信息模板更新时间

    private String TemplateSOSUpdateTime = ""; //sos信息模板更新时间

    private String Msisdn = ""; //sim卡号

    private boolean KeepHeart = false; //保持心跳标志位

    /**
     * Milliseconds: 1000 * 60 * 30 = 1,800,000, that is 30 minutes. The product is computed in
     * int, which fits easily, then widened to long. Static and not final, so changing it affects
     * every reader.
     */
    public static long MsgInterval = 1000 * 60 * 30;//定时发送一次告诉服务器未阅读消息

    /**
     * Package-private and mutable; getXsBtList returns this same list object, so adds or removals
     * by a caller change the shared state, while setXsBtList swaps the whole reference.
     */
    List<XsBTDevice> XsBtList = new ArrayList<XsBTDevice>();

    /**
     * A separate list from XsBtList and devices; each of the three has its own getter and setter,
     * and none is copied into another here.
     */
    List<XsBTDevice> TsXsBtList = new ArrayList<XsBTDevice>();

    private boolean LowPowerFlag = true; //xs电量过低进行告警提示

    private boolean StopPushLogFlag = false; //云推送log

    private boolean XLOutTimeFlag = false; //畅联状态

    private String XLOutTime = "";

    private int DeviceType = 2; //默认是小神算 目前0—新小设备 1—旧小设备 2—小神算/小金刚 3—新小神算/小金刚/小小刚

    /**
     * The default 0 matches neither 3 nor 4 from the note, so no hardware version counts as
     * confirmed until setHeight is called.
     */
    private int height = 0; //硬件版本号 3—确认是小神算3 4—确认是小神算4

    private int CardType = QXCard; //卡类型 CMCCCard/QXCard

    private boolean RequestCardType = false;

    private long Userid = 0; //用户id,mqtt订阅主题

    /**
     * getEnable_dlgmap hands out this map itself, so entries put by one caller are visible to all.
     * setEnable_dlgmap replaces it, after which references taken earlier no longer point at the
     * stored map.
     */
    private HashMap<String, String> enable_dlgmap = new HashMap<>();// 是否启用"左右"滑动

    private boolean compensateFlag = true;//是否进行通道状态信息补偿,在发送请求时会查看是否随机补偿

    private int OverAllRNDB = 0; //发送通道状态时，取rn所有邻区数值最大值作为 当前信号发送服务器

    private boolean hasMoreMsg = false;

    private boolean gotoMsgPage = false;

    private boolean manualOperation = false;// 是否启用连接手表前,需要手动操作手表

    /**
     * Null until setXsBTDevice is called, so callers of getXsBTDevice must handle null.
     */
    private XsBTDevice xsBTDevice = null;

    private int UsedLimit = 0;// 申请解绑;是否申请APP停用使用限制

    private int XLState = 0;
    /**
     * A third device list, also starting empty and exposed by reference through getDevices.
     */
    List<XsBTDevice> devices = new ArrayList<>();

    /**
     * Private so getInstance is the only way to obtain an object; every field takes its declared
     * default here.
     */
    private XsSingle() {
    }

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second test, inside the lock, stops two threads that both saw null from each creating an
     * object. The first call creates it, and every later call returns that same reference.
     */
    public static XsSingle getInstance() {
        if (instance == null) {
            synchronized (XsSingle.class) {
                if (instance == null) {
                    instance = new XsSingle();
                }
            }
        }
        return instance;
    }

    public boolean isDeviceEnabled() {
        return isDeviceEnabled;
    }

    public void setDeviceEnabled(boolean deviceEnabled) {
        isDeviceEnabled = deviceEnabled;
    }

    public List<XsBTDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<XsBTDevice> devices) {
        this.devices = devices;
    }

    public boolean isEnabledAutoBleConnect() {
        return EnabledAutoBleConnect;
    }

    public void setEnabledAutoBleConnect(boolean enabledAutoBleConnect) {
        EnabledAutoBleConnect = enabledAutoBleConnect;
    }

    public int getXLState() {
        return XLState;
    }

    public void setXLState(int XLState) {
        this.XLState = XLState;
    }

    public int getUsedLimit() {
        return UsedLimit;
    }

    public void setUsedLimit(int usedLimit) {
        UsedLimit = usedLimit;
    }

    public XsBTDevice getXsBTDevice() {
        return xsBTDevice;
    }

    public void setXsBTDevice(XsBTDevice xsBTDevice) {
        this.xsBTDevice = xsBTDevice;
    }

    public boolean isManualOperation() {
        return manualOperation;
    }

    public void setManualOperation(boolean manualOperation) {
        this.manualOperation = manualOperation;
    }

    public boolean isGotoMsgPage() {
        return gotoMsgPage;
    }

    public void setGotoMsgPage(boolean gotoMsgPage) {
        this.gotoMsgPage = gotoMsgPage;
    }

    public List<XsBTDevice> getTsXsBtList() {
        return TsXsBtList;
    }

    public void setTsXsBtList(List<XsBTDevice> tsXsBtList) {
        TsXsBtList = tsXsBtList;
    }

    public String getBtPowerLevel() {
        return btPowerLevel;
    }

    public void setBtPowerLevel(String btPowerLevel) {
        this.btPowerLevel = btPowerLevel;
    }

    public void setHasMoreMsg(boolean hasMoreMsg) {
        this.hasMoreMsg = hasMoreMsg;
    }
    public boolean isHasMoreMsg() {
        return hasMoreMsg;
    }

    public int getOverAllRNDB() {
        return OverAllRNDB;
    }

    /**
     * Stores whatever value the caller computed; the maximum over neighbour cells described on the
     * field is not taken here.
     */
    public void setOverAllRNDB(int overAllRNDB) {
        OverAllRNDB = overAllRNDB;
    }

    public boolean isCompensateFlag() {
        return compensateFlag;
    }

    public void setCompensateFlag(boolean compensateFlag) {
        this.compensateFlag = compensateFlag;
    }

    public int getRNSignLevel() {
        return RNSignLevel;
    }

    public void setRNSignLevel(int RNSignLevel) {
        this.RNSignLevel = RNSignLevel;
    }

    public HashMap<String, String> getEnable_dlgmap() {
        return enable_dlgmap;
    }

    public void setEnable_dlgmap(HashMap<String, String> enable_dlgmap) {
        this.enable_dlgmap = enable_dlgmap;
    }

    public long getUserid() {
        return Userid;
    }

    public void setUserid(long userid) {
        Userid = userid;
    }

    public boolean isRequestCardType() {
        return RequestCardType;
    }

    public void setRequestCardType(boolean requestCardType) {
        RequestCardType = requestCardType;
    }

    public int getCardType() {
        return CardType;
    }

    public void setCardType(int cardType) {
        CardType = cardType;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBdRDVersion() {
        return BdRDVersion;
    }

    public void setBdRDVersion(String bdRDVersion) {
        BdRDVersion = bdRDVersion;
    }

    public String getBdRNVersion() {
        return BdRNVersion;
    }

    public void setBdRNVersion(String bdRNVersion) {
        BdRNVersion = bdRNVersion;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public boolean isXLOutTimeFlag() {
        return XLOutTimeFlag;
    }

    public void setXLOutTimeFlag(boolean XLFlag) {
        XLOutTimeFlag = XLFlag;
    }

    public String getXLOutTime() {
        return XLOutTime;
    }

    public void setXLOutTime(String XLequalTime) {
        XLOutTime = XLequalTime;
    }

    public boolean isStopPushLogFlag() {
        return StopPushLogFlag;
    }

    public void setStopPushLogFlag(boolean stopPushLogFlag) {
        StopPushLogFlag = stopPushLogFlag;
    }

    public boolean isLowPowerFlag() {
        return LowPowerFlag;
    }

    public void setLowPowerFlag(boolean lowPowerFlag) {
        LowPowerFlag = lowPowerFlag;
    }

    public boolean isKeepHeart() {
        return KeepHeart;
    }

    public void setKeepHeart(boolean keepHeart) {
        KeepHeart = keepHeart;
    }

    public String getInitCard() {
        return initCard;
    }

    public void setInitCard(String initCard) {
        this.initCard = initCard;
    }

    public String getMsisdn() {
        return Msisdn;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    public List<XsBTDevice> getXsBtList() {
        return XsBtList;
    }

    public void setXsBtList(List<XsBTDevice> XsBtList) {
        this.XsBtList = XsBtList;
    }

    public String getTemplateInhomeUpdateTime() {
        return TemplateInhomeUpdateTime;
    }

    public void setTemplateInhomeUpdateTime(String templateinhomeUpdateTime) {
        TemplateInhomeUpdateTime = templateinhomeUpdateTime;
    }

    public String getTemplateSOSUpdateTime() {
        return TemplateSOSUpdateTime;
    }

    public void setTemplateSOSUpdateTime(String templateSOSUpdateTime) {
        TemplateSOSUpdateTime = templateSOSUpdateTime;
    }


    public boolean isOverTimePic() {
        return OverTimePic;
    }

    public void setOverTimePic(boolean overTimePic) {
        this.OverTimePic = overTimePic;
    }

    /**
     * Like StopFtThreadFlag, this only stores the flag; nothing in this class stops the upgrade
     * thread.
     */
    public boolean isUpdateStopThreadFlag() {
        return UpdateStopThreadFlag;
    }

    public void setUpdateStopThreadFlag(boolean stopThreadFlag) {
        UpdateStopThreadFlag = stopThreadFlag;
    }

    public boolean isReadPwi() {
        return ReadPwi;
    }

    public void setReadPwi(boolean readPwi) {
        ReadPwi = readPwi;
    }

    public String getRealNameUrl() {
        return RealNameUrl;
    }

    public void setRealNameUrl(String realNameUrl) {
        RealNameUrl = realNameUrl;
    }

    public String getWxName() {
        return WxName;
    }

    public void setWxName(String wxName) {
        WxName = wxName;
    }

    /**
     * The accessor names say QxToken while the field is QxT; both refer to the same value, which
     * is empty until set.
     */
    public String getQxToken() {
        return QxT;
    }

    public void setQxToken(String qxToken) {
        QxT = qxToken;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getBdVersion() {
        return BdVersion;
    }

    public void setBdVersion(String bdVersion) {
        BdVersion = bdVersion;
    }

    public boolean isConnectBt() {
        return ConnectBt;
    }

    public void setConnectBt(boolean connectBt) {
        ConnectBt = connectBt;
    }

    public boolean isAddContact() {
        return AddContact;
    }

    public void setAddContact(boolean addContact) {
        AddContact = addContact;
    }

    public String getBdccid() {
        return bdccid;
    }

    public void setBdccid(String bdccid) {
        this.bdccid = bdccid;
    }

    public int getSignLevel() {
        return SignLevel;
    }

    public void setSignLevel(int signLevel) {
        SignLevel = signLevel;
    }

    public boolean isCheckFrq() {
        return CheckFrq;
    }

    public void setCheckFrq(boolean checkFrq) {
        CheckFrq = checkFrq;
    }

    public boolean isClientTime() {
        return ClientTime;
    }

    public void setClientTime(boolean clientTime) {
        ClientTime = clientTime;
    }

    public long getRecord_Time() {
        return Record_Time;
    }

    public void setRecord_Time(long xiaoshensuan_Time) {
        Record_Time = xiaoshensuan_Time;
    }

    public boolean isConsume() {
        return consume;
    }

    public void setConsume(boolean consume) {
        this.consume = consume;
    }

    public String getBdcard() {
        return bdcard;
    }

    public void setBdcard(String bdcard) {
        this.bdcard = bdcard;
    }

    public String getBdtype() {
        return bdtype;
    }

    public void setBdtype(String bdtype) {
        this.bdtype = bdtype;
    }

    public String getBdlevel() {
        return bdlevel;
    }

    public void setBdlevel(String bdlevel) {
        this.bdlevel = bdlevel;
    }

    public String getBtname() {
        return btname;
    }

    public void setBtname(String btname) {
        this.btname = btname;
    }

    public String getBtaddress() {
        return btaddress;
    }

    public void setBtaddress(String btaddress) {
        this.btaddress = btaddress;
    }

    /**
     * Starts true and stays true until setFirstRequestWeather(false) is called; no method here
     * clears it on its own.
     */
    public boolean isFirstRequestWeather() {
        return FirstRequestWeather;
    }

    public void setFirstRequestWeather(boolean firstRequestWeather) {
        FirstRequestWeather = firstRequestWeather;
    }

    public boolean isStopFtThreadFlag() {
        return StopFtThreadFlag;
    }

    public void setStopFtThreadFlag(boolean stopFtThreadFlag) {
        StopFtThreadFlag = stopFtThreadFlag;
    }

    /**
     * The default name string is returned until setOwnerUserName replaces it.
     */
    public String getOwnerUserName() {
        return OwnerUserName;
    }

    public void setOwnerUserName(String ownerUserName) {
        OwnerUserName = ownerUserName;
    }

    public boolean isRealNameAuth() {
        return RealNameAuth;
    }

    public void setRealNameAuth(boolean realNameAuth) {
        RealNameAuth = realNameAuth;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Returns the stored code only; 0 is both the initial value and one of the listed states in
     * the field note.
     */
    public int getNetState() {
        return NetState;
    }

    public void setNetState(int netState) {
        NetState = netState;
    }
}
