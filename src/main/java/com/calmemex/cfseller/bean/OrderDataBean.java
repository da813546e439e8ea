package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Order record. Money and most flags are strings, while status, total_nums and is_delivery are
 * ints.
 */
public class OrderDataBean implements Serializable{
    public String id;//订单id
    public String user_id;//"用户id"
    public String order_no;//"订单编号"
    public String money;//"订单金额"
    public String message;//"买家留言"
    public String create_time;//"创建时间"
    public String pay_time;//"付款时间"
    public String delivery_time;//"发货日期"
    public String completion_time;//"订单完成时间"
    public String cancel_time;//"取消订单时间"
    public String true_name;//"收货人"
    public String discount_price;//"优惠金额"
    public String shop_name;//商家名称
    public String address;//"地址"
    public String mobile;//"手机号"
    public int status;//"订单状态" 0待付款,1待发货,2待收货,3待评价,4已完成,5已取消,6,申请退款（退货退款）8 退款成功（退货退款）,9,退款失败（待发货时申请）,10退款成功（待发货时申请）
    public String cancel_status;//"1:用户主动取消，2：订单超时取消"
    public String comment_status;//"0未评价，1已评价"
    public int total_nums;//订单总商品数量
    public String logo;//"商家logo"
    public String pay_type;//1:在线支付2:货到付款3:余额4:在线支付(支付宝)5:在线支付(微信)6:在线支付(月结)7:在线支付(银联)
    public String huanxin_seller_logo;
    public String huanxin_seller_username;
    public String payable_amount;//应付金额
    public String pay_amount;
    public String balance;//实付余额
    public String down_price;//下单金额
    public String freight_name;//交运费用
    public String promotions;//"优惠券是否使用 1.使用,0未使用
    public String pay_type_name;//"支付方式"
    public String seller_id;//商家id
    public String current_code;//当前停歇状态
    public String current_stop;//当前停歇状态说明
    public String current_stop_time;
    public String current_track;//当前物流状态说明
    public String current_track_time;
    public String is_v1;
    /**
     * The 0/1 button flags below are strings. Comparing with "1".equals treats null as hidden.
     */
    public String cod_pay_button_show;//"支付按钮是否显示 0：不显示 1：显示"
    public String is_show_add_goods;//"加购按钮是否显示 0：不显示 1：显示"
    public String is_show_msg;//"留言按钮是否显示 0：不显示 1：显示"
    public String is_bd;//"是否是bd订单，1：是，0：否"
    public String stop_code;//停歇状态 1非平台下单默认停歇2商家主动申请停歇3平台审核停歇,5平台订单停歇已接单，6为平台订单停歇未接单，7为商家申请停歇已接单，8为商家申请停歇未接单，9为商家申请停歇拒绝接单
    public String service_fee;//平台服务费用
    public String payee;//收款人
    public String show_chart_btn;//立即订购按钮显示 0：不显示 1：显示
    public List<DeliveryBillBean> delivery_data;
    /**
     * An int flag, unlike the string flags above, so it reads 0 when absent.
     */
    public int is_delivery; // 0：无发货单  1：有发货单
    public OrderBlockBean order_stop; // status=7 展示 refund_status类型，
    public List<OrderTrackBean> order_track; // 物流数据 暂时不用
    public List<OrderGoodsBean> goodsData;
    public List<OrderGroupGoodsBean> groupGoodsData;
    /**
     * Defaults to false, and nothing in this class sets it.
     */
    public boolean isChecked = false;
}
