/*
 * Builds the register request body: username, password, SMS code, source channel, nickname and the
 * sending client. The nested UserSourceBean adds nothing to LoginParams.UserSourceBean, so it
 * takes the same six client setters. getUserSource returns whatever setUserSource stored, or null.
 */
package com.jalrotro.aibei.bean.request;

public class RegisterParams {
    private String username;
    private String password;
    private String mobileSmsCode;
    private String sourceChannel;
    private String nickname;
    private UserSourceBean userSource;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobileSmsCode(String mobileSmsCode) {
        this.mobileSmsCode = mobileSmsCode;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public UserSourceBean getUserSource() {
        return userSource;
    }

    public void setUserSource(UserSourceBean userSource) {
        this.userSource = userSource;
    }

    /**
     * The client that sends the request.
     */
    public static class UserSourceBean extends LoginParams.UserSourceBean {
    }
}
