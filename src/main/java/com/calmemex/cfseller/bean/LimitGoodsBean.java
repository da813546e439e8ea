/*
 * Groups goods and shop cart entries with an is_all_limit string flag.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class LimitGoodsBean {
    public List<ShoppingCartGoodsBean> goodsInfo;
    public List<ShoppingCartGoodsBean> shopInfo;
    public String is_all_limit;
}
