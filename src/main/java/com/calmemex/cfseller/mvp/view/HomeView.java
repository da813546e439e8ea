/*
 * Callbacks the home model uses to hand banners, category data, module lists and message status to
 * the screen.
 */
package com.calmemex.cfseller.mvp.view;

import com.calmemex.cfseller.bean.AssortBean;
import com.calmemex.cfseller.bean.BlendBean;
import com.calmemex.cfseller.bean.ModuleBean;

import java.util.ArrayList;
import java.util.List;

import library.view.banner.BannerImgInfo;

/**
 * 主页网络请求获取数据到View
 */

public interface HomeView {

    void setBannerUI(ArrayList<BannerImgInfo> arrayList);

    void setAssortmentUI(AssortBean assortBean);

    void setModelUI(List<ModuleBean> tabBeanList);

    void setMsgStatus(BlendBean blendBean);
}
