/*
 * Saved goods entry whose price, original price and spec are held as text.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class CollectionGoods {
    public String goods_id;
    public String is_disabled;//是否下架;1:启用;0:禁用
    public String name;
    public String common_id;
    public String shop_id;
    public String image;
    public String price;
    public String down_price;//商品原价
    public String spec;
    /**
     * Selection flag that is false until set, separate from the other fields.
     */
    public boolean isSelect;
    public List<String>market_type;
}
