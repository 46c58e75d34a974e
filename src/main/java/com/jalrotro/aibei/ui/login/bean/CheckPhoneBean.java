package com.jalrotro.aibei.ui.login.bean;

public class CheckPhoneBean {
    private boolean isRegister;
    /**
     * Seconds before a new SMS code may be requested; 0 when none is pending.
     */
    private int timeLeft;

    public boolean isIsRegister() {
        return isRegister;
    }

    public int getTimeLeft() {
        return timeLeft;
    }
}
