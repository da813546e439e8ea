/*
 * Models a merchant's detail screen: name, address, shop type, level and amount at the top, one
 * monthly record in data, and the list of level tiers in Level. The monthly record holds its own
 * category breakdown as CategoryDetailBean entries.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 详情
 */
public class ShopCenterDetailActivityBean implements Serializable {

    /**
     * name : 商户升级
     * Level : [{"id":4,"vip_level":"0.20","order_money":"100000.00"},{"id":5,"vip_level":"0.40","order_money":"300000.00"},{"id":6,"vip_level":"0.60","order_money":"500000.00"},{"id":7,"vip_level":"0.80","order_money":"800000.00"},{"id":8,"vip_level":"1.00","order_money":"1000000.00"}]
     * amount : 14871.64
     * shop_address :
     * data : {"id":"824","user_id":"","year_time":"2018","month_time":"01","amount":"14871.64","type":"1","sku_num":"1","user_level":"-1","am_remark":null,"level_remark":null,"category_json":[{"categoryName":"ETonge饼干辅助食品","percent":10}],"created_at":"2018-04-11 14:10:26","updated_at":"2018-04-11 14:10:26"}
     * shop_type : VIP
     * head_icon :
     * shop_level : 0
     * level_name : 规划升级
     */
    public String name;
    public String amount;
    public String shop_address;
    public DataDeatilBean data;
    public String shop_type;
    public String head_icon;
    /**
     * An int, unlike the string level fields; the sample shows 0 here while data.user_level is
     * "-1".
     */
    public int shop_level;
    public String level_name;
    /**
     * Named Level with a capital L, matching the key in the sample; there it runs from id 4 at
     * 100000.00 to id 8 at 1000000.00.
     */
    public List<LevelDetailBean> Level;

    /**
     * One month's record, keyed by year_time and month_time strings such as 2018 and 01.
     */
    public class DataDeatilBean implements Serializable {
        /**
         * id : 824
         * user_id :
         * year_time : 2018
         * month_time : 01
         * amount : 14871.64
         * type : 1
         * sku_num : 1
         * user_level : -1
         * am_remark : null
         * level_remark : null
         * category_json : [{"categoryName":"ETonge饼干辅助食品","percent":10}]
         * created_at : 2018-04-11 14:10:26
         * updated_at : 2018-04-11 14:10:26
         */
        public String id;
        public String user_id;
        public String year_time;
        public String month_time;
        public String amount;
        public String type;
        public String sku_num;
        public String user_level;
        public String am_remark;
        public String level_remark;
        public String created_at;
        public String updated_at;
        public List<CategoryDetailBean> category_json;
    }
}
