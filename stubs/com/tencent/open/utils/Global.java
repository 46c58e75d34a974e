/*
 * Stand-in for the Tencent Open SDK's Global: like the SDK, it answers from the context handed to
 * setContext (the SDK sets it when it is created), and gives an empty package name before that.
 */
package com.tencent.open.utils;

import android.content.Context;

public final class Global {
    private static Context context;

    public static void setContext(Context context) {
        Global.context = context;
    }

    public static String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }
}
