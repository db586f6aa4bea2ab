/*
 * Parses a PWI sentence into a time, then a counted run of three-field groups for the old system,
 * then a second counted run for the new system, storing the groups as NOISE objects in two lists.
 * The constructor walks the split fields with one cursor, index. The first loop leaves that cursor
 * on the new-system count field, where the second section starts. Counts that are not integers
 * read as 0, and both loops also stop at the end of the fields. A rejected sentence gets "00" in
 * the three scalar fields and empty lists.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

import java.util.ArrayList;
import java.util.List;

public class PWIMsg implements CheckImpl {
    private String Time,//时间
    RDSS_OldSystemOutboundBeamlockNumber,//RDSS旧体制内出站波位锁个数
    NumberOfOutboundBeamlocksInRDSS_NewSystem;//RDSS新体制内出站波位锁个数
    private String pwidata;
    /**
     * Filled only by the constructor, in sentence order. The getters return these lists
     * themselves, so a change made by a caller shows up in this object.
     */
    private List<NOISE> RDSS_OldSystem = new ArrayList<>();
    private List<NOISE> RDSS_NewSystem = new ArrayList<>();
    private boolean Ifvaild = false;

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getRDSS_OldSystemOutboundBeamlockNumber() {
        return RDSS_OldSystemOutboundBeamlockNumber;
    }

    public void setRDSS_OldSystemOutboundBeamlockNumber(String RDSS_OldSystemOutboundBeamlockNumber) {
        this.RDSS_OldSystemOutboundBeamlockNumber = RDSS_OldSystemOutboundBeamlockNumber;
    }

    public String getNumberOfOutboundBeamlocksInRDSS_NewSystem() {
        return NumberOfOutboundBeamlocksInRDSS_NewSystem;
    }

    public void setNumberOfOutboundBeamlocksInRDSS_NewSystem(String numberOfOutboundBeamlocksInRDSS_NewSystem) {
        NumberOfOutboundBeamlocksInRDSS_NewSystem = numberOfOutboundBeamlocksInRDSS_NewSystem;
    }

    public String getPwidata() {
        return pwidata;
    }

    public List<NOISE> getRDSS_OldSystem() {
        return RDSS_OldSystem;
    }

    public List<NOISE> getRDSS_NewSystem() {
        return RDSS_NewSystem;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }

    /**
     * Holds one three-field group exactly as read, in field order NO, S1, S2.
     */
    public static class NOISE{
        private String NO,S1,S2;

        public NOISE(String no, String s1, String s2) {
            NO = no;
            S1 = s1;
            S2 = s2;
        }

        public String getNO() {
            return NO;
        }

        public void setNO(String NO) {
            this.NO = NO;
        }

        public String getS1() {
            return S1;
        }

        public void setS1(String s1) {
            S1 = s1;
        }

        public String getS2() {
            return S2;
        }

        public void setS2(String s2) {
            S2 = s2;
        }
    }

    public PWIMsg(byte[] data) {
        pwidata = new String(data);
        Ifvaild = BDMethod.CheckCKS(pwidata);
        if(Ifvaild){
            String[] tmp = pwidata.split(",");
            if (tmp.length>3) {
                // Starts at 3, the position after the old-system count. With a count of 0 the loop
                // is skipped and the new-system count is read from tmp[3].
                int index = 3;
                //时间
                setTime(tmp[1]);
                //RDSS旧体制内出站波位个数
                setRDSS_OldSystemOutboundBeamlockNumber(tmp[2]);
                //RDSS旧体制内出站波位
                int oldCount = parseCount(tmp[2]);
                // The (long) cast keeps count*3 from overflowing int. Each pass reads tmp[i+2] to
                // tmp[i+4] and moves index to i+5. For example, with a count of 2 the groups are
                // tmp[3..5] and tmp[6..8], and index ends at 9. The bound i+4 < tmp.length keeps
                // the third read in range.
                for (int i = 1; i <= (long) oldCount * 3 && i + 4 < tmp.length; i+= 3){
                     index = i+2;
                    NOISE tmpNoise =new NOISE(tmp[index],tmp[index+1],tmp[index+2]);
                     RDSS_OldSystem.add(tmpNoise);
                     index = index+ 2+1;
                }

                // When no field follows the old groups, the new-system count stays null and its
                // list stays empty.
                if (index >= tmp.length) {
                    return;
                }
                // A field containing '*' is the last one. In that case the count is present but no
                // new-system groups follow, and only the text before '*' is stored, in the else
                // branch.
                if (!tmp[index].contains("*")) {
                    //RDSS新体制内出站波位个数
                    setNumberOfOutboundBeamlocksInRDSS_NewSystem(tmp[index]);
                    //RDSS新体制内出站波位
                    int newCount = parseCount(tmp[index]);
                    // The body advances i by 3 or 4, so the bound limits field offsets, not the
                    // number of groups read.
                    for (int i = 1; i <= (long) newCount * 3 && index + i + 2 < tmp.length; ) {
                        NOISE tmpNoise;
                        // A group whose third field holds '*' ends the sentence: its checksum is
                        // cut off and the loop stops.
                        if (tmp[index + i + 2].contains("*")) {
                            tmpNoise = new NOISE(tmp[index + i], tmp[index + i + 1], tmp[index + i + 2].substring(0, tmp[index + i + 2].indexOf("*")));
                            RDSS_NewSystem.add(tmpNoise);
                            break;
                        }
                        // A group led by "00" is read from the three fields after that marker, and
                        // i skips four fields. For example, at "00",a,b,c the group is (a,b,c).
                        if (tmp[index + i].equals("00")) {
                            // Stops when the shifted group would run past the last field.
                            if (index + i + 3 >= tmp.length) {
                                break;
                            }
                            tmpNoise = new NOISE(tmp[index + i + 1], tmp[index + i + 2], tmp[index + i + 2 + 1]);
                            RDSS_NewSystem.add(tmpNoise);
                            i += 4;
                        } else {
                            tmpNoise = new NOISE(tmp[index + i], tmp[index + i + 1], tmp[index + i + 2]);
                            RDSS_NewSystem.add(tmpNoise);
                            i += 3;
                        }
                    }
                }else {
                    setNumberOfOutboundBeamlocksInRDSS_NewSystem(tmp[index].substring(0,tmp[index].indexOf("*")));
                }
            }
        }else{
            setTime("00");
            setRDSS_OldSystemOutboundBeamlockNumber("00");
            setNumberOfOutboundBeamlocksInRDSS_NewSystem("00");
        }
    }

    /**
     * Returns 0 for any text Integer.parseInt rejects, empty text included, so a malformed count
     * skips its loop instead of throwing. A negative count also skips the loop.
     */
    private static int parseCount(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
