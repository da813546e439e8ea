package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单
 */
public class NewShoppingCartDataBean implements Serializable {

    /**
     * Amounts are text with two decimals, e.g. "2399.00". Parse them before arithmetic.
     */
    public String totalAmount;//总价
    public String totalDiscount;//总折扣
    /**
     * totalNum is an int here but text in ConfirmCartDataBean, and totalCheckNum stays text.
     */
    public int totalNum;//总件数
    public String totalCheckNum;//总勾选件数
    public String is_buy;
    public String replenish_msg;//前去补货按钮显示内容
    /**
     * An int flag telling whether every item starts checked when the cart loads.
     */
    public int is_check;//前端购物车加载时 是否全部勾选
    public String buy_msg;
    public String payType;
    public String is_replenish;//是否开启重新补货按钮 0不显示 1显示
    public List<ShopListBean> shopList;
    public List<reduListBean> reduList;//满减
    public List<PayTypeListBean> payTypeList;
    /**
     * Tips appear both here and per shop in ShopListBean.tipList.
     */
    public List<String> tipList;//提示集合
    public Buyer buyer;

    /**
     * The nested beans are non-static inner classes. Creating one needs an enclosing instance
     * (outer.new Inner()), and Java serialization writes that enclosing bean too.
     */
    public class ShopListBean implements Serializable{

        public String is_buy;
        public List<String> tipList;
        public String buy_msg;
        public String shop_amount;
        public String service_fee;
        public List<CartListBean> cartList;

        public String sellerId;
        public String sellerName;
        public String shop_logo;
        // 全部勾选
        public int shop_checked;//是否全选了该店铺商品

        /**
         * One activity group within a shop. Its type code decides how the group's goods lists and
         * amount are read.
         */
        public class CartListBean implements Serializable {
            /**
             * type : [string]打折活动分类：0无活动 1赠送  2折扣 4组合 3换购 5专场 6满赠 7礼装 8代金卡券 {没有1 || 没有2 :不显示}
             * id [int] 活动id
             * goodsList :该活动下商品列表  字段和正常商品路字段一样（id,common_id,缺store,sell_price,sell_type.name,img）
             * amount [float] 总价，2个小数点 2399.00来自前台计算，和商品相同
             在打折活动中为组合总价
             彰显活动优惠还是商品优惠？
             quantNum[int] 最多购买件数
             freight 最多购买件数
             */
            public String id;
            /**
             * An int code from the key list above, e.g. 0 no activity, 2 discount, 4 combination.
             * Switch on numbers, not strings.
             */
            public int type;
            public String is_cover;
            /**
             * For a discount group this is the group total with two decimals, e.g. "2399.00".
             */
            public String amount;
            public String quantNum;
            public String freight;
            public String sellerId;
            public String name;
            public String couponType;
            public String msg;
            public CouponDetailBean couponDetail;
            public List<GoodsListBean> goodsList;
            public List<FullgiftsGoodsListBean> fullgiftsGoodsList;
            public List<couGoodsListBean> couGoodsList;


            /**
             * Goods inside an activity lack id and common_id, so those fields can be null there.
             */
            public class GoodsListBean implements Serializable {

