/*
 * Stand-in for the Tencent Open SDK's Global: answers the running application's package name.
 */
package com.tencent.open.utils;

import android.app.ActivityThread;

public final class Global {

    public static String getPackageName() {
        return ActivityThread.currentApplication().getPackageName();
    }
}
