/*
 * Declares the goods-screen presenter contract: each method starts a load of search, label, coupon
 * or sorted goods lists, keywords, voice tips, cart count or hot goods, and the results reach the
 * screen through a GoodView.
 */
package com.calmemex.cfseller.mvp.presenter;

import com.calmemex.cfseller.mvp.view.GoodView;

public interface GoodPresenter {
    //获取购物车商品数量
    void getShopCarNum(boolean isRefresh);

    //搜索 商品检索页面
    void getSearchList(int page, String keyword, int pageSize, int isNew, String couponType, boolean isRefresh, GoodView view, String requestTag);

    /**
     * Requests one page of goods for labelId; the view and requestTag are handed on with the
     * request.
     */
    void getLabelList(int page, String labelId, int pageSize, boolean isRefresh, GoodView view, String requestTag);

    //获优惠券商品列表
    void getCouponGoodsList(int page, String batchId, int pageSize, boolean isRefresh, GoodView view, String requestTag);

    //获取分类列表
    void getSortList(int page, String couponType, String sort, int pageSize, boolean isRefresh, GoodView view, String requestTag, String couponType1);

    //获取关键词
    void getKeyWords(String typeId, GoodView view);
    //获取语音提示
    void getVoiceTips(GoodView view);

    //获取热销列表
    void getHotGoodsData(String limit, int page, String orderByCommission, boolean isRefresh);
}
