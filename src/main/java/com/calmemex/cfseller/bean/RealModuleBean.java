/*
 * Holds one module or goods entry as flat public fields. Module display data (name, icon, banner
 * type, activity image, type, time and jump) sits next to goods data (ids, price ranges, labels,
 * stock and spec). Prices are Strings and store_total is a long. The class implements
 * Serializable, but serialization only succeeds if any non-null ClassificationBean, LabelData and
 * spec element objects are serializable too.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

public class RealModuleBean implements Serializable {
    public boolean isAll;
    public ClassificationBean classificationBean;
    public String module_name;
    public String module_icon;
    public List<LabelData> goods_label_detail;
    public int banner_type;
    public String action_img;
    public String activity_type;
    public String activity_time;
    public String jump;
    public int sum_num;
    public String thumb;
    public String goods_id;
    public String min_market_price;
    public String max_market_price;
    public String min_sell_price;
    public String max_sell_price;
    public String labels;
    public String goods_name;
    public String market_price;
    public String goods_common_id;
    public String seller_id;
    public String sell_price;
    public String integer_price;
    public String line_price;
    public long store_total;
    public int is_spec;
    /**
     * The element type is GoodsInfoBean.SpecBean, not the nested SpecBean declared below; they are
     * separate types.
     */
    public List<GoodsInfoBean.SpecBean> spec;
    public int position_type;
    public int row_num;
    public String activity_attribute;
    public List<String> goods_label;
    public String produced_time;

    /**
     * Spec name with its list of values, Serializable like the outer class.
     */
    public static class SpecBean implements Serializable {
        public String spec_name;
        public List<String> spec_value;
    }

}
