package com.solroria.models;

import com.eldevio.models.entity.protocal2_1.TXRMsg;
import com.eldevio.repository.tools.BDMethod;

public class TASKMsg {

    private String User;
    private String taskNum;
    private String taskMsg;

    private String TASKstr;
    public TASKMsg()
    {

    }
    public TASKMsg(TXRMsg txrMsg)
    {
        // Only hex strings longer than 29 characters are parsed; shorter ones leave every field
        // null. Past the guard, the string after the 6-character prefix is at least 24 long,
        // so the 24-index slices below always fit.
        if(txrMsg.getMsgHexStr().length()>29) {
            // Offsets below count from the 6th hex character; character 0 of this remainder is
            // skipped and never read.
            TASKstr = txrMsg.getMsgHexStr().substring(6);
            setUser(TASKstr.substring(1, 12));
            setTaskNum(TASKstr.substring(12, 24));
            // Everything from offset 24 to the end is the task text, converted from hex to Hanzi
            // by the setter.
            setTaskMsg(TASKstr.substring(24));
        }
    }

    public String getUser() {
        return User;
    }

    private void setUser(String user) {
        User = user;
    }

    public String getTaskNum() {
        return taskNum;
    }

    private void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public String getTaskMsg() {
        return taskMsg;
    }

    private void setTaskMsg(String taskMsg) {
        this.taskMsg = BDMethod.castHexStringToHanziString(taskMsg);
    }
}
