package com.calmemex.cfseller.mvp.presenter;

/**
 * 主页model与view的对接者
 */

public interface HomePresenter {

    //获取广告位/banner
    void getBannerList(String position);

    //获取分类
    void getAssortmentList(String type, String parentId, String ParentCateId);

    //获取模块
    void getModelList(String type, boolean refresh);

    //获取消息状态
    void getMsgStatus(String isPay);
}
