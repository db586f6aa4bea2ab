package com.zallavo.controller.Listener.SosInfoInterface;

import com.solroria.models.EmergencyResponse;

/**
 * Receives the SOS upload count, the platform's reply to an emergency report, and a network
 * alarm that could not be sent.
 */
public interface SosListener {
    void onSosUploadNum(int times);
    public void onSosPlatformMsgConfirm(EmergencyResponse emergencyResponse);
    void onSosAlarmFailed(Exception e);
}
