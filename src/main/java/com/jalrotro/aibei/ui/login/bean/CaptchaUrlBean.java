/*
 * Has no fields or methods, so it carries no data.
 */
package com.jalrotro.aibei.ui.login.bean;

public class CaptchaUrlBean {
}
