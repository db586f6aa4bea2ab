package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for the XXPermissions library: called with the granted permissions once the request
 * is answered, if any was granted; all tells whether every asked permission was.
 */
public interface OnPermissionCallback {
    /**
     * There is no onDenied here, unlike XXPermissions, so a request with nothing granted calls
     * nothing.
     */
    void onGranted(List<String> permissions, boolean all);
}
