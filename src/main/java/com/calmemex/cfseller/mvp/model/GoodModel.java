/*
 * Contract for goods queries: cart count, paged goods lists by search, tag, coupon or category,
 * keyword suggestions, voice-search tips and hot lists. Each call reports asynchronously to the
 * view passed in. Five of the eight methods take a flag that the implementation copies into the
 * client's showLoading before posting.
 */
package com.calmemex.cfseller.mvp.model;

import com.calmemex.cfseller.mvp.view.GoodView;
import com.calmemex.cfseller.mvp.view.HotGoodView;

public interface GoodModel {
    void loadShopCarNum(boolean loading, GoodView mView);//商品详情左部购物车数量

    void loadSearchList(int page, String keywords, int order, int type, String seller_id, boolean loading, GoodView mView, String brand_id);//全局搜索

    void loadLabelList(int page, String tag_id, int order, boolean loading, GoodView mView, String brand_id);//标签商品

    void loadCouponGoodsList(int page, String coupon_detail_id, int order, boolean loading, GoodView mView, String brand_id);//优惠券商品

    void loadSortList(int page, String category_id, String parent_id, int order, boolean loading, GoodView mView, String brand_id, String seller_id);//分类、集合页

    void getKeyWords(String term, GoodView mView);//搜索关键字提示

    void getVoiceTips(GoodView mView);//语音搜索提示

    void getHotGoodsData(String url, int page, String flash_sale_time_id, HotGoodView mView, boolean isGroup);//热销
}
