/*
 * checkPermissions filters the requested list down to the permissions not yet granted, asks only
 * for those under one request code and saves the callback. onRequestPermissionsResult then matches
 * that code, collects the denied permissions and reports once. For example, asking for camera and
 * storage while camera is already held requests storage alone.
 */
package com.jalrotro.aibei.base.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jalrotro.aibei.packing.callback.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission check of BaseActivity and BasePackActivity: calls onGranted at once when every
 * permission is held; otherwise asks for the missing ones and answers when the activity passes its
 * onRequestPermissionsResult on.
 */
public class PermissionHelper {
    /**
     * Results that carry any other request code are ignored, so other requests of the same
     * activity pass by untouched.
     */
    private static final int REQUEST_PERMISSIONS = 100;

    private final Activity activity;
    private PermissionCallback permissionCallback;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // Only one callback is kept. A second check made before the first answer replaces it, and
        // the first callback is never called.
        permissionCallback = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean neverAskAgain = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // A denied permission for which the system no longer suggests a rationale is taken
                // as "don't ask again". One such permission sets the flag for the whole result.
                neverAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        PermissionCallback callback = permissionCallback;
        // Cleared before calling back, so a repeated result is dropped by the guard above and the
        // callback may start a new check.
        permissionCallback = null;
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(denied, neverAskAgain);
        }
    }
}
