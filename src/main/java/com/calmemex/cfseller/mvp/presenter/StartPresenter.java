/*
 * Contract for requesting splash and guide page data for a device value.
 */
package com.calmemex.cfseller.mvp.presenter;

public interface StartPresenter {
    /**
     * 获取启动页
     */
    void getSplashData(int device);

    /**
     * 获取引导页
     */
    void getGuideData(int device);
}
