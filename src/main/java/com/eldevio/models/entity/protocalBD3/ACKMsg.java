/*
 * Parses one comma-separated ACK sentence from raw bytes into string fields. The constructor
 * decodes the bytes with the platform default charset and asks BDMethod.CheckCKS whether the text
 * is acceptable. If it is, the constructor splits the text on commas and fills the fields by
 * position; if not, every scalar field gets the placeholder "00". All parsing happens once in the
 * constructor, and the getters and setters afterwards only expose or overwrite the stored values.
 * getVaild reports the CheckCKS result, so callers can tell placeholder values from parsed ones.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

/**
 * 功能: 北斗收发模块之ACK
 */
public class ACKMsg implements CheckImpl {


    /**
     * Holds the CheckCKS result computed in the constructor; it starts false and no method of this
     * class changes it afterwards.
     */
    private boolean Ifvaild = false;
    /**
     * The whole decoded sentence, kept as received even when it fails the check.
     */
    private String ackdata;

    public String getAckdata() {
        return ackdata;
    }

    /*
       ACK,A,BBBB,C,DDD,E,F,GG,HHHHH,IIII*hh<CR><LF>
     */
    private String WeeksCounting;//周计数
    private String WeeksSeconds;//周内秒
    private String SignalComponent;//信号分量
    private String ResponseSatellite;//响应卫星编号
    private String Beam;//接波束
    private String ConfirmTheType;//确认类型
    private String NumberOfUsersInThisFrame;//本帧确认用户个数（01-M）
    private String UserAddress1;//用户1 BD地址
    private String TheUpstreamIdOfTheUserIs1;//用户1发射ID
    private String User1HasConfirmedTheDelay;//用户1收确认延迟


    /**
     * These per-user arrays are created only on the parsed path, with a length taken from
     * NumberOfUsersInThisFrame; they stay null on the placeholder path or if parsing throws before
     * they are created.
     */
    private String[] UserAddressN;//用户N BD地址
    private String[] TheUpstreamIdOfTheUserIsN;//用户N发射ID
    private String[] UserNHasConfirmedTheDelay;//用户N收确认延迟

    public ACKMsg(byte[] data) {
        ackdata = new String(data);
        Ifvaild = BDMethod.CheckCKS(ackdata);
        if (Ifvaild) {
            try {
                // ss[0] is the sentence head and ss[1] onward follow the ACK,A,BBBB,... layout in
                // order, so ss[1] is the week count and ss[10] carries the last field followed by
                // the checksum.
                String[] ss = ackdata.split(",");
                if (ss.length > 3) {
                    setWeeksCounting(ss[1]);
                    setWeeksSeconds(ss[2]);
                    setSignalComponent(ss[3]);
                    setResponseSatellite(ss[4]);
                    setBeam(ss[5]);
                    setConfirmTheType(ss[6]);
                    setNumberOfUsersInThisFrame(ss[7]);
                    setUserAddress1(ss[8]);
                    setTheUpstreamIdOfTheUserIs1(ss[9]);
                    // The last field ends at the '*' that begins the checksum: for ss[10] =
                    // "0123*4F" this stores "0123". With no '*', indexOf returns -1 and substring
                    // throws, which the catch below handles.
                    setUser1HasConfirmedTheDelay(ss[10].substring(0, ss[10].indexOf("*")));

                    // Integer.valueOf accepts leading zeros, so a count of "03" gives each of the
                    // three arrays a length of 3; a non-numeric count throws
                    // NumberFormatException, which is caught below.
                    UserAddressN = new String[Integer.valueOf(getNumberOfUsersInThisFrame())];
                    TheUpstreamIdOfTheUserIsN = new String[Integer.valueOf(getNumberOfUsersInThisFrame())];
                    UserNHasConfirmedTheDelay = new String[Integer.valueOf(getNumberOfUsersInThisFrame())];

                }
            } catch (Exception e) {
                // Any exception from indexing, substring or the count is only printed: fields not
                // yet assigned stay null while getVaild still returns true.
                e.printStackTrace();
            }
        } else {
            // On a failed check every scalar field gets "00", so those getters return a non-null
            // placeholder; ackdata still holds the raw text.
            setWeeksCounting("00");
            setWeeksSeconds("00");
            setSignalComponent("00");
            setResponseSatellite("00");
            setBeam("00");
            setConfirmTheType("00");
            setNumberOfUsersInThisFrame("00");
            setUserAddress1("00");
            setTheUpstreamIdOfTheUserIs1("00");
            setUser1HasConfirmedTheDelay("00");
        }
    }


    public String getWeeksCounting() {
        return WeeksCounting;
    }

    public void setWeeksCounting(String weeksCounting) {
        WeeksCounting = weeksCounting;
    }

    public String getWeeksSeconds() {
        return WeeksSeconds;
    }

    public void setWeeksSeconds(String weeksSeconds) {
        WeeksSeconds = weeksSeconds;
    }

    public String getSignalComponent() {
        return SignalComponent;
    }

    public void setSignalComponent(String signalComponent) {
        SignalComponent = signalComponent;
    }

    public String getResponseSatellite() {
        return ResponseSatellite;
    }

    public void setResponseSatellite(String responseSatellite) {
        ResponseSatellite = responseSatellite;
    }

    public String getBeam() {
        return Beam;
    }

    public void setBeam(String beam) {
        Beam = beam;
    }

    public String getConfirmTheType() {
        return ConfirmTheType;
    }

    public void setConfirmTheType(String confirmTheType) {
        ConfirmTheType = confirmTheType;
    }

    public String getNumberOfUsersInThisFrame() {
        return NumberOfUsersInThisFrame;
    }

    public void setNumberOfUsersInThisFrame(String numberOfUsersInThisFrame) {
        NumberOfUsersInThisFrame = numberOfUsersInThisFrame;
    }

    public String getUserAddress1() {
        return UserAddress1;
    }

    public void setUserAddress1(String userAddress1) {
        UserAddress1 = userAddress1;
    }

    public String getTheUpstreamIdOfTheUserIs1() {
        return TheUpstreamIdOfTheUserIs1;
    }

    public void setTheUpstreamIdOfTheUserIs1(String theUpstreamIdOfTheUserIs1) {
        TheUpstreamIdOfTheUserIs1 = theUpstreamIdOfTheUserIs1;
    }

    public String getUser1HasConfirmedTheDelay() {
        return User1HasConfirmedTheDelay;
    }

    public void setUser1HasConfirmedTheDelay(String user1HasConfirmedTheDelay) {
        User1HasConfirmedTheDelay = user1HasConfirmedTheDelay;
    }

    public String[] getUserAddressN() {
        return UserAddressN;
    }

    public void setUserAddressN(String[] userAddressN) {
        UserAddressN = userAddressN;
    }

    public String[] getTheUpstreamIdOfTheUserIsN() {
        return TheUpstreamIdOfTheUserIsN;
    }

    public void setTheUpstreamIdOfTheUserIsN(String[] theUpstreamIdOfTheUserIsN) {
        TheUpstreamIdOfTheUserIsN = theUpstreamIdOfTheUserIsN;
    }

    public String[] getUserNHasConfirmedTheDelay() {
        return UserNHasConfirmedTheDelay;
    }

    public void setUserNHasConfirmedTheDelay(String[] userNHasConfirmedTheDelay) {
        UserNHasConfirmedTheDelay = userNHasConfirmedTheDelay;
    }


    /**
     * Implements CheckImpl with the stored check result rather than a fresh check of the current
     * field values.
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
