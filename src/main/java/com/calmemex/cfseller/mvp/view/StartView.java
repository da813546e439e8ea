/*
 * Receives the splash url and the guide data loaded by the start presenter.
 */
package com.calmemex.cfseller.mvp.view;

import com.calmemex.cfseller.bean.GuideBean;

/**
 * 启动页、引导页网络请求获取数据到View
 */
public interface StartView {

    void setSplashUI(String url);

    /**
     * 设置引导页UI
     *
     * @param guideBean 引导页数据
     */
    void setGuideUI(GuideBean guideBean);

}
