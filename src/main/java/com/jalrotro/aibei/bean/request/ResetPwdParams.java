/*
 * Password change request holding the username, the old password and the new one, each write-only
 * and null until set.
 */
package com.jalrotro.aibei.bean.request;

public class ResetPwdParams {
    private String username;
    private String oldPassword;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
