/*
 * Declares nothing, so any class can implement it with no methods.
 */
package com.zallavo.controller.Listener.MsgInfoInterface;

public interface SatelliteMsgListener {
}
