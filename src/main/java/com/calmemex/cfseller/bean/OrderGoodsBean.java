package com.calmemex.cfseller.bean;

/**
 * nums, goods_nums and refund_nums are ints defaulting to 0. send_nums is a string.
 */
public class OrderGoodsBean{
    public String spec;//" 规格
    public String goods_id;
    public String points;//商品所需积分
    public String real_price;//商品下单金额价格
    public String id;//订单明细表id
    public int nums;
    public int goods_nums;
    public String goods_common_id;//" 商品id
    public String name;//" 商品名称
    public String thumb;//" = 商品图片
    public String is_present;//是否是赠品

    public int refund_nums;// ":"退款商品数量",
    public String send_nums;//":"1实际发货数量",

}
