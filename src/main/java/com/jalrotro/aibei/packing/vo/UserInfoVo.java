package com.jalrotro.aibei.packing.vo;

/**
 * Result of getUserInfo().
 */
public class UserInfoVo {
    private String userPhone;

    public String getUserPhone() {
        return userPhone;
    }
}
