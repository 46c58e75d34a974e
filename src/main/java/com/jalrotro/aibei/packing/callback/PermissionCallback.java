package com.jalrotro.aibei.packing.callback;

import java.util.List;

/**
 * Result of checkPermissions(String[], PermissionCallback).
 */
public interface PermissionCallback {
    void onGranted();

    /**
     * neverAskAgain is true when the denial is permanent and the system dialog will not show
     * again.
     */
    void onDenied(List<String> deniedPermissions, boolean neverAskAgain);
}
