/*
 * Holds one flat id and name pair, one level at a time, for the area picker to show.
 */
package com.calmemex.cfseller.bean;

/**
 * 地区选择器中的一项(id 和名称)
 */
public class AreaItemBean {

    private String area_id;
    private String area_name;

    public AreaItemBean(String area_id, String area_name) {
        this.area_id = area_id;
        this.area_name = area_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }
}
