/*
 * Uses the application context, so no Activity is needed; showToast does the same as show.
 */
package com.jalrotro.aibei.util;

import android.widget.Toast;

import com.jalrotro.aibei.app.App;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
