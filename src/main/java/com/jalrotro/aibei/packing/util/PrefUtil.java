package com.jalrotro.aibei.packing.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrotro.aibei.app.App;

/**
 * Values of the app in the preferences file "aibei", which util.ConfigPrefs also goes through.
 * Missing strings read as "".
 */
public class PrefUtil {
    private static final String PREFS_NAME = "aibei";

    private static SharedPreferences getPrefs() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static String getString(String key) {
        return getPrefs().getString(key, "");
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }
}
