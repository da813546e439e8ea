/*
 * One goods or combo entry for a multi-type list, with price, stock flag, gift count and a
 * getter-backed minmumal string. Its layout code comes from style_type, which getItemType returns
 * and setStyle_type replaces.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class PortfolioGoodsBean implements AllCategories,Serializable {
    public String cart_id;
    public String name;
    /** 现阶段没用 ***/
    public int store_nums;
    /** 1是继续签，3是组合装，2是多寿险 */
    public String is_group_present;
    public String image;
    public String group_goods_name;
    public int goods_nums;
    /** 组合装内现存商品数量  */
    public String goods_num;
    /**是否有库存1有0无**/
    public int store_enough;
    /** 现阶段没用*/
    public String seller_id;
    /** 现阶段没用 */
    public int buy_times;
    public String spec_value;
    /** 1上架 0 下架  2 删除  现阶段没用 */
    public int goods_state;
    /** 现阶段没用 */
    public int cart_nums;
    /**组合装的价格 或 商品的价格 */
    public String goods_price;
    public String group_goods_id;
    /** 0无  多于1 表示剩余赠送次数 */
    public String present_num;
    public String thumb;
    public String goods_common_id;
    /***最小购买量***/
    private String minmumal;

    public String getMinmumal() {
        return minmumal;
    }

    public void setMinmumal(String minmumal) {
        this.minmumal = minmumal;
    }

    public static final int goods_single = 1;
    public static final int goods_double = 2;
    public static final int goods_three = 3;

    /**
     * Starts at 5, outside the goods_single to goods_three constants here, so an entry never given
     * a style reports layout 5.
     */
    private int style_type = 5;


    /**
     * Accepts any int with no check against the constants.
     */
    @Override
    public void setStyle_type(int style_type) {
        this.style_type=style_type;
    }

    @Override
    public int getItemType() {
        return style_type;
    }

}
