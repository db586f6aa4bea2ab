/*
 * Empty, and it shares its name with TaskInfoInterface.TaskMsgListener, so imports must pick the
 * package.
 */
package com.zallavo.controller.Listener.MsgInfoInterface;

public interface TaskMsgListener {
}
