/*
 * Collects the username, SMS code and new password of a password reset through setters. It has no
 * getters.
 */
package com.jalrotro.aibei.bean;

public class ForgetPwdParams {
    private String username;
    private String mobileSmsCode;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobileSmsCode(String mobileSmsCode) {
        this.mobileSmsCode = mobileSmsCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
