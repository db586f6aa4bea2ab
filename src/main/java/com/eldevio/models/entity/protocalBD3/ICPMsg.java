/*
 * Turns one ICP frame, a comma-separated text line, into 23 string fields. It decodes the bytes as
 * GBK, and the String constructor that takes a charset name throws the checked
 * UnsupportedEncodingException, so the whole body sits in a try block. The result of
 * BDMethod.CheckCKS goes into Ifvaild. A passing frame is split and its fields 1 to 23 are copied
 * in declaration order; a failing one sets every field to "00". Any exception is printed and
 * swallowed, so a constructed object can be only partly filled, and callers see this only through
 * null getters.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

//指令ICP
public class ICPMsg  implements CheckImpl{
    /**
     * 成员
     */
    private String IDNumber;//ID号
    /**
     * This field and the ones after it come from comma fields 2 to 23 in declaration order;
     * IDNumber takes field 1.
     */
    private String TongWaveAddress;//通播地址
    /**
     * Like every field here, it holds the raw text of its comma field, with no conversion to a
     * number and no range check.
     */
    private String GrantAndType;//授权和类型
    private String TheUserId;//用户分类标识
    private String EnableOrSuspendServiceIdentification;//启用或暂停对外服务标识
    private String ASecretIdentity;//密钥标识
    private String TerminalType;//终端类型
    private String SearchAndRescueLogo;//搜救标志
    private String MilitaryOrCivilianIdentification;//军民标识
    private String CivilMilitaryInteractionPermissions;//军民互动权限
    private String ChinaOrFriendCountryIdentification;//中国友盟国标识
    private String UserPriority;//用户优先级
    private String RDIndicatesTheRegionalServiceCapability;//RDSS用于表示区域服务能力
    private String RDSS_ServiceFrequency;//RDSS服务频次
    private String RDSS_CommunicationLengthLevel;//RDSS通信长度级别
    private String GlobalLogo;//全球标识
    private String GlobalShortMessageExchangePermission;//全球短消息交换权限
    private String GlobalShortMessageServiceFrequency;//全球短消息服务频次
    private String GlobalShortMessageCommunicationLengthLevel;//全球短机消息通信长度级别
    private String SubordinateNumber;//集群号
    private String MarshallingPermissions;//集群权限
    private String NumberOfSetsOfSelfBuilt;//自建群组套数
    /**
     * Field 23 is the last one; the text from "*" onwards is cut off before it is stored.
     */
    private String NumberOfJoiningGroups;//加网群组套数

    /**
     * Stays false if the GBK decode throws, because the check is never reached; otherwise it holds
     * the BDMethod.CheckCKS result, whether or not the fields parse.
     */
    private boolean Ifvaild = false;
    /**
     * The full decoded frame, kept as received; it is null only if decoding threw.
     */
    private String icpdata;

    public String getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }


    public String getTongWaveAddress() {
        return TongWaveAddress;
    }

    public void setTongWaveAddress(String tongWaveAddress) {
        TongWaveAddress = tongWaveAddress;
    }

    public String getGrantAndType() {
        return GrantAndType;
    }

    public void setGrantAndType(String grantAndType) {
        GrantAndType = grantAndType;
    }

    public String getTheUserId() {
        return TheUserId;
    }

    public void setTheUserId(String theUserId) {
        TheUserId = theUserId;
    }

    public String getEnableOrSuspendServiceIdentification() {
        return EnableOrSuspendServiceIdentification;
    }

    public void setEnableOrSuspendServiceIdentification(String enableOrSuspendServiceIdentification) {
        EnableOrSuspendServiceIdentification = enableOrSuspendServiceIdentification;
    }

    public String getASecretIdentity() {
        return ASecretIdentity;
    }

    public void setASecretIdentity(String ASecretIdentity) {
        this.ASecretIdentity = ASecretIdentity;
    }

    public String getTerminalType() {
        return TerminalType;
    }

    public void setTerminalType(String terminalType) {
        TerminalType = terminalType;
    }

    public String getSearchAndRescueLogo() {
        return SearchAndRescueLogo;
    }

    public void setSearchAndRescueLogo(String searchAndRescueLogo) {
        SearchAndRescueLogo = searchAndRescueLogo;
    }

    public String getMilitaryOrCivilianIdentification() {
        return MilitaryOrCivilianIdentification;
    }

    public void setMilitaryOrCivilianIdentification(String militaryOrCivilianIdentification) {
        MilitaryOrCivilianIdentification = militaryOrCivilianIdentification;
    }

    public String getCivilMilitaryInteractionPermissions() {
        return CivilMilitaryInteractionPermissions;
    }

    public void setCivilMilitaryInteractionPermissions(String civilMilitaryInteractionPermissions) {
        CivilMilitaryInteractionPermissions = civilMilitaryInteractionPermissions;
    }

    public String getChinaOrFriendCountryIdentification() {
        return ChinaOrFriendCountryIdentification;
    }

    public void setChinaOrFriendCountryIdentification(String chinaOrFriendCountryIdentification) {
        ChinaOrFriendCountryIdentification = chinaOrFriendCountryIdentification;
    }

    public String getUserPriority() {
        return UserPriority;
    }

    public void setUserPriority(String userPriority) {
        UserPriority = userPriority;
    }

    public String getRDIndicatesTheRegionalServiceCapability() {
        return RDIndicatesTheRegionalServiceCapability;
    }

    public void setRDIndicatesTheRegionalServiceCapability(String RDIndicatesTheRegionalServiceCapability) {
        this.RDIndicatesTheRegionalServiceCapability = RDIndicatesTheRegionalServiceCapability;
    }

    public String getRDSS_ServiceFrequency() {
        return RDSS_ServiceFrequency;
    }

    public void setRDSS_ServiceFrequency(String RDSS_ServiceFrequency) {
        this.RDSS_ServiceFrequency = RDSS_ServiceFrequency;
    }

    public String getRDSS_CommunicationLengthLevel() {
        return RDSS_CommunicationLengthLevel;
    }

    public void setRDSS_CommunicationLengthLevel(String RDSS_CommunicationLengthLevel) {
        this.RDSS_CommunicationLengthLevel = RDSS_CommunicationLengthLevel;
    }

    public String getGlobalLogo() {
        return GlobalLogo;
    }

    public void setGlobalLogo(String globalLogo) {
        GlobalLogo = globalLogo;
    }

    public String getGlobalShortMessageExchangePermission() {
        return GlobalShortMessageExchangePermission;
    }

    public void setGlobalShortMessageExchangePermission(String globalShortMessageExchangePermission) {
        GlobalShortMessageExchangePermission = globalShortMessageExchangePermission;
    }

    public String getGlobalShortMessageServiceFrequency() {
        return GlobalShortMessageServiceFrequency;
    }

    public void setGlobalShortMessageServiceFrequency(String globalShortMessageServiceFrequency) {
        GlobalShortMessageServiceFrequency = globalShortMessageServiceFrequency;
    }

    public String getGlobalShortMessageCommunicationLengthLevel() {
        return GlobalShortMessageCommunicationLengthLevel;
    }

    public void setGlobalShortMessageCommunicationLengthLevel(String globalShortMessageCommunicationLengthLevel) {
        GlobalShortMessageCommunicationLengthLevel = globalShortMessageCommunicationLengthLevel;
    }

    public String getSubordinateNumber() {
        return SubordinateNumber;
    }

    public void setSubordinateNumber(String subordinateNumber) {
        SubordinateNumber = subordinateNumber;
    }

    public String getMarshallingPermissions() {
        return MarshallingPermissions;
    }

    public void setMarshallingPermissions(String marshallingPermissions) {
        MarshallingPermissions = marshallingPermissions;
    }

    public String getNumberOfSetsOfSelfBuilt() {
        return NumberOfSetsOfSelfBuilt;
    }

    public void setNumberOfSetsOfSelfBuilt(String numberOfSetsOfSelfBuilt) {
        NumberOfSetsOfSelfBuilt = numberOfSetsOfSelfBuilt;
    }

    public String getNumberOfJoiningGroups() {
        return NumberOfJoiningGroups;
    }

    public void setNumberOfJoiningGroups(String numberOfJoiningGroups) {
        NumberOfJoiningGroups = numberOfJoiningGroups;
    }

    public String getIcpdata() {
        return icpdata;
    }

    public ICPMsg(byte[] bytes){
        try {
            // The charset name is looked up at run time. An unknown name throws
            // UnsupportedEncodingException, which is caught below and leaves icpdata and every
            // field null. The other frame parsers use the platform default charset instead, so
            // non-ASCII bytes may decode differently between them.
            icpdata = new String(bytes,"gbk");//注意用GBK or utf-8
            // The check runs on the whole decoded text, before any splitting.
            Ifvaild = BDMethod.CheckCKS(icpdata);
            // Only a passing frame is split; a failing one goes to the "00" branch without its
            // fields being read.
            if (Ifvaild) {
                // This is a plain comma split with no quoting, so an item that itself contains a
                // comma shifts every later field by one.
                String[] dataArray = icpdata.split(",");
                // The length test covers indices up to 3, and indices 4 to 23 are read without
                // one. A frame with 10 fields fills IDNumber through
                // MilitaryOrCivilianIdentification from indices 1 to 9. Reading index 10 then
                // throws ArrayIndexOutOfBoundsException, and the catch below leaves the rest null
                // while Ifvaild stays true.
                if (dataArray.length > 3) {
                    // Field 0 is not stored; a frame that fills every member has 24
                    // comma-separated fields, indices 0 to 23.
                    setIDNumber(dataArray[1]);
                    setTongWaveAddress(dataArray[2]);
                    setGrantAndType(dataArray[3]);
                    setTheUserId(dataArray[4]);
                    setEnableOrSuspendServiceIdentification(dataArray[5]);
                    setASecretIdentity(dataArray[6]);
                    setTerminalType(dataArray[7]);
                    setSearchAndRescueLogo(dataArray[8]);
                    setMilitaryOrCivilianIdentification(dataArray[9]);
                    setCivilMilitaryInteractionPermissions(dataArray[10]);
                    setChinaOrFriendCountryIdentification(dataArray[11]);
                    setUserPriority(dataArray[12]);
                    setRDIndicatesTheRegionalServiceCapability(dataArray[13]);
                    setRDSS_ServiceFrequency(dataArray[14]);
                    setRDSS_CommunicationLengthLevel(dataArray[15]);
                    setGlobalLogo(dataArray[16]);
                    setGlobalShortMessageExchangePermission(dataArray[17]);
                    setGlobalShortMessageServiceFrequency(dataArray[18]);
                    setGlobalShortMessageCommunicationLengthLevel(dataArray[19]);
                    setSubordinateNumber(dataArray[20]);
                    setMarshallingPermissions(dataArray[21]);
                    setNumberOfSetsOfSelfBuilt(dataArray[22]);
                    // Takes the text before the first "*", so "3*1A" gives "3". With no "*",
                    // indexOf returns -1 and substring throws StringIndexOutOfBoundsException,
                    // which is caught below, so this field stays null while the 22 before it are
                    // set.
                    setNumberOfJoiningGroups(dataArray[23].substring(0, dataArray[23].indexOf("*")));
                }
            } else {
                // A failing frame sets all 23 fields to "00", while a passing frame that is too
                // short leaves fields null, so the two cases differ by value.
                setIDNumber("00");
                setTongWaveAddress("00");
                setGrantAndType("00");
                setTheUserId("00");
                setEnableOrSuspendServiceIdentification("00");
                setASecretIdentity("00");
                setTerminalType("00");
                setSearchAndRescueLogo("00");
                setMilitaryOrCivilianIdentification("00");
                setCivilMilitaryInteractionPermissions("00");
                setChinaOrFriendCountryIdentification("00");
                setUserPriority("00");
                setRDIndicatesTheRegionalServiceCapability("00");
                setRDSS_ServiceFrequency("00");
                setRDSS_CommunicationLengthLevel("00");
                setGlobalLogo("00");
                setGlobalShortMessageExchangePermission("00");
                setGlobalShortMessageServiceFrequency("00");
                setGlobalShortMessageCommunicationLengthLevel("00");
                setSubordinateNumber("00");
                setMarshallingPermissions("00");
                setNumberOfSetsOfSelfBuilt("00");
                setNumberOfJoiningGroups("00");
            }
        } catch (Exception e) {
            // Only prints the trace. The object is still returned to the caller with whatever was
            // assigned before the throw, and nothing here rethrows.
            e.printStackTrace();
        }
    }
    /**
     * Reports the BDMethod.CheckCKS result only, not whether all 23 fields were filled.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }

}
