/*
 * Holds a list of brand entries, each giving ids, banner and logo images, two sort strings and a
 * linked activity name.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌列表
 */
public class BrandListBean implements Serializable {

    public List<BranditemBean> brand_list;

    public BrandListBean() {

    }

    public class BranditemBean implements Serializable {
        public String brand_id;
        public String banner_url;
        public String aSort;
        public String logo;
        public String sort;
        public String activity_name;
        public String kid_id;
    }
}
