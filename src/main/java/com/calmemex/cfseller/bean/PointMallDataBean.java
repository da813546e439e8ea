package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商城首页数据
 */

public class PointMallDataBean implements Serializable {


    public LotteryList lotteryList;
    public HeadInfo headInfo;
    public PointList pointList;

    /**
     * Every value is text, including id, points, limit_num_day and both times.
     */
    public class LotteryList implements Serializable {

        /**
         * id : 9
         * get_times_order : 0
         * required_for_order : 1.00
         * get_times_signin : 1
         * end_time : 2018-07-31 18:44:20
         * limit_num_day : 3
         * name : 会员日·幸运抽奖
         * remark : [string]  活动规则，APP用拼接好的，H5则用各个字段自己拼
         * points : [int] 消耗积分值
         * img : [string]  图片地址
         * start_time : 2018-07-01 00:00:00
         * state : 1  1可以抽奖   2跳转礼品  3跳转券包  4跳转个人中心
         * type : 1  1促购商城（图1）  2云抽奖（图中3）3兑换区
         */
        public String img;
        public String get_times_order;
        public String required_for_order;
        public String get_times_signin;
        public String end_time;
        public String limit_num_day;
        public String name;
        public String remark;
        public String points;
        public String id;
        public String start_time;
        /**
         * Drives navigation: "1" draw, "2" gifts, "3" coupon pack, "4" personal center.
         */
        public String state;
        /**
         * "1" to "3" selects the promotion mall, the cloud draw or the exchange area.
         */
        public String type;
    }

    public class HeadInfo implements Serializable {

        /**
         * total_score : 3000
         * shop_name :
         * head_icon :
         * user_name :
         */
        public String total_score;
        public String shop_name;
        public String head_icon;
        public String user_name;
    }

    /**
     * row_num, current_page and totalPage are text here, while ActionGoodsDataBean holds row_num
     * and totalPage as ints.
     */
    public class PointList implements Serializable {

        /**
         * banner_url
         */
        public String banner_url;
        /**
         * row_num : 2 当前一共多少条信息
         */
        public String row_num;
        /**
         * current_page : 1
         */
        public String current_page;
        /**
         * totalPage : 1
         * pointList : [{"img_url":"","point":10,"activity_id":"0","goods_id":"86173","id":"6","name":"会员日 全球拣选","num":0}]
         */
        public String totalPage;
        public List<PointListItem> pointList;

        /**
         * Which optional fields exist depends on type. coupon_id comes with "2"; sell_price,
         * limit_num and order_amount come with "4".
         */
        public class PointListItem implements Serializable {


            /**
             * activity_id : 4
             * cart_id : 0
             * num : 0
             * id : 3
             * point : 530
             * goods_id : [int]分类礼券时，代表当前礼券所属的商品分类id
             * name : 高端定制礼遇"每三个月,取出$x小额进入您定制的商品池,包含8本初等父母培养手册;为下一阶段做准备
             * img_url : 图片地址
             * type : [int] 礼品的类型：1服务类 ，2优惠券包，3分类礼券，4商品
             * coupon_id : [int] 当type为2时，需要把当前对象数据的coupon_id做为添加礼品礼券包的接口参数
             * value : [int]
             * convert_type : [int] 0虚拟物品，1实物,2限时折扣，用于提示用户
             * sell_price : [numric] 当type为4（商品）时，代表当前商品现价；否则没有这个字段
             * remain_num : [int]
             * sort : [int] 当断为降序时，例如积分排序，显示积分多的，为减序，若为升序就是积分少的
             * limit_num : [int] 当type为4（商品中）有这个限制，代表是限购 ，并非积分兑换中的限购
             * store_enough : [int] 1表示有足够库存，用于当不显示限制件时的使用
             * cart_nums | [int] 当前限购兑换中，已经买了多少件
             * order_amount | [numric] 当type为4（商品）有这个限制，代表超过此金额才允许兑换
             */
            public String activity_id;
            public String cart_id;
            public String num;
            public String id;
            public String point;
            public String goods_id;
            public String name;
            public String img_url;
            public String convert_type;
            public String value;
            public String type;
            public String coupon_id;
            public String lottery_id;
            public String sell_price;
            public String remain_num;
            /**
             * Documented as an int but held as text, so "530" and "10" must be parsed to order
             * correctly.
             */
            public String sort;
            public String limit_num;
            public String store_enough;
            public String cart_nums;
            public String order_amount;


        }
    }
}
