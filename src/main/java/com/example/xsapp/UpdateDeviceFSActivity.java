package com.example.xsapp;

import Utils.XsSingle;

/**
 * Firmware page of the FS terminal: its update list, and its second (RD) module's version in the
 * second row.
 */
public class UpdateDeviceFSActivity extends UpdateDeviceActivity {
    @Override
    protected String product() {
        return "QM002";
    }

    @Override
    protected String moduleVersion() {
        // Read from XsSingle each time the inherited page asks, rather than stored on this page.
        return XsSingle.getInstance().getBdRDVersion();
    }
}
