/*
 * Carries only the code that the server sent back.
 */
package com.calmemex.cfseller.bean;

/**
 * 短信验证码接口返回, 验证码在客户端比对
 */
public class ConfirmCodeBean {

    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }
}
