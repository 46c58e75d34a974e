/*
 * Extends BaseResponse with one CaptchaUrlBean, item, exposed through a getter and a setter.
 */
package com.jalrotro.aibei.ui.login.bean;

import com.jalrotro.aibei.api.BaseResponse;

public class RegisterCodeBean extends BaseResponse {
    private CaptchaUrlBean item ;

    public CaptchaUrlBean getItem() {
        return item;
    }

    public void setItem(CaptchaUrlBean item) {
        this.item = item;
    }
}
