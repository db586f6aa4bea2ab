/*
 * Turns one comma-separated sentence, received as bytes, into its goal-state, open-mode and
 * output-frequency text fields, keeping the raw text and the result of BDMethod.CheckCKS. All
 * parsing happens in the constructor. The getters and setters only hold those results, and
 * getVaild reports the check result through CheckImpl.
 */
package com.eldevio.models.entity.protocalBD2;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class RMOMsg implements CheckImpl {

    private String rmodata;
    private boolean Ifvaild = false;


    /**
     * 目标状态
     */
    private String GoalStatement;
    /**
     * 开闭模式
     */
    private String OpenMode;
    /**
     * 输出频率
     */
    private String TheOutputFrequency;
    /**
     * 校验和
     */
    private String CRC;


    public RMOMsg(byte[] data) {
        this.rmodata = new String(data);
        // The assignment stores the check result in Ifvaild and branches on it in one step. A
        // rejected sentence gets "00" in every field instead of parsed values.
        if (this.Ifvaild = BDMethod.CheckCKS(rmodata)) {
            String[] split = rmodata.split(",");
            // Element 0, the text before the first comma, is skipped. With fewer than four
            // elements the check can pass while the fields stay null.
            if (split.length > 3) {
                setGoalStatement(split[1]);
                setOpenMode(split[2]);
                // Example: "H,a,b,5*3C" splits into four parts and the frequency becomes "5". A
                // last part without "*" gives indexOf -1, and substring then throws.
                setTheOutputFrequency(split[3].substring(0, split[3].indexOf("*")));
            }
        } else {
            setGoalStatement("00");
            setOpenMode("00");
            setTheOutputFrequency("00");
            setCRC("00");
        }
    }


    public String getGoalStatement() {
        return GoalStatement;
    }

    public void setGoalStatement(String goalStatement) {
        GoalStatement = goalStatement;
    }

    public String getOpenMode() {
        return OpenMode;
    }

    public void setOpenMode(String openMode) {
        OpenMode = openMode;
    }

    public String getTheOutputFrequency() {
        return TheOutputFrequency;
    }

    public void setTheOutputFrequency(String theOutputFrequency) {
        TheOutputFrequency = theOutputFrequency;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }


    public String getRmodata() {
        return rmodata;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }
}
