/*
 * One gift item, as listed in GoodsInfoBean.PresentInfo.present_list, with ids, name, image, spec
 * and stock fields, all kept as strings.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class PresentGoodsInfo implements Serializable {
    public String goods_common_id;
    public String goods_id;
    public String name;
    public String thumb;
    public String goods_store;
    public String goods_store_status;//1有库存，0无库存
    public String goods_num;
    public String goods_store_nums;
    public String code_shop;
    public String spec;//规格
    public String use_real_store;//是否使用真实库存：1是，0否
    public String store_nums;//可用库存数量

}
