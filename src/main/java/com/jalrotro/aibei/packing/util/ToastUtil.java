package com.jalrotro.aibei.packing.util;

public class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String msg) {
        com.jalrotro.aibei.util.ToastUtil.show(msg);
    }
}
