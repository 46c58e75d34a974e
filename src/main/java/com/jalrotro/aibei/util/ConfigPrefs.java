package com.jalrotro.aibei.util;

import com.jalrotro.aibei.packing.util.PrefUtil;

/**
 * Settings kept through packing.util.PrefUtil, in its preferences file ("aibei"), so a value
 * written here is read there too.
 */
public class ConfigPrefs {

    public static void put(String key, boolean value) {
        PrefUtil.putBoolean(key, value);
    }

    public static void put(String key, String value) {
        PrefUtil.putString(key, value);
    }

    /**
     * Never null: a missing key gives "".
     */
    public static String getString(String key) {
        return PrefUtil.getString(key);
    }
}
