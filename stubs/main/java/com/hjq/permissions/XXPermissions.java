package com.hjq.permissions;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XXPermissions library (not served by any registry here): collects permission
 * names and requests them at runtime (through the RxPermissions stand-in), then reports the
 * granted ones to the callback.
 */
public final class XXPermissions {
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        new RxPermissions(activity).requestEach(permissions.toArray(new String[0])).subscribe(
                p -> {
                    if (p.granted) {
                        granted.add(p.name);
                    }
                },
                Throwable::printStackTrace,
                () -> {
                    // When nothing is granted, no callback runs; XXPermissions reports that denial
                    // through onDenied.
                    if (!granted.isEmpty() && callback != null) {
                        callback.onGranted(granted, granted.size() == permissions.size());
                    }
                });
    }
}
