/*
 * Serializable gift goods entry. The status and count fields are Strings, so the codes documented
 * below are compared as text; for example, status "2" marks short stock.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class FullGiftGoodsBean implements Serializable{

    /**
     * goods_nums : 代表参与满赠活动所需的商品数量
     * goods_store_status : 状态标识不为空并且为2、3，表示库存不足，1表示商品下架，其余情况（0正常，4正常）都可以购买
     * goods_store_nums : 当前等级3,4时为不足商品个数
     */

    public String goods_common_id;
    public String goods_id;
    public String name;
    public String thumb;
    public String spec_value;
    public String goods_nums;
    public String goods_store;
    public String goods_store_status;
    public String goods_store_nums;
}
