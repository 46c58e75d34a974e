/*
 * Unchecked exception carrying a server error code and a user-facing message; ResponseFunc raises
 * it for failed responses and AppSubscriber matches its code to decide what to show.
 */
package com.jalrotro.aibei.api;

/**
 * 业务异常
 */
public class ApiException extends RuntimeException {
    public static final String ERROR_NO_NETWORK = "网络不可用";
    public static final String ERROR_TIMEOUT = "连接服务器超时，请稍后再试";
    public static final String ERROR_SERVER = "很抱歉，服务器异常";
    public static final String ERROR_DEFAULT = "error";
    public static final String CODE_TIME_OUT = "DEV_21_50000";//超时
    public static final String CODE_NOT_LOGIN = "DEV_ZUUL_500100";//token失效，需要重新登录
    public static final String CODE_PWD_ERROR = "DEV_UC_200005";//密码不正确
    /**
     * Kept here and returned by the overridden getMessage, since the superclass constructor is
     * never given the text.
     */
    private String message;
    private String code;

    /**
     * Leaves code null, so checks such as CODE_NOT_LOGIN.equals(getCode()) are false for this
     * form.
     */
    public ApiException(String message) {
        this.message = message;
    }

    public ApiException(String code, String message) {
        this.message = message;
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
