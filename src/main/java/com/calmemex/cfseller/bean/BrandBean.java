/*
 * Brand entry in a multi-type category list; its item type is style_type, which starts at 4.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class BrandBean implements Serializable, AllCategories {

    public String brand_id;
    public String brand_name;
    public String brand_img;
    public int style_type = 4;

    @Override
    public void setStyle_type(int type) {
        style_type = type;
    }

    /**
     * Returns style_type, so the list shows type 4 unless setStyle_type changed it.
     */
    @Override
    public int getItemType() {
        return style_type;
    }

}
