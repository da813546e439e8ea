/*
 * Describes one spec group: a title and the values a buyer can choose in it.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

/**
 * 商品规格组 (goods_common/getSpecByCommon)
 */
public class GoodsSpec {

    private String title;
    private List<KeysBean> keys;

    public String getTitle() {
        return title;
    }

    public List<KeysBean> getKeys() {
        return keys;
    }

    /**
     * 规格值
     */
    public static class KeysBean {

        /**
         * The id of this value, kept as text; name is what is displayed.
         */
        private String typeid;
        private String name;

        public String getTypeid() {
            return typeid;
        }

        public String getName() {
            return name;
        }
    }
}
