/*
 * Holds one page of an activity's goods: a banner, paging counters, and separate lists of plain
 * and combined goods.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动商品列表
 */
public class ActionGoodsDataBean implements Serializable {
    public String banner_ur;
    public String current_page;
    public int row_num;
    public int totalPage;
    public List<GoodsInfoBean> goods_list;//普通商品
    public List<PortfolioGoodsBean> group_list;//组合商品

}
