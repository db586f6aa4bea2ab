/*
 * Receives RMC and GGA messages separately, plus a combined callback that bundles an RMC message
 * with a time string and a float angle.
 */
package com.zallavo.controller.Listener.LocationInfoInterface;

import com.eldevio.models.entity.protocal2_1.GGAMsg;
import com.eldevio.models.entity.protocal2_1.RMCMsg;

public interface LocationInfoListener {
    void onRMCInfo(RMCMsg rmcMsg);
    void onGGAInfo(GGAMsg ggaMsg);
    void onGpsInfo(RMCMsg rmcMsg, String time, float angle);
}
