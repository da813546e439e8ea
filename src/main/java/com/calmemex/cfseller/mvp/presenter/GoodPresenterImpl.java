/*
 * Forwards every goods request to a GoodModelImpl built from the context, and the model reports
 * back to a view. The presenter keeps no other state, and each method is a single delegation.
 * Construct it with the view that should receive list results before calling any method.
 */
package com.calmemex.cfseller.mvp.presenter;

import android.content.Context;

import com.calmemex.cfseller.mvp.model.GoodModel;
import com.calmemex.cfseller.mvp.model.GoodModelImpl;
import com.calmemex.cfseller.mvp.view.GoodView;
import com.calmemex.cfseller.mvp.view.HotGoodView;

public class GoodPresenterImpl implements GoodPresenter {
    private Context mContext;
    /**
     * View given to the constructor. The search, label, coupon, sort, cart and hot-goods calls
     * send results here, not to any view argument.
     */
    private GoodView view;
    private GoodModel model;
    public GoodPresenterImpl(Context context, GoodView view) {
        this.mContext = context;
        this.view = view;
        // The model is created once per presenter and reused for every request.
        this.model = new GoodModelImpl(mContext);
    }
    @Override
    public void getShopCarNum(boolean isRefresh) {
        model.loadShopCarNum(isRefresh, view);
    }

    @Override
    public void getSearchList(int page, String keyword, int pageSize, int isNew, String couponType, boolean isRefresh, GoodView view, String requestTag) {
        // The view parameter is not used, so passing a different view does not change where
        // results go.
        model.loadSearchList(page, keyword, pageSize, isNew, couponType, isRefresh, this.view, requestTag);
    }

    @Override
    public void getLabelList(int page, String labelId, int pageSize, boolean isRefresh, GoodView view, String requestTag) {
        model.loadLabelList(page, labelId, pageSize, isRefresh, this.view, requestTag);
    }

    @Override
    public void getCouponGoodsList(int page, String batchId, int pageSize, boolean isRefresh, GoodView view, String requestTag) {
        model.loadCouponGoodsList(page, batchId, pageSize, isRefresh, this.view, requestTag);
    }

    @Override
    public void getSortList(int page, String couponType, String sort, int pageSize, boolean isRefresh, GoodView view, String requestTag, String couponType1) {
         model.loadSortList(page, couponType, sort, pageSize, isRefresh, this.view, requestTag, couponType1);
    }

    @Override
    public void getKeyWords(String typeId, GoodView view) {
        // Unlike the list methods, keywords and voice tips go to the view passed in, which may
        // differ from the stored one.
        model.getKeyWords(typeId, view);
    }

    @Override
    public void getVoiceTips(GoodView view) {
        model.getVoiceTips(view);
    }

    @Override
    public void getHotGoodsData(String limit, int page, String orderByCommission, boolean isRefresh) {
        // Requires the constructor's view to implement HotGoodView; otherwise this cast throws
        // ClassCastException.
        model.getHotGoodsData(limit,page,orderByCommission,(HotGoodView) view,isRefresh);
    }
}