                //region
                /**
                 * allPrice : 1.1  [float] 有符号，最多两个小数点 1.10
                 * msg : 错误确认信息
                 * goods_state : string{1 1|全部平台(包括浏览器跟手机)  2|仅手机可见}商品状态
                 * id : [int]商品id 活动的商品不存在这个字段
                 * common_id : [int]商品公共id 活动的商品没有这个字段
                 * price : 1.10     [float] 经由前台计算的价格，用这个就行，现售的不是free就是1
                 * isProhibit : [string]是否违反限制规则 true违反限制规则 false没有
                 * img : [string]商品缩略图
                 * seller_id : [int]商家id
                 * name : [string]商品名
                 * store_total : [string]库存合计 含现在买的商品
                 * cartNum: [int]购物车商品数量
                 * isCheck : [int]商品加入购物车时的勾选状况， 可用与总价计算
                 *  cart_id : [int]购物车id，商品中没有这个字段
                 * sell_type : [string] 陆酷 0国储 1 重包 2 非陆酷 3保税 4散斤 5汇海
                 *          1重包 2非陆酷 0国储 3保税
                 *          非陆酷不显示`产地 没有
                 *   该商家，该商品，是否 享受（不享受的时候，对应的活动不显示）
                 * minmumal : [float] 起售量，显示单位且等于总钱
                 * allPrice : [string]前台活动不显示
                 * buy_times : [string]限购数量
                 * sell_price : [float]sell_type不为0时才显示
                 * priceId : [int]sell_type为0时才显示
                 * produced_time : 2018-08 生产时间 为0时不显示
                 * salePrice : string 售价
                 * isQuota 判断是否为配额商品 1~是 0~否
                 */
                public String isQuota;
                /**
                 * An int here, documented as usable when computing totals. couGoodsListBean holds
                 * the same key as text.
                 */
                public int isCheck;
                public String cartNum;
                /**
                 * Goods entries carry no cart_id per the key list, so this may be null.
                 */
                public String cart_id;
                public String id;
                public String common_id;
                public String goods_state;
                public String group_goods_id;
                public String salePrice;
                public String name;
                public String img;
                public String thumb;
                public String store_total;
                public String msg;
                public String price;
                public String allPrice;
                public String seller_id;
                public String sell_type;
                public String minmumal;
                public String buy_times;
                /**
                 * Shown only when sell_type is not "0". priceId applies only when sell_type is
                 * "0".
                 */
                public String sell_price;
                public String priceId;
                public String priceType;
                public String produced_time;
                public String isProhibit;
                public String real_store;
                public String store_nums;
                //endregion
            }

            //region 商品分类
            public class couGoodsListBean implements Serializable {

                /**
                 * allPrice : 2399.00
                 * buy_times : 100 限购数量
                 * cartNum :
                 * cart_id：若为0，则代表没有购物车记录
                 * code_shop:现售还是代售 []
                 * common_id : 可用于组合商品对应商品区分
                 * goods_state:
                 * id [int]商品id
                 * img : 商品预览图
                 * isProhibit : false
                 * isQuota : 是否为配额商品 1：是 0：否
                 * minmumal : 1.00 起售量
                 * msg : 限购状态不为0时
                 * name : 暖贴真空真空双包•24H×2袋 名字
                 * price : 2399.00 单价
                 * produced_time : 生产时间
                 * real_store : -27
                 * sell_price : 2399.00 售价
                 * seller_id : 9 商家id
                 * store_nums : 5 限售量----------------------
                 * store_total : 15 库存
                 *
                 */
                public String code_shop;
                public String buy_times;
                public String allPrice;
                public String cartNum;
                /**
                 * "0" means there is no cart record for this goods.
                 */
                public String cart_id;
                public String common_id;
                public String goods_state;
                public String id;
                public String img;
                public String thumb;
                public String isProhibit;
                public String isQuota;
                public String minmumal;
                public String msg;
                public String name;
                public String price;
                public String produced_time;
                /**
                 * Can be negative, e.g. "-27" in the sample, so do not assume it is at least zero.
                 */
                public String real_store;
                /**
                 * Text here, unlike the int isCheck in GoodsListBean and FullgiftsGoodsListBean.
                 */
                public String isCheck;
                public String sell_price;
                public String sell_type;
                public String salePrice;
                public String seller_id;
                public String store_nums;
                public String store_total;

            }

            /**
             * Gift goods. num and gift_tip appear only on this bean, not on the other goods beans.
             */
            public class FullgiftsGoodsListBean implements Serializable {
                public String num;
                public String msg;
                public String goods_state;
                public String id;
                public String common_id;
                public String price;
                public String isProhibit;
                public String img;
                public String thumb;
                public String seller_id;
                public String name;
                public String store_total;
                public String cartNum;
                public int isCheck;
                public String cart_id;
                public String allPrice;
                public String buy_times;
                public String sell_type;
                public String minmumal;
                public String sell_price;
                public String store_nums;
                public String real_store;
                public String priceId;
                public String priceType;
                public String produced_time;
                public String salePrice;
                public String gift_tip;
            }
            //endregion

