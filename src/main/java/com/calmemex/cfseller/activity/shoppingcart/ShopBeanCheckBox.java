/*
 * Handles a tap on one shop group's checkbox in the cart. It asks the server to set that shop's
 * selection and changes local state only after the server answers. On success it toggles the
 * ShopBean, copies the shop's flag to its goods, and posts two EventBus events carrying the
 * select-all state, coupon value and new totals. On failure it resets the checkbox from the
 * unchanged shop_checked, which undoes the tap.
 */
package com.calmemex.cfseller.activity.shoppingcart;

import android.view.View;
import android.widget.CheckBox;

import com.calmemex.cfseller.adapter.ShoppingCartListAdapter;
import com.calmemex.cfseller.bean.ShopBean;
import com.calmemex.cfseller.bean.ShoppingCartBottomBean;
import com.calmemex.cfseller.common.URLS;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import library.http.DHttp;
import library.http.HttpResult;
import library.http.RequestParam;

import org.greenrobot.eventbus.EventBus;

/**
 * 分组是否全选钩子
 */
public class ShopBeanCheckBox implements View.OnClickListener, DHttp.DHttpCallBack {

    private DHttp http;
    private ShoppingCartListAdapter shoppingCartListAdapter;
    private ShopBean mShopBean;
    private CheckBox checkBox;

    public ShopBeanCheckBox(DHttp http, ShoppingCartListAdapter shoppingCartListAdapter, int groupPosition, CheckBox checkBox) {
        this.shoppingCartListAdapter = shoppingCartListAdapter;
        this.http = http;
        // The bean is looked up once here, so the listener keeps acting on the bean that sat at
        // groupPosition when it was built.
        mShopBean = (ShopBean) shoppingCartListAdapter.getmList().get(groupPosition);
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        http.showLoading = false;
        RequestParam request = new RequestParam();
        request.setUrl(URLS.GROUP_OR_ALL_SELECT);
        Map<String, String> params = request.getPostBody();
        params.put("shop_id", mShopBean.shop_id);
        // The requested state is the opposite of the current one: shop_checked 0 sends "1", and
        // any other value sends "0".
        String is_checked = "0";
        if (mShopBean.shop_checked == 0) {
            is_checked = "1";
        }
        params.put("is_checked", "" + is_checked);
        request.setResultType(new TypeToken<HttpResult<ShoppingCartBottomBean>>() {
        }.getType());
        http.post(request, this);
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        ShoppingCartBottomBean data = (ShoppingCartBottomBean) obj.getInfo();
        // Toggling must come before checkChildBox, because checkChildBox copies shop_checked down
        // to the goods.
        mShopBean.toggle();
        checkChildBox();
        EventBus.getDefault().post(new CBoxAllChoose(shoppingCartListAdapter.isGroupAllTrue(), data.value));
        EventBus.getDefault().post(new PayForZongShu(data.count, data.sum, data.value));
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult obj) {
        if (mShopBean.shop_checked == 0) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }

    public void checkChildBox() {
        int childrenCount = mShopBean.goodsInfo.size();
        int groupIsChecked = mShopBean.shop_checked;
        for (int i = 0; i < childrenCount; i++) {
            // Each goods item takes the shop's flag, so shop_checked 1 marks every goods item of
            // this shop as checked.
            mShopBean.goodsInfo.get(i).is_checked = groupIsChecked;
        }
    }
}
