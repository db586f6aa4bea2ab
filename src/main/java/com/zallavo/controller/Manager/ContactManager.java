/*
 * Adds no behaviour beyond BaseManager's listener registration and default callbacks.
 */
package com.zallavo.controller.Manager;

import android.app.Application;

public class ContactManager extends BaseManager {
    private Application mAppContext;
    private static ContactManager contactManager;

}
