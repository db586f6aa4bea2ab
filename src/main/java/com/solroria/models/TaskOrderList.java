/*
 * Mutable holder of a task id and creation time plus ori-prefixed counterparts of each. All four
 * start as empty strings, so getters never return null unless a setter was given null. TaskOrder
 * stores these in its Integer-keyed tasklist map.
 */
package com.solroria.models;

public class TaskOrderList {
    private String taskid="";
    private String createtime="";

    private String oritaskid="";
    private String oricreatetime="";

    public String getTaskid() {
        return taskid;
    }

    public String getCreatetime() {
        return createtime;
    }


    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getOritaskid() {
        return oritaskid;
    }

    public String getOricreatetime() {
        return oricreatetime;
    }

    /**
     * Set independently of setTaskid; no value is copied between the two ids.
     */
    public void setOritaskid(String oritaskid) {
        this.oritaskid = oritaskid;
    }

    public void setOricreatetime(String oricreatetime) {
        this.oricreatetime = oricreatetime;
    }
}
