/*
 * Holds one product record as sent by the server: identifiers, prices kept as strings, stock,
 * specs, tiered prices, gifts, promotions, quote limits and cart state. Most fields are plain
 * public or getter-backed values with no checks or conversion, so callers must parse price strings
 * themselves and handle null for any reference field left unset. The one piece of behaviour is
 * style_type, which getItemType reports so a list can pick a layout per row. It starts at 1 and
 * changes only through setStyle_type. Nested types model the sub-objects for gifts, activity,
 * specs, price tiers, quotas and promotions.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsInfoBean implements Serializable , AllCategories{
    private String goods_common_id;
    private String goods_id;
    private String seller_id;
    private String goods_number;
    private String goods_name;
    private String produced_time;
    public String point_price;
    public List<LabelData> goods_label_detail;
    /**
     * Prices stay as text and nothing here parses or compares them, so a pair such as
     * min_sell_price and max_sell_price is never checked to be in order.
     */
    private String sell_price;
    private String market_price;
    private String line_price;
    private String min_sell_price;
    private String max_market_price;
    private String max_sell_price;
    private String min_market_price;
    public String quote_sell_price;
    private String thumb;
    public String cart_id;
    /**
     * Primitive ints such as cart_nums and salenums read 0 when never set, which cannot be told
     * apart from a real zero.
     */
    public int cart_nums;
    private String supplier_name;
    /**
     * salenums is an int while sale_num further down is a String; they are separate fields and
     * nothing keeps them in step.
     */
    public int salenums;
    public String is_discount;

    public String getGoods_common_id() {
        return goods_common_id;
    }

    public void setGoods_common_id(String goods_common_id) {
        this.goods_common_id = goods_common_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getLine_price() {
        return line_price;
    }

    public void setLine_price(String line_price) {
        this.line_price = line_price;
    }

    private String integer_price;

    public String getInteger_price() {
        return integer_price;
    }

    public void setInteger_price(String integer_price) {
        this.integer_price = integer_price;
    }

    public String getMin_sell_price() {
        return min_sell_price;
    }

    public void setMin_sell_price(String min_sell_price) {
        this.min_sell_price = min_sell_price;
    }

    public String getMax_sell_price() {
        return max_sell_price;
    }

    public void setMax_sell_price(String max_sell_price) {
        this.max_sell_price = max_sell_price;
    }

    public String getMin_market_price() {
        return min_market_price;
    }

    public void setMin_market_price(String min_market_price) {
        this.min_market_price = min_market_price;
    }

    public String getMax_market_price() {
        return max_market_price;
    }

    public void setMax_market_price(String max_market_price) {
        this.max_market_price = max_market_price;
    }

    private String minmumal,unit,maxmumal;

    public String getMinmumal() {
        return minmumal;
    }

    public void setMinmumal(String minmumal) {
        this.minmumal = minmumal;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMaxmumal() {
        return maxmumal;
    }

    public void setMaxmumal(String maxmumal) {
        this.maxmumal = maxmumal;
    }

    public String getProduced_time() {
        return produced_time;
    }

    public void setProduced_time(String produced_time) {
        this.produced_time = produced_time;
    }
    private String code_shop;//商家编码

    public String getCode_shop() {
        return code_shop;
    }

    public void setCode_shop(String code_shop) {
        this.code_shop = code_shop;
    }
    public  int buy_times;
    public  String packaging;//包装规则
    public String carton;//每箱的货物数量

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    private String activity_price;//活动价格
    public String retail_max_price;

    /**
     * Candidate values for style_type. setStyle_type accepts any int, so nothing keeps the field
     * within this set.
     */
    public static final int goods_single = 1;
    public static final int goods_double = 2;
    public static final int goods_three = 3;
    public static final int brand_three = 10;
    /**
     * Starts at 1, the same value as goods_single, so a record that is never given a style reports
     * that layout from getItemType.
     */
    private int style_type = 1;
    public PresentInfo present_info;
    public int is_present=0;
    /**
     * Non-static inner class: each instance holds a hidden reference to an enclosing
     * GoodsInfoBean, needs one to be created, and Java serialization writes that enclosing object
     * along with it. The same holds for ActivityData, SpecData, SteppedPrice, Quote and
     * PromotionalData, unlike the static CollectGoods and SpecBean.
     */
    public class PresentInfo implements Serializable {
        public boolean has_present;
        public String present_tips;
        public List<PresentGoodsInfo> present_list;
    }
    /**
     * Reference fields such as activity, present_info and quota_notice start as null and stay so
     * until assigned, so readers must check them before use.
     */
    public ActivityData activity;
    private String goods_detail;//图文详情

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    private String subhead;
    private String cat_min_price;
    private String cat_max_price;
    private String market_min_price;
    private String market_max_price;
    private String sale_num;

    public String getCat_min_price() {
        return cat_min_price;
    }

    public void setCat_min_price(String cat_min_price) {
        this.cat_min_price = cat_min_price;
    }

    public String getCat_max_price() {
        return cat_max_price;
    }

    public void setCat_max_price(String cat_max_price) {
        this.cat_max_price = cat_max_price;
    }

    public String getMarket_min_price() {
        return market_min_price;
    }

    public void setMarket_min_price(String market_min_price) {
        this.market_min_price = market_min_price;
    }

    public String getMarket_max_price() {
        return market_max_price;
    }

    public void setMarket_max_price(String market_max_price) {
        this.market_max_price = market_max_price;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    /**
     * Static, so it can be created without an enclosing GoodsInfoBean; it holds only a price and
     * an id.
     */
    public static class CollectGoods implements Serializable{
        public String price;
        public String goods_id;
    }
    public class ActivityData implements Serializable{
        public String rule;
        public String min_price;
        public String max_price;
        public String discount;
        public long remain_time;//活动剩余时间，单位:毫秒
    }
    public class SpecData implements Serializable{
        public String  spec;
        public List<String> spec_value_id;
        public String goods_id;
        public int day_limit_buy;
        public int store_nums;
        public int is_follow;
        public int is_collect;
        public int minmumal;
        public List<SteppedPrice> price;
    }
    /**
     * Holds one price tier and is shared by ladder_price and SpecData.price. No check keeps
     * min_num at or below max_num, or keeps tiers from overlapping.
     */
    public class SteppedPrice implements Serializable{
        public String price;
        public int min_num;
        public int max_num;
    }
    public List<String> slider_img;//图片集合
    public String refuse_refund_msg;//不退不换,拒绝退款提示
    public List<PromotionalData> promotional;//促销信息集合
    public Quote quota_notice;
    public class Quote implements Serializable{
        public String discount;
        public long remain_time;
        public String start_time;
        public String red_msg_box;
    }
    public class PromotionalData implements Serializable{
        public String title;
        public String tag_id;
        public String desc;
    }
    public List<SteppedPrice> ladder_price;
    /**
     * spec holds the static SpecBean name-and-values lists, while spec_info holds per-spec
     * SpecData entries with stock, limits and their own price tiers.
     */
    public List<SpecBean> spec; //规格
    public List<String> goods_label;//标签集合
    public List<SpecData> spec_info;
    public String validity_date;//有效期
    /**
     * Stock comes in three forms: store_total and store_nums as long, and store_nums_v26 as text.
     * They are filled independently and nothing keeps them in agreement.
     */
    public long store_total;
    public long store_nums;
    public String store_nums_v26;
    public int goods_state;// 商品状态 0下架，1正常，10违规（禁售）
    public int is_del;// 删除状态，0未删除，1已删除
    public String can_quota_num;
    public int comment_num;// 商品评价次数
    public String is_exists_coupon;
    public int show_chart_btn;
    //cart
    public String shop_name;
    public String huanxin_seller_username;
    public String huanxin_seller_logo;
    public int is_spec;
    public String points;
    public String retail_min_price;
    public String judge_quota;//是否可申请报价
    public int quota_num;//可申请次数
    public String max_quota_price;//可报价格的最大值
    public String min_quota_price;//可报价格的最小值
    public String quota_msg;
    public String quota_rule;

    /**
     * Returns style_type unchanged, the same value getStyle_type gives.
     */
    @Override
    public int getItemType() {
        return style_type;
    }
    /**
     * Stores any int without checking it against the layout constants above.
     */
    @Override
    public void setStyle_type(int style_type) {
        this.style_type=style_type;
    }
    public static class SpecBean implements Serializable{
        public String spec_name;
        public List<String> spec_value;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public int getStyle_type() {
        return style_type;
    }

}
