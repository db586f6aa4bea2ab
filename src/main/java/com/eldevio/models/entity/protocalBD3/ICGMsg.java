/*
 * Turns one comma-separated ICG frame into five string fields. The constructor decodes the bytes
 * with the platform default charset, keeps the text in icgdata and stores the result of
 * BDMethod.CheckCKS in Ifvaild. A passing frame has its fields 1 to 5 copied in order; a failing
 * one gets "00" in every field. Callers should check getVaild() before reading the getters.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

//指令ICG
public class ICGMsg implements CheckImpl {

    /**
     * 成员
     */
    private String TheMachineID;//主机编号
    private String NumberOfMarshalling;//集群编号
    private String TheGroupLeaderAddresses; //组长机地址
    private String MarshallingAddress;//集群地址
    private String WhetherTheGroupLeader;//是否是组长机
    /**
     * Set only by the constructor, from BDMethod.CheckCKS; a passing frame with too few fields
     * still counts as valid.
     */
    private boolean Ifvaild = false;  //是否合法
    private String icgdata;           //原始数据


    public String getTheMachineID() {
        return TheMachineID;
    }

    public void setTheMachineID(String theMachineID) {
        TheMachineID = theMachineID;
    }

    public String getNumberOfMarshalling() {
        return NumberOfMarshalling;
    }

    public void setNumberOfMarshalling(String numberOfMarshalling) {
        NumberOfMarshalling = numberOfMarshalling;
    }

    public String getTheGroupLeaderAddresses() {
        return TheGroupLeaderAddresses;
    }

    public void setTheGroupLeaderAddresses(String theGroupLeaderAddresses) {
        TheGroupLeaderAddresses = theGroupLeaderAddresses;
    }

    public String getMarshallingAddress() {
        return MarshallingAddress;
    }

    public void setMarshallingAddress(String marshallingAddress) {
        MarshallingAddress = marshallingAddress;
    }

    public String getWhetherTheGroupLeader() {
        return WhetherTheGroupLeader;
    }

    public void setWhetherTheGroupLeader(String whetherTheGroupLeader) {
        WhetherTheGroupLeader = whetherTheGroupLeader;
    }

    public String getIcgdata() {
        return icgdata;
    }

    /**
     * 构造函数用于解析BD3协议进来的数据
     * @param bytes 数据源
     */
    public ICGMsg(byte[] bytes) {
        icgdata = new String(bytes);
        //检验数据是否合法
        Ifvaild = BDMethod.CheckCKS(icgdata);
        if (Ifvaild) {
            //获取信息
            String[] dataArray = icgdata.split(",");
            // Six fields, indices 0 to 5, are needed, and field 0 is not stored. A passing frame
            // with fewer fields leaves every field null rather than "00".
            if (dataArray.length > 5) {
                setTheMachineID(dataArray[1]);
                setNumberOfMarshalling(dataArray[2]);
                setTheGroupLeaderAddresses(dataArray[3]);
                setMarshallingAddress(dataArray[4]);
                // Keeps only the text before the first "*", or the whole field if there is none;
                // for example "1*4F" gives "1".
                setWhetherTheGroupLeader(dataArray[5].split("\\*")[0]);
            }
        } else {
            // A failing frame gets "00" in every field, while icgdata still holds the text as
            // received.
            setTheMachineID("00");
            setNumberOfMarshalling("00");
            setTheGroupLeaderAddresses("00");
            setMarshallingAddress("00");
            setWhetherTheGroupLeader("00");
        }
    }

    /**
     * 返回数据是否合法
     * @return 是否合法
     */
    @Override
    public boolean getVaild() {
        return Ifvaild;
    }

}
