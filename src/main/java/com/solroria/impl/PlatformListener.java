/*
 * Groups callbacks by the shape of their arguments. The first fifteen each take one model object
 * and are called by BdPlatformManager, one per frame type. The others take string identifiers plus
 * a decoded payload, such as a text, a task, a car application, a picture or voice fragment, or
 * positions. Implementations must provide every method, as none has a default.
 */
package com.solroria.impl;

import com.eldevio.models.entity.protocal2_1.RMCMsg;
import com.solroria.models.AppBd2BdByPosMsg;
import com.solroria.models.AppBd2BdMsg;
import com.solroria.models.AppLoginFKIMsg;
import com.solroria.models.AppNet2BdByPosMsg;
import com.solroria.models.AppNet2BdMsg;
import com.solroria.models.AppPhone2BdByPosMsg;
import com.solroria.models.AppPhone2BdMsg;
import com.solroria.models.AppSosFkiMsg;
import com.solroria.models.Bd3Notification;
import com.solroria.models.Bd3ShortMsg;
import com.solroria.models.Bd3SimControl;
import com.solroria.models.Bd3text;
import com.solroria.models.CarApply;
import com.solroria.models.CardtoCardMsg;
import com.solroria.models.EmergencyResponse;
import com.solroria.models.LoginFKIMsg;
import com.solroria.models.PhonetoCardMsg;
import com.solroria.models.TASKMsg;
import com.solroria.models.TaskFKIMsg;
import com.solroria.models.TaskOrder;
import com.solroria.models.UsertoUserMsg;

import java.util.List;
import java.util.Map;

/**
 * Callbacks for platform frames carried inside received messages: the BD-1 family decoded by
 * BdPlatformManager from TXR messages, and the BD3 family decoded by Bd3PlatFormanager.
 */
public interface PlatformListener {

    /**
     * Called for frame type 0x01; types 0x02 to 0x07 map in order to the next six methods.
     */
    void onPhoneToCard(PhonetoCardMsg phonetoCardMsg);

    void onCardToCard(CardtoCardMsg cardtoCardMsg);

    void onUserToUser(UsertoUserMsg usertoUserMsg);

    void onPlatFkiLogin(LoginFKIMsg loginFKIMsg);

    void onPlatEmergnConfirm(EmergencyResponse emergencyResponse);

    void onPlatTask(TASKMsg taskmsg);

    void onPlatTaskConfirm(TaskFKIMsg taskFKIMsg);

    /**
     * Called for type 0x11; types 0x12 to 0x18 map in order to the next seven methods.
     */
    void onAppBd2Bd(AppBd2BdMsg bd2BdMsg);

    void onAppBd2BdByPos(AppBd2BdByPosMsg appBd2BdByPosMsg);

    void onAppLoginFki(AppLoginFKIMsg appLoginFKIMsg);

    void onAppNet2Bd(AppNet2BdMsg appNet2BdMsg);

    void onAppNet2BdByPos(AppNet2BdByPosMsg appNet2BdByPosMsg);

    void onAppPhone2BdByPosMsg(AppPhone2BdByPosMsg appPhone2BdByPosMsg);

    void onAppSosFki(AppSosFkiMsg appSosFkiMsg);

    void onAppPhone2BdMsg(AppPhone2BdMsg appPhone2BdMsg);

    /**
     * Most of the remaining callbacks start with platformId, FKI and targetId, in that order.
     */
    void onRecShortMessage(String platformId, String FKI, String targetId, Bd3ShortMsg shortMsg);

    void onRecNotification(String platformId, String FKI, String targetId, Bd3Notification notification);

    void onRecText(String platformId, String FKI, String targetId, Bd3text text);

    /**
     * Fragment callbacks carry time, index, departCount and packSize, with the data as an Integer
     * map. The association variant below takes subType where FKI stands, and raw bytes instead of
     * a map.
     */
    void onRecPic(String platformId, String FKI, String targetId, String time, int index, int departCount, int packSize, Map<Integer, Integer> picData);

    void onRecVoice(String platformId, String FKI, String targetId, String time, int index, int departCount, int packSize, Map<Integer, Integer> voiceData);

    void onRecAssociationPicVoiceP2pOrGroup(String platformId, String subType, String targetId, String time, int index, int departCount, int packSize, byte[] rawdata);

    /**
     * RMCMsg is the same protocal2_1 type that AgentListener.onRMC receives.
     */
    void onRecAssociationPosShareP2pOrGroup(String platformId, String FKI, String targetId, RMCMsg message);

    /**
     * The five task callbacks share one signature and differ only in which method is called. The
     * seven car-application callbacks below likewise all take a CarApply.
     */
    void onRecTaskissue(String platformId, String FKI, String targetId, TaskOrder order);

    void onRecTaskreceive(String platformId, String FKI, String targetId, TaskOrder order);

    void onRecTaskOver(String platformId, String FKI, String targetId, TaskOrder order);

    void onRecTasklist(String platformId, String FKI, String targetId, TaskOrder order);

    void onRecTaskdispose(String platformId, String FKI, String targetId, TaskOrder order);

    void onRecCarApplyIssueResult(String platformId, String FKI, String targetId, CarApply order);

    void onRecCarApplyResult(String platformId, String FKI, String targetId, CarApply order);

    void onRecCarApplyCheck(String platformId, String FKI, String targetId, CarApply order);

    void onRecCarApplyIssueOver(String platformId, String FKI, String targetId, CarApply order);

    void onRecCarApplyDispatchResult(String platformId, String FKI, String targetId, CarApply order);

    void onRecCarApplyOrderNumber(String platformId, String FKI, String targetId, CarApply order);

    void onRecCarApplyNoDispatchResult(String platformId, String FKI, String targetId, CarApply order);

    /**
     * Takes an int controlType between the identifiers and its model.
     */
    void onRecSimControl(String platformId, String FKI, String targetId, int controlType, Bd3SimControl simControl);

    /**
     * From here on the first two arguments swap, with FKI before platformId, so take care when
     * matching positional arguments.
     */
    void onRecAssociationNotify(String FKI, String platformId, String targetId, Bd3Notification nItification, RMCMsg dwxxMsg);

    void onRecAssociationMessageP2pOrGroup(String FKI, String platformId, String targetId, Bd3text text, RMCMsg dwxxMsg);

    void onRecAssociationSignInP2pOrGroup(String FKI, String platformId, String targetId, RMCMsg dwxxMsg, Bd3text bd3text);

    void onRecSingPos(String FKI, String platformId, String targetId, RMCMsg dwxxMsg);

    /**
     * Carries a list of positions where onRecSingPos carries one.
     */
    void onRecMultiplePos(String FKI, String platformId, String targetId, List<RMCMsg> list);

    void onRecCarinfo(String FKI, String platformId, String targetId, CarApply carApply);
}
