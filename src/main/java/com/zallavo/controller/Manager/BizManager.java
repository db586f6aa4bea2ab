/*
 * Keeps the first constructed BizManager in a static field and holds a static list of business
 * message listeners that callers add and remove; it dispatches nothing itself.
 */
package com.zallavo.controller.Manager;

import android.app.Application;

import com.zallavo.controller.Listener.MsgInfoInterface.BizMsgListener;

import java.util.ArrayList;
import java.util.List;

public class BizManager extends BaseManager {
    private Application mAppContext;
    /**
     * Set by the first constructor call only; later instances do not replace it.
     */
    private static BizManager bizManager;
    /**
     * Static, so listeners added through any instance share one list; adding the same listener
     * twice stores it twice.
     */
    private static List<BizMsgListener> bizMsgListenerList = new ArrayList<>();
    public BizManager(Application app) {
        registerBizManager(app);
    }

    private void registerBizManager(Application appContext) {
        if (bizManager == null) {
            bizManager = this;
        }
        this.mAppContext = appContext;
    }


    public void setBizMsgListener(BizMsgListener bizMsgListener){
        bizMsgListenerList.add(bizMsgListener);
    }

    public void removeBizMsgListener(BizMsgListener bizMsgListener){
        bizMsgListenerList.remove(bizMsgListener);
    }

}
