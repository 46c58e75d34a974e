package com.jalrotro.aibei.packing.util;

import android.widget.Toast;

import com.jalrotro.aibei.app.App;

public class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
