package com.jalrotro.aibei.util;

import android.text.TextUtils;

public class StringUtil {
    /**
     * 11 digits: 1, then 3 to 9, then nine more digits.
     */
    private static final String MOBILE_PATTERN = "1[3-9]\\d{9}";

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isMobileNumber(String phone) {
        return phone.matches(MOBILE_PATTERN);
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    /**
     * The 11-digit phone with its middle four digits masked, e.g. "13800000000" gives
     * "138****0000".
     */
    public static String getPhoneTag(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
