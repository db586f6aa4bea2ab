/*
 * Parses an OBD sentence into five text fields once BDMethod.CheckCKS accepts it, and keeps the
 * decoded text in obddata. Field 0 is skipped and fields 1 to 5 fill the setters in order, with
 * the last one's '*' suffix removed. A rejected sentence gets "00" in every field. Parsing runs
 * inside a try block, so an error while reading fields prints a stack trace and leaves the fields
 * not yet set null instead of failing construction.
 */
package com.eldevio.models.entity.protocalBD3;

import com.eldevio.models.CheckImpl;
import com.eldevio.repository.tools.BDMethod;

public class OBDMsg implements CheckImpl {
    private String WithinSecondsOfDepartureWeeks,//出站周内秒(周计数)
    OutboundCyclesAreCountedInSeconds,//出站周内秒(周内秒)
    OutboundSignalComponent,//出站信号分量
    CustomerAddress,//接待用户地址
    ReceiverAddress;//接待服务申请接收机是否可工作
    private String obddata;
    private boolean Ifvaild = false;

    public String getWithinSecondsOfDepartureWeeks() {
        return WithinSecondsOfDepartureWeeks;
    }

    public void setWithinSecondsOfDepartureWeeks(String withinSecondsOfDepartureWeeks) {
        WithinSecondsOfDepartureWeeks = withinSecondsOfDepartureWeeks;
    }

    public String getOutboundCyclesAreCountedInSeconds() {
        return OutboundCyclesAreCountedInSeconds;
    }

    public void setOutboundCyclesAreCountedInSeconds(String outboundCyclesAreCountedInSeconds) {
        OutboundCyclesAreCountedInSeconds = outboundCyclesAreCountedInSeconds;
    }

    public String getOutboundSignalComponent() {
        return OutboundSignalComponent;
    }

    public void setOutboundSignalComponent(String outboundSignalComponent) {
        OutboundSignalComponent = outboundSignalComponent;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        CustomerAddress = customerAddress;
    }

    public String getReceiverAddress() {
        return ReceiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        ReceiverAddress = receiverAddress;
    }

    public String getObddata() {
        return obddata;
    }

    @Override
    public boolean getVaild() {
        return Ifvaild;
    }

    public OBDMsg(byte[] data) {
        obddata = new String(data);
        Ifvaild = BDMethod.CheckCKS(obddata);
        if (Ifvaild) {
            try {
                String[] tmp = obddata.split(",");
                // Fields 1 to 3 are set before tmp[4] and tmp[5] are read. If the sentence ends
                // early, the values already set are kept and the later ones stay null once the
                // catch below runs.
                if (tmp.length>3) {
                    setWithinSecondsOfDepartureWeeks(tmp[1]);
                    setOutboundCyclesAreCountedInSeconds(tmp[2]);
                    setOutboundSignalComponent(tmp[3]);
                    setCustomerAddress(tmp[4]);
                    // The '*' and the checksum text after it are dropped. If the field has no '*',
                    // substring throws and the catch below absorbs it after the first four setters
                    // have run.
                    setReceiverAddress(tmp[5].substring(0,tmp[5].indexOf("*")));
                }
            } catch (Exception e) {
                // A parse error is only printed. getVaild still returns true for such an object,
                // so the flag does not mean that every field is set.
                e.printStackTrace();
            }
        }else {
            setWithinSecondsOfDepartureWeeks("00");
            setOutboundCyclesAreCountedInSeconds("00");
            setOutboundSignalComponent("00");
            setCustomerAddress("00");
            setReceiverAddress("00");
        }
    }
}
