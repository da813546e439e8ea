/*
 * Groups one SellerBean profile with a list of GoodsInfoBean goods, with no logic.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class SellerHomeBean {
    public List<GoodsInfoBean> goods_list;
    public SellerBean seller;
}
