/*
 * WeChat constants: the app id WXUtils creates and registers the api with, and the scope and state
 * for login.
 */
package com.calmemex.cfseller.wxapi;

/**
 * Weixin.
 */

public class WxData {
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID"; // 请更换成您申请所得的appid

    public static final String APP_SECRET = "YOUR_APP_SECRET"; //请用您申请所得的secret

    public static final String SCOPE = "snsapi_userinfo";

    public static final String STATE = "wechat_sdk_demo";

}
