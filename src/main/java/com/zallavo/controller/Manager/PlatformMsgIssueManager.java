/*
 * Stores itself as the instance if it is the first one created, and keeps the Application context.
 * Its override of the BaseManager TXR hook does nothing.
 */
package com.zallavo.controller.Manager;

import android.app.Application;

import com.eldevio.models.entity.protocal2_1.TXRMsg;

public class PlatformMsgIssueManager extends BaseManager {

    /**
     * Set only by the first instance constructed; later instances store just their own context.
     */
    private static PlatformMsgIssueManager platformMsgIssueManager;

    private Application mAppContext;

    public PlatformMsgIssueManager(Application mAppContext){
        registerPlatformMsgIssueManager(mAppContext);
    }

    private void registerPlatformMsgIssueManager(Application mAppContext){
        if(platformMsgIssueManager == null){
            platformMsgIssueManager = this;
        }
        this.mAppContext = mAppContext;
    }

    /**Fki主动发送消息-TXR结果**/
    @Override
    public void onBDTXR(TXRMsg response){
    }

}
