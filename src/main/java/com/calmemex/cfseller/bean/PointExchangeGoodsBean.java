/*
 * One goods entry for point exchange, with ids, several prices kept as text, limits, stock and
 * state flags. The point options it offers sit in goods_integral_arr.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class PointExchangeGoodsBean {
    public String name;
    public String sell_price;//售价
    public String thumb;
    public String seller_id;
    public String code_shop;
    public String group_price;//拼团价
    public String market_price;//市场价
    public String retail_price;//零售价
    public String goods_common_id;
    public String goods_id;
    public String buy_times;//购买限制次数
    public String day_limit_buy;//当日购买次数
    public String spec_value;
    /**
     * Holds the chosen GoodsPointBean separately from goods_integral_arr; nothing here checks that
     * it is one of that list's entries.
     */
    public GoodsPointBean selectedPoint;
    public String points;//所需积分
    public String point_price;//当前积分可用金额
    public String area_price;//区域售价
    public String quota_price;//报价
    public String carton;//"每箱的货物数量",
    public String store_nums;//"商品库存数量",
    public String is_del;//删除状态，0未删除，1已删除,
    public String goods_state;//商品状态 0下架，1正常，10违规（禁售）
    public String use_real_store;//是否使用真实库存:1使用，其他不使用
    public String ladder_price;//是否阶梯价格:1是，其他否
    public String goods_check_status;//通过理状态（非商家属性，后台审核状态）1通过，0未通过（默认），2平台下架
    public String produced_time;//保质期
    public String unit;//单位
    public String minmumal;//起订量
    public String maxmumal;//最大购买量
    public String down_price;//折后单价,
    public List<GoodsPointBean> goods_integral_arr;
    /**
     * Defaults to false, and this class does not tie it to selectedPoint.
     */
    public boolean point_is_select;
}
