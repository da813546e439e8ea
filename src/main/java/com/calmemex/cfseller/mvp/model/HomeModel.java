/*
 * Contract for home screen loads; each call takes its endpoint url and reports results to the
 * given HomeView.
 */
package com.calmemex.cfseller.mvp.model;

import com.calmemex.cfseller.mvp.view.HomeView;

public interface HomeModel {
    void loadAssortmentList(String url, String categoryId, String cfseller, HomeView mView);//分类列表

    void loadBannerList(String url, HomeView mView);//banner列表

    void loadModelList(String url, boolean bool, HomeView mView);//模块列表

    void loadMsgStatus(String url, HomeView mView);//消息条数

}
