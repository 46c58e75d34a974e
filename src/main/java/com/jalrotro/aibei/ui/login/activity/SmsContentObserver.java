package com.jalrotro.aibei.ui.login.activity;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * ForgetPwdActivity's SMS watcher on content://sms/: like SmsObserver, the newest inbox
 * message's 6-digit code goes into {@link #smsCode} and message 10 is sent to the handler.
 */
public class SmsContentObserver extends ContentObserver {
    public String smsCode;
    private Handler handler;

    public SmsContentObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String found = SmsObserver.readNewestCode();
        if (found != null) {
            smsCode = found;
            handler.sendEmptyMessage(10);
        }
    }
}
