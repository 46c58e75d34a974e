/*
 * Extends BaseResponse with two boolean flags and an integer count, each with its own getter and
 * setter.
 */
package com.jalrotro.aibei.bean;

import com.jalrotro.aibei.api.BaseResponse;

public class SmsCodeBean extends BaseResponse {

    private boolean isRegister;
    private boolean messageSend;
    private int timeLeft;

    public boolean isMessageSend() {
        return messageSend;
    }

    /**
     * The getter repeats the is prefix because the field itself starts with is, matching the
     * setIsRegister name.
     */
    public boolean isIsRegister() {
        return isRegister;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setMessageSend(boolean messageSend) {
        this.messageSend = messageSend;
    }

    public void setIsRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }
}
