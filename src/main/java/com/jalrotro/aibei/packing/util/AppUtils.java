package com.jalrotro.aibei.packing.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalrotro.aibei.util.DeviceUtil;

/**
 * App version and the input checks of the pack login screens. Each check toasts why it fails.
 * A phone is 11 digits starting with 1, an SMS code 6 digits, a password at least 6 characters.
 */
public class AppUtils {
    private static final int MIN_PASSWORD_LENGTH = 6;

    public static String getVersionName(Context context) {
        return DeviceUtil.getVersionName(context);
    }

    public static boolean isPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return false;
        }
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.show("请正确输入手机号");
            return false;
        }
        return true;
    }

    public static boolean checkPhone(String phone) {
        return isPhoneValid(phone);
    }

    public static boolean isSmsCodeValid(String smsCode) {
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.show("请输入验证码");
            return false;
        }
        if (!smsCode.matches("\\d{6}")) {
            ToastUtil.show("请正确输入验证码");
            return false;
        }
        return true;
    }

    public static boolean checkSmsCode(String smsCode) {
        return isSmsCodeValid(smsCode);
    }

    /**
     * A new password and its repetition: both given, long enough and equal.
     */
    public static boolean isPasswordValid(String password, String passwordConfirm) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return false;
        }
        if (password.length() < MIN_PASSWORD_LENGTH) {
            ToastUtil.show("密码不能少于6位");
            return false;
        }
        if (!TextUtils.equals(password, passwordConfirm)) {
            ToastUtil.show("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    public static boolean checkPassword(String password, String passwordConfirm) {
        return isPasswordValid(password, passwordConfirm);
    }

    /**
     * The old password and the new one of a password change: both given, the new one long enough.
     */
    public static boolean isPasswordConfirmed(String oldPassword, String newPassword) {
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.show("请输入原密码");
            return false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.show("请设置新密码");
            return false;
        }
        if (newPassword.length() < MIN_PASSWORD_LENGTH) {
            ToastUtil.show("密码不能少于6位");
            return false;
        }
        return true;
    }
}
