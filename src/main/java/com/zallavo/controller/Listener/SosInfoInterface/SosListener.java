package com.zallavo.controller.Listener.SosInfoInterface;

import com.solroria.models.EmergencyResponse;

/**
 * Receives the SOS upload count and the platform's reply to an emergency report.
 */
public interface SosListener {
    void onSosUploadNum(int times);
    public void onSosPlatformMsgConfirm(EmergencyResponse emergencyResponse);
}
