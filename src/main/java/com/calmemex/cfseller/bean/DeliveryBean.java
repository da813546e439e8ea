/*
 * Holds one delivery address as the server sends it, with getters only.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

/**
 * 收货地址; province/city/area 为地区 id, is_default 1 为默认地址
 */
public class DeliveryBean implements Serializable {

    private String id;
    private String accept_name;
    private String mobile;
    /**
     * Province, city and area hold area ids, which the area picker's area_id values match. The
     * *_name fields below carry the display text, so a screen can show the names without looking
     * them up.
     */
    private String province;
    private String city;
    private String area;
    private String province_name;
    private String city_name;
    private String area_name;
    private String address;
    private String zip;
    /**
     * An int, not a String like the rest. If the value is never set, it stays at Java's default of
     * 0, which is not 1, so the address reads as not the default.
     */
    private int is_default;

    public String getId() {
        return id;
    }

    public String getAccept_name() {
        return accept_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAddress() {
        return address;
    }

    public String getZip() {
        return zip;
    }

    public int getIs_default() {
        return is_default;
    }
}
