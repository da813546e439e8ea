/*
 * Holds the account data returned by login or register. Every field is a String, flags and ids
 * included, so compare them as text.
 */
package com.calmemex.cfseller.bean;

/**
 * 登录/注册返回的店铺账号信息, url 为此后请求的服务器地址
 */
public class LoginInfoBean {

    /**
     * The login key. At startup BaseApplication restores a saved "key" value and treats an empty
     * one as not logged in.
     */
    private String key;
    private String name;
    private String username;
    private String head_ico;
    private String mobile;
    private String true_name;
    private String contact_addr;
    private String service_phone;
    private String push_prefix;
    private String push_tags;
    /**
     * The shop status, as text; nothing shown here decodes its values.
     */
    private String shop_status;
    /**
     * The server address for the calls that follow; BaseApplication.onCreate sets the base address
     * again from saved settings through URLS.setBaseUrl.
     */
    private String url;
    /**
     * is_bd is a text flag. bd_id is the kind of id that BaseApplication.mBdId keeps as the
     * current BD shop.
     */
    private String is_bd;
    private String bd_id;
    private String area_id;
    private String area_name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getContact_addr() {
        return contact_addr;
    }

    public String getService_phone() {
        return service_phone;
    }

    public String getPush_prefix() {
        return push_prefix;
    }

    public String getPush_tags() {
        return push_tags;
    }

    public String getShop_status() {
        return shop_status;
    }

    public String getUrl() {
        return url;
    }

    public String getIs_bd() {
        return is_bd;
    }

    public String getBd_id() {
        return bd_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }
}
