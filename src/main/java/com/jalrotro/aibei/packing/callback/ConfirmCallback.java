package com.jalrotro.aibei.packing.callback;

public interface ConfirmCallback {
    void onConfirm();
}
