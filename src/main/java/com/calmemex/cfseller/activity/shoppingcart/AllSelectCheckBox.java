/*
 * Handles the shopping cart's select-all checkbox. A click posts the box's new state to the
 * group-or-all-select endpoint. Only when the server answers does it mark every shop and goods
 * item in the adapter's list as checked or unchecked, refresh the list and post the new totals. A
 * failed request flips the box back, so the box and the list stay in agreement.
 */
package com.calmemex.cfseller.activity.shoppingcart;

import android.view.View;
import android.widget.CheckBox;

import com.calmemex.cfseller.adapter.ShoppingCartListAdapter;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartBottomBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车全选按钮设置
 */

public class AllSelectCheckBox implements View.OnClickListener, DHttp.DHttpCallBack {
    private CheckBox mAllSelectCb;
    private ShoppingCartListAdapter shoppingCartListAdapter;
    private DHttp http;

    public AllSelectCheckBox(ShoppingCartListAdapter shoppingCartListAdapter, DHttp http, CheckBox mAllSelectCb) {
        this.mAllSelectCb = mAllSelectCb;
        this.http = http;
        this.shoppingCartListAdapter = shoppingCartListAdapter;
    }

    @Override
    public void onClick(View v) {
        // Clears the shared DHttp's showLoading flag before posting, and the flag stays false on
        // that object afterwards.
        http.showLoading = false;
        RequestParam requestParam = new RequestParam();
        requestParam.setUrl(URLS.GROUP_OR_ALL_SELECT);
        Map<String, String> body = requestParam.getPostBody();
        String check = "0";
        // A CheckBox toggles itself before its click listener runs, so this reads the state the
        // user just chose: "1" for checked, "0" for cleared.
        if (mAllSelectCb.isChecked()) {
            check = "1";
        }
        body.put("is_checked", check);
        Type type = new TypeToken<HttpResult<ShoppingCartBottomBean>>() {
        }.getType();
        requestParam.setResultType(type);
        http.post(requestParam, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        ShoppingCartBottomBean shoppingCartBottomBean = (ShoppingCartBottomBean) obj.getInfo();
        // The local flags follow the checkbox as it is when the reply arrives.
        if (mAllSelectCb.isChecked()) {
            allTrue();
        } else {
            allFalse();
        }
        shoppingCartListAdapter.notifyDataSetChanged();
        // Posts the count, sum and value from the server's ShoppingCartBottomBean reply on the
        // default EventBus.
        EventBus.getDefault().post(new PayForZongShu(shoppingCartBottomBean.count, shoppingCartBottomBean.sum, shoppingCartBottomBean.value));
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult obj) {
        // Undoes the toggle that the click already made, so a failed request leaves the box as it
        // was.
        mAllSelectCb.setChecked(!mAllSelectCb.isChecked());
    }

    /**
     * Sets shop_checked and every goods is_checked to 1 across the whole list; allFalse does the
     * same with 0.
     */
    public void allTrue() {
        for (int i = 0; i < shoppingCartListAdapter.getmList().size(); i++) {
            shoppingCartListAdapter.getmList().get(i).shop_checked = 1;
            for (int j = 0; j < shoppingCartListAdapter.getmList().get(i).goodsInfo.size(); j++) {
                shoppingCartListAdapter.getmList().get(i).goodsInfo.get(j).is_checked = 1;
            }
        }
    }

    public void allFalse() {
        for (int i = 0; i < shoppingCartListAdapter.getmList().size(); i++) {
            shoppingCartListAdapter.getmList().get(i).shop_checked = 0;
            for (int j = 0; j < shoppingCartListAdapter.getmList().get(i).goodsInfo.size(); j++) {
                shoppingCartListAdapter.getmList().get(i).goodsInfo.get(j).is_checked = 0;
            }
        }
    }
}
