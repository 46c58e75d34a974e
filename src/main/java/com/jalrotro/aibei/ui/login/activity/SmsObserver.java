package com.jalrotro.aibei.ui.login.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.jalrotro.aibei.app.App;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered on content://sms/ by RegisterActivity. On a change it reads the newest inbox
 * message; when its body holds a 6-digit code, the code goes into {@link #code} and message 10 is
 * sent to the screen's handler, which fills the code field. Without READ_SMS nothing is read.
 */
public class SmsObserver extends ContentObserver {
    private static final Uri INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    public String code;
    private Handler handler;

    public SmsObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String found = readNewestCode();
        if (found != null) {
            code = found;
            handler.sendEmptyMessage(10);
        }
    }

    /**
     * The 6-digit code in the newest inbox message's body, or null when there is none.
     */
    static String readNewestCode() {
        if (ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Cursor cursor = App.getContext().getContentResolver()
                .query(INBOX, new String[]{"body"}, null, null, "date desc");
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            String body = cursor.getString(cursor.getColumnIndex("body"));
            Matcher matcher = CODE.matcher(body == null ? "" : body);
            return matcher.find() ? matcher.group() : null;
        } finally {
            cursor.close();
        }
    }
}
