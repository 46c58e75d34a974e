package com.jalrotro.aibei.bean;

/**
 * The user returned by login and register; accessToken is the login token.
 */
public class UserBean {
    private String uid;
    private String username;
    private String accessToken;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
