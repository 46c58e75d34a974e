/*
 * log() writes at info level, with the tag "aibei" by default, and d() writes at debug level, both
 * only while App.isDebug() is true.
 */
package com.jalrotro.aibei.util;

import android.util.Log;

import com.jalrotro.aibei.app.App;

/**
 * Writes to logcat only in debuggable builds.
 */
public class LogUtil {
    private static final String TAG = "aibei";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (App.isDebug()) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (App.isDebug()) {
            Log.d(tag, msg);
        }
    }
}
