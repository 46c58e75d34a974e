package com.jalrotro.aibei.events;

import android.content.Context;

/**
 * Posted when the server rejects the login token.
 */
public class CodeEvent {
    private Context context;
    private int code;

    public CodeEvent(Context context, int code) {
        this.context = context;
        this.code = code;
    }
}