            //region 优惠券
            public class CouponDetailBean implements Serializable {


                /**
                 * id : 4080 优惠券id
                 * coupon : {"multiple_superposition_step":"不可叠加","label_ids":"[]","single_common_ids":"","goods_type":"0","min_amount":"5.00","up_id":"0","category":"全部可用","goods_kind_limit":"1","seller_ids":"","quantNum":"1","is_everyfull":"0","is_cover":"1"}
                 * single_common_ids : 78 优惠券在购买序次为is_everyfull的时候，该活动对应可用商品
                 * goods_type : 0 //0：闪购活动时显示50折，1锁区显示60折，2得利金购买显示9折，3供应链显示9.9折
                 * up_id : 1 优惠券上一个版本
                 * user_prop : {"id":"","name":"","value":""}
                 */

                public String id;
                /**
                 * goods_type, up_id and single_common_ids also appear inside coupon. The two
                 * copies are separate fields and are not kept in sync here.
                 */
                public String goods_type;
                public String up_id;
                public String single_common_ids;
                public CouponBean coupon;
                /**
                 * The sample shows id, name and value as empty strings, so check for empty as well
                 * as null.
                 */
                public UserPropBean user_prop;

                /**
                 * All values are text, e.g. min_amount "5.00". is_cover also appears on
                 * CartListBean.
                 */
                public class CouponBean implements Serializable {
                    /**
                     * min_amount : 5.00 可用最小额度
                     * category : 全部可用  有效期
                     * seller_ids :
                     * is_cover : 是否能叠加
                     * multiple_superposition_step : 不可叠加 伪随机生成   叠加时的提示
                     * label_ids : [] 优惠券标签  ids
                     * goods_kind_limit : 1 优惠券限制种类 ids
                     * goods_type : 0 1现售专区 2定制专区  可能需要用到
                     * is_everyfull : 0 不用管
                     * single_common_ids : 不用管
                     * quantNum : 1 数量
                     * up_id : 1 优惠券上一直版本
                     */

                    public String is_everyfull;
                    public String min_amount;
                    public String category;
                    public String seller_ids;
                    public String is_cover;
                    public String multiple_superposition_step;
                    /**
                     * Text holding a list literal such as "[]", not a List, so parse it before
                     * use.
                     */
                    public String label_ids;
                    public String goods_kind_limit;
                    public String single_common_ids;
                    public String quantNum;
                    public String goods_type;
                    public String up_id;
                }

                public class UserPropBean implements Serializable {
                    public String id;
                    public String name;
                    public String value;
                }
            }
            //endregion
        }
    }

    /**
     * Lacks the type field and DetailBean.quantNum that ConfirmCartDataBean.reduListBean has, so
     * the two are not interchangeable.
     */
    public class reduListBean implements Serializable{
        public String name;
        public String allPrice;
        public List<DetailBean> detail;

        public class DetailBean implements Serializable{
            public String name;
            public String salePrice;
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

    /**
     * Unlike the other PayTypeListBean copies, this one has no payMsg.
     */
    public class PayTypeListBean implements Serializable{
        /** id : [string]支付方式编号
         pay_type : [string]支付代码
         sort : [int]排序
         status : [int]0不可用,1可用(没有库存的时候返回false)
         pay_name : [string]可用并返回的支付名
         is_default : [string]1是默认0不是默认  选择的是默认的还是选择不用默认状态的 */

        public String id;
        public String pay_type;
        public String sort;
        public String status;
        public String pay_name;
        public String is_default;
    }

    // 地址
    public class Buyer implements Serializable{
        /**
         * No address_id, unlike ConfirmCartDataBean.Buyer.
         */
        public String accept_name;
        public String name;
        public String mobile;
        public String address;
    }

}
