/*
 * Home-screen presenter that passes each request straight to a HomeModelImpl created from the
 * context. It sends along the HomeView given at construction, so banner, category, module and
 * message-status results all reach that one view.
 */
package com.calmemex.cfseller.mvp.presenter;

import android.content.Context;

import com.calmemex.cfseller.mvp.model.HomeModel;
import com.calmemex.cfseller.mvp.model.HomeModelImpl;
import com.calmemex.cfseller.mvp.view.HomeView;

public class HomePresenterImpl implements HomePresenter {

    private Context mContext;
    private HomeView view;
    private HomeModel model;

    /**
     * The context is kept only to build the model, and the view cannot be replaced after
     * construction.
     */
    public HomePresenterImpl(Context context, HomeView homeView) {
        this.mContext = context;
        this.view = homeView;
        this.model = new HomeModelImpl(mContext);
    }

    @Override
    public void getBannerList(String position) {
        model.loadBannerList(position, this.view);
    }

    @Override
    public void getAssortmentList(String type, String parentId, String ParentCateId) {
        model.loadAssortmentList(type, parentId, ParentCateId, this.view);
    }

    @Override
    public void getModelList(String type, boolean refresh) {
        model.loadModelList(type, refresh, this.view);
    }

    @Override
    public void getMsgStatus(String isPay) {
        model.loadMsgStatus(isPay, this.view);
    }
}
