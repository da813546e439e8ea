/*
 * Models the order confirmation response: overall totals and flags, the buyer's address, per-shop
 * goods lists, full-reduction groups, gift activities and payment options, plus two coupon id
 * lists. Most counts and money values are strings, so any arithmetic needs parsing first. Every
 * nested type is a non-static inner class, so each instance keeps a reference to its enclosing
 * object, and serializing one also serializes that outer object.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfirmCartDataBean implements Serializable {

    /** 用于确认订单操作的 */
    public String totalAmount;//总价
    public String totalDiscount;//总折扣
    public String totalNum;//总件数
    public String totalCheckNum;//总勾选件数
    public String is_buy;
    /**
     * An int flag, unlike the string flags is_buy and is_replenish, so compare it numerically.
     */
    public int is_check;//本次选择的所有后台认证商品 是否全部勾选 0未勾选 1已勾选
    public String buy_msg;
    public String payType;
    public String is_replenish;//是否开启重新补货按钮 0不显示 1显示
    /**
     * Declared as ArrayList rather than List, so only ArrayList instances can be assigned;
     * couponGoodIds below is the same.
     */
    public ArrayList<String> couponIds;
    public ArrayList<String> couponGoodIds;
    public Buyer buyer;
    public List<ShopListBean> shopList;
    public List<reduListBean> reduList;//满减
    public List<ActivityBean> activity;//满赠
    public List<PayTypeListBean> payTypeList;

    /**
     * One seller's section: identity, totals, service fee and that seller's goods.
     */
    public class ShopListBean implements Serializable{
        public String sellerId;
        public String buy_msg;
        public String sellerName;
        public String goodsNum;
        public String service_fee;
        public String shop_amount;
        public String is_buy;
        public String shop_logo;
        public List<GoodsListBean> goodsList;
        /**
         * An int like is_check, while this shop's is_buy stays a string.
         */
        public int shop_checked;//是否全选了该店铺商品

        public class GoodsListBean implements Serializable{
            public String msg;
            public String goods_state;
            public String id;
            public String common_id;
            public String price;
            public String isProhibit;
            public String img;
            public String seller_id;
            public String name;
            public String store_total;
            public String cartNum;//购物车商品数量
            /**
             * The only int among these line fields; quantities, prices and stock are strings.
             */
            public int isCheck;
            public String cart_id;
            public String sell_type;//国储还是重包
            public String minmumal;
            public String allPrice;
            public String buy_times;//限购数量
            public String sell_price;
            public String store_nums;
            public String real_store;
            public String priceId;//用于裸销后台
            public String priceType;
            public String produced_time;
            public String thumb;
            public String salePrice;
        }
    }

    /**
     * All fields are strings even though the note marks sort and status as int, so status compares
     * against "1", not 1.
     */
    public class PayTypeListBean implements Serializable{
        /** id : [string]支付方式编号
         pay_type : [string]支付代码
         sort : [int]排序
         status : [int]0不可用,1可用(没有库存的时候返回false)
         pay_name : [string]可用并返回的支付名
         is_default : [string]1是默认0不是默认  选择的是默认的还是选择不用默认状态的
         payMsg : [string]错误提示 */

        public String id;
        public String pay_type;
        public String sort;
        public String status;
        public String pay_name;
        public String is_default;
        public String payMsg;
    }

    /**
     * Per the note, goodsIds and fullGoods are only sent when type is 1, so for other types they
     * may be null.
     */
    public class ActivityBean implements Serializable{
        /**
         * id : [type为活动时候] 活动id
         * type : [string] (0无 1商品赠送 2金额赠送 3 象芯活动)类型
         * amount : [float]  有符号，有小数点后两位5.00
         * sellerId : string 适用商家id
         * quantNum : string  某个活动支持多少件
         * goodsIds : 当type等于1的时候才有
         * fullGoods : [array] 赠品商品信息 当type为1的时候有
         * nums : [int]超过多少件的商品有赠品
         */

        public String id;
        public String type;
        public String amount;
        public String sellerId;
        public String quantNum;
        public List<String> goodsIds;
        public List<FullGoodsBean> fullGoods;

        public class FullGoodsBean implements Serializable{
            public String id;
            public String nums;
        }
    }

    /**
     * A full-reduction group with a name, type and total price, broken into details that each list
     * their discounted goods.
     */
    public class reduListBean implements Serializable{
        public String name;
        public String type;
        public String allPrice;
        public List<DetailBean> detail;

        public class DetailBean implements Serializable{
            public String name;
            public String salePrice;
            public String quantNum;
            public List<ReduGoodsListBean> reduGoodsList;

            public class ReduGoodsListBean implements Serializable{
                public String num;
                public String saleAll;
                public String name;
                public String price;
                public String salePrice;
            }
        }
    }

    // 地址
    public class Buyer implements Serializable{
        public String accept_name;
        public String address_id;
        public String name;
        public String mobile;
        public String address;
    }

}
