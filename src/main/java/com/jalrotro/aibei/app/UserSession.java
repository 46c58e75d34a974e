package com.jalrotro.aibei.app;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalrotro.aibei.bean.UserBean;
import com.jalrotro.aibei.events.LoginEvent;
import com.jalrotro.aibei.events.RefreshEvent;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.util.EventBus;

/**
 * The logged-in user and its token, kept in PrefUtil: "user" (the UserBean as JSON), "token"
 * (sent as the login header) and "userPhone". A session exists while the token is non-empty.
 */
public class UserSession {
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PHONE = "userPhone";

    /**
     * Stores the user, its token and phone, then posts RefreshEvent so open screens follow the
     * login.
     */
    public void saveUser(UserBean user) {
        PrefUtil.putString(KEY_USER, new Gson().toJson(user));
        PrefUtil.putString(KEY_TOKEN, user.getAccessToken());
        PrefUtil.putString(KEY_PHONE, user.getUsername());
        EventBus.post(new RefreshEvent());
    }

    /**
     * The stored user, or null when none is stored.
     */
    public UserBean getUser() {
        String json = PrefUtil.getString(KEY_USER);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserBean.class);
    }

    /**
     * Drops the user and its token, then posts LoginEvent. "userPhone" is kept, so the login page
     * can offer the last number again.
     */
    public void clear() {
        PrefUtil.putString(KEY_USER, "");
        clearToken();
        EventBus.post(new LoginEvent());
    }

    public void logout() {
        clear();
    }

    public void clearUser() {
        clear();
    }

    public void clearToken() {
        PrefUtil.putString(KEY_TOKEN, "");
    }

    public boolean hasSession() {
        return !TextUtils.isEmpty(PrefUtil.getString(KEY_TOKEN));
    }
}
