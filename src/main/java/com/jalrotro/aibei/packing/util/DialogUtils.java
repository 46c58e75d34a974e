package com.jalrotro.aibei.packing.util;

import android.support.v4.app.FragmentActivity;

import com.jalrotro.aibei.packing.callback.ConfirmCallback;
import com.jalrotro.aibei.packing.widgets.AlertFragmentDialog;

/**
 * Dialogs of the pack screens.
 */
public class DialogUtils {

    /**
     * Asks with "取消" and "确定"; only "确定" calls back.
     */
    public static void showConfirmDialog(FragmentActivity activity, String message, final ConfirmCallback callback) {
        new AlertFragmentDialog.Builder(activity)
                .setContent(message)
                .setLeftBtnText("取消")
                .setRightBtnText("确定")
                .setRightCallBack(new AlertFragmentDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        callback.onConfirm();
                    }
                })
                .build();
    }
}
