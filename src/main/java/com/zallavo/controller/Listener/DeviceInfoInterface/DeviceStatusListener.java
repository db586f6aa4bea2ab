/*
 * Callbacks for device status: the battery figure and satellite power arrive as raw strings, card
 * details as a BdCardBean, and a DDLXXMsg plus five further protocol messages each through its own
 * method. Nothing is parsed here, so turning the strings into numbers is up to the implementer.
 */
package com.zallavo.controller.Listener.DeviceInfoInterface;

import com.eldevio.models.entity.protocalBDHZ.DBBXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DBJXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DDLXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DMSXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DPWXXMsg;
import com.eldevio.models.entity.protocalBDHZ.DWZXXMsg;
import com.zallavo.controller.Entity.BdCardBean;

public interface DeviceStatusListener {
    void onBatteryNum(String batteryNum);
    void onDdlNum(DDLXXMsg ddlxxMsg);
    void onSatellitePower(String power);

    void onCardInfo(BdCardBean bdCardBean);

    void onBbInformation(DBBXXMsg dbbxxMsg);
    void onBjInformation(DBJXXMsg dbjxxMsg);
    void onMsInformation(DMSXXMsg dmsxxMsg);
    void onPwInformation(DPWXXMsg dpwxxMsg);
    void onWzInformation(DWZXXMsg dwzxxMsg);
}
