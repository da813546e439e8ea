/*
 * Adds a brand item that reports its own row type, so a mixed category list can pick the brand
 * cell for it.
 */
package com.calmemex.cfseller.bean;

/**
 * 热销品牌 (hot/hotBrandList); 列表中以品牌格(类型 10)显示
 */
public class SortBrandBean implements AllCategories {

    private String id;
    private String name;
    private String logo;
    /**
     * The type starts at 10 (the brand cell), and getItemType reports it.
     */
    private int style_type = 10;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * The list can change the type to show the brand in another cell; after that, getItemType
     * returns the new value.
     */
    @Override
    public void setStyle_type(int type) {
        style_type = type;
    }

    @Override
    public int getItemType() {
        return style_type;
    }
}
