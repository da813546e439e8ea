/*
 * Account profile holder: private String fields behind plain getters and setters. No accessor
 * validates, trims or converts, so every value, including flags and ids, comes back exactly as it
 * was set, null included. siteUrl has two names: getSiteUrl/setSiteUrl and getUrl/setUrl read and
 * write the same field, so a value set through one is returned by the other.
 */
package com.calmemex.cfseller.bean;

public class BDListBean {

    /**
     * name, username, loginname and true_name are four separate fields. No accessor copies one
     * into another, so each must be set on its own.
     */
    private String name;
    private String username;
    private String key;
    private String loginname;
    private String head_ico;
    private String mobile;
    private String push_prefix;
    /**
     * is_bd is text, not a boolean, so callers compare strings. An unset value stays null.
     */
    private String is_bd;
    /**
     * area_id is kept as a String, and nothing here parses it as a number.
     */
    private String area_id;
    private String area_name;
    private String push_tags;
    private String service_phone;
    /**
     * shop_status is stored as raw text, and the class defines no set of allowed values.
     */
    private String shop_status;
    private String true_name;
    private String contact_addr;

    /**
     * Backing field for both pairs of site accessors. Changing it affects getSiteUrl and getUrl
     * alike.
     */
    private String siteUrl;
    private String bd_id;

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getIs_bd() {
        return is_bd;
    }

    public void setIs_bd(String is_bd) {
        this.is_bd = is_bd;
    }

    public String getBd_id() {
        return bd_id;
    }

    public void setBd_id(String bd_id) {
        this.bd_id = bd_id;
    }

    public String getPush_tags() {
        return push_tags;
    }

    public void setPush_tags(String push_tags) {
        this.push_tags = push_tags;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Alias of getSiteUrl that returns the same siteUrl field. For example, after setSiteUrl(s),
     * getUrl() gives s.
     */
    public String getUrl() {
        return siteUrl;
    }

    /**
     * Alias of setSiteUrl. Whichever of the two setters is called last decides the value both
     * getters return.
     */
    public void setUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getPush_prefix() {
        return push_prefix;
    }

    public void setPush_prefix(String push_prefix) {
        this.push_prefix = push_prefix;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getShop_status() {
        return shop_status;
    }

    public void setShop_status(String shop_status) {
        this.shop_status = shop_status;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getContact_addr() {
        return contact_addr;
    }

    public void setContact_addr(String contact_addr) {
        this.contact_addr = contact_addr;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public void setHead_ico(String head_ico) {
        this.head_ico = head_ico;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }
}
