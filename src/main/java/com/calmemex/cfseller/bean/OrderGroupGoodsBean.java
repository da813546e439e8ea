/*
 * One order line for a multi-type list, either a plain item or a combo with its own group_goods
 * children. getItemType returns style_type, which starts at 1 and, being public, can be set
 * directly.
 */
package com.calmemex.cfseller.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class OrderGroupGoodsBean implements MultiItemEntity{
    public String spec;//" 规格
    public String points;//商品所需积分
    public String real_price;//商品下单金额价格
    public String id;//订单明细表id
    public int nums;
    public int goods_nums;
    public String goods_common_id;//" 商品id
    public String goods_id;//" 商品id
    public String name;//" 商品名称
    public String thumb;//" = 商品图片
    public String amount;//" 金额
    public String is_present;//是否是赠品
    public String is_group_present;// 赠品类型，0是普通商品，1是继续签，3是组合装，2是多寿险
    public String is_fullgifts_present;// 是否是满赠商品，0是正常商品、1是满赠商品
    public String group_total_price;// 组合装的总金额
    public int refund_nums ;// ":"退款商品数量",
    public String send_nums;//":"1实际发货数量",
    public String group_goods_num;// 组合装内现存商品数量
    public String group_goods_name;// 组合装的名称
    public String group_goods_id;// 组合装的智能id
    public String group_item_type_header;//组合装头部
    public String group_item_type_footer;//组合装尾部


public int style_type=1;

    /**
     * A nested list of the same type, so a combo row can hold its member rows; nothing limits the
     * depth.
     */
    public List<OrderGroupGoodsBean> group_goods;

    @Override
    public int getItemType() {
        return style_type;
    }
}
