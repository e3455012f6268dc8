/*
 * Single-field holder for the captcha verification string, with a getter and a setter.
 */
package com.valdevik.sthomejs.bean;

/**
 * 滑动验证通过后的校验串（发送短信验证码时作为captchaVO提交）
 */
public class CaptchaverificationBean {
    private String captchaVerification;

    public String getCaptchaVerification() {
        return captchaVerification;
    }

    public void setCaptchaVerification(String captchaVerification) {
        this.captchaVerification = captchaVerification;
    }
}
