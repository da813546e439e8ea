/*
 * Repurchase goods entry with public fields only: identity, spec, limits, stock, prices and the
 * chosen count.
 */
package com.calmemex.cfseller.bean;

public class BuyMoreRePurchaseGoodsBean {

    public String goods_common_id;
    public String spec_value;
    public int buy_times;
    public String day_limit_buy;
    public String code_shop;
    public String produced_time;
    public String carton;
    public String unit;
    public String market_price;
    public String retail_price;
    public String seller_id;
    /**
     * sell_price is the only numeric price. market_price and retail_price stay text.
     */
    public double sell_price;
    public String name;
    public String thumb;
    public String goods_id;
    public String is_del;
    public int store_nums;
    /**
     * nums and store_nums are ints that default to 0, while maxmumal and minmumal are Strings.
     */
    public int nums;
    public String maxmumal;
    public String minmumal;
    public String use_real_stor;
    public String goods_state;
}
