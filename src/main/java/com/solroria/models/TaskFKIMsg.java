/*
 * Splits the hex string of a TXRMsg into user, task number and task state strings, which the
 * public getters return; the private setters are called only from the parsing constructor.
 */
package com.solroria.models;

import com.eldevio.models.entity.protocal2_1.TXRMsg;

public class TaskFKIMsg {
    private String User;
    private String taskNum;
    private String taskState;

    private String TaskFkiStr;
    public TaskFKIMsg()
    {

    }
    public TaskFKIMsg(TXRMsg txrMsg)
    {
        // Strings of 30 characters or fewer leave every field null; a 31-character string leaves
        // 25 after the 6-character prefix, so the 24-index slices fit and the state gets at least
        // 1 character.
        if(txrMsg.getMsgHexStr().length()>30) {
            TaskFkiStr = txrMsg.getMsgHexStr().substring(6);
            // Index 0 of the remainder is skipped, so the user is characters 1 through 11.
            setUser(TaskFkiStr.substring(1, 12));
            setTaskNum(TaskFkiStr.substring(12, 24));
            setTaskState(TaskFkiStr.substring(24));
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

    public String getTaskState() {
        return taskState;
    }

    private void setTaskState(String taskState) {
        this.taskState = taskState;
    }
}
