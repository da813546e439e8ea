/*
 * Serializable record of one WeChat-linked account. It holds openid, unionid, session_key,
 * nickname, head image, sex, user id, status and create and update times, every field a String.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class WechatListBean implements Serializable {
    public String nickname;
    public String openid;
    public String type;
    public String name;
    public String mobile;
    public String session_key;
    public String status;
    public String id;
    public String update_time;
    public String create_time;
    public String headimg;
    public String sex;
    public String user_id;
    public String unionid;
}
