package com.jalrotro.aibei.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrotro.aibei.app.App;

/**
 * Settings kept in the same preferences file as packing.util.PrefUtil ("aibei"), so a value
 * written here is read there too.
 */
public class ConfigPrefs {
    private static final String PREFS_NAME = "aibei";

    private static SharedPreferences getPrefs() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    /**
     * Never null: a missing key gives "".
     */
    public static String getString(String key) {
        return getPrefs().getString(key, "");
    }
}
