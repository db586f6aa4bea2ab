/*
 * Adds nothing to BaseManager: no fields, methods or overrides.
 */
package com.zallavo.controller.Manager;

public class MsgManager extends BaseManager {
}
