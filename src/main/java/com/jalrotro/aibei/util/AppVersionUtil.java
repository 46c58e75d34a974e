/*
 * Forwards to App for the name and to DeviceUtil for the version name, which is "" without a
 * package.
 */
package com.jalrotro.aibei.util;

import android.content.Context;

import com.jalrotro.aibei.app.App;

public class AppVersionUtil {

    public static String getAppName() {
        return App.getAppName();
    }

    public static String getVersionName(Context context) {
        return DeviceUtil.getVersionName(context);
    }
}
