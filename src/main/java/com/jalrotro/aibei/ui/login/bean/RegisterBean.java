/*
 * Holds a single UserBean under result, with a getter and a setter.
 */
package com.jalrotro.aibei.ui.login.bean;

import com.jalrotro.aibei.bean.UserBean;

public class RegisterBean {

    private UserBean result;

    public UserBean getResult() {
        return result;
    }

    public void setResult(UserBean result) {
        this.result = result;
    }
}
