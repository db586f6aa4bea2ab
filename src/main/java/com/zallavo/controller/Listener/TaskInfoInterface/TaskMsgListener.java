/*
 * A new platform task arrives as a TASKMsg and its confirmation reply as a TaskFKIMsg;
 * MsgInfoInterface has an empty interface with the same name.
 */
package com.zallavo.controller.Listener.TaskInfoInterface;

import com.solroria.models.TASKMsg;
import com.solroria.models.TaskFKIMsg;

public interface TaskMsgListener {
    void onNewTask(TASKMsg platformTask);
    void onTaskConfirm(TaskFKIMsg platformTaskFki);


}
