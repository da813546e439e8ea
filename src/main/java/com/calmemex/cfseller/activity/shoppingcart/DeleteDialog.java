/*
 * Confirms and performs the removal of one goods item from the shopping cart. A click shows a
 * confirm dialog, and OK posts the item's cart_id to the delete endpoint. On success the item is
 * removed from the adapter's list, its shop's checked flag is recomputed and an emptied shop is
 * dropped. The list is then refreshed, and the new totals and select-all state are posted on
 * EventBus. A failed request leaves the list unchanged.
 */
package com.calmemex.cfseller.activity.shoppingcart;

import android.content.Context;
import android.view.View;

import com.calmemex.cfseller.R;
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
import library.view.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除提示框
 */

public class DeleteDialog implements View.OnClickListener, DHttp.DHttpCallBack {
    /**
     * The group and child positions are fixed at construction and index the adapter's list when OK
     * is pressed and when the reply arrives.
     */
    private int groupPosition;
    private int childPosition;
    private Context context;
    private DHttp http;
    private ShoppingCartListAdapter shoppingCartListAdapter;

    public DeleteDialog(Context context, DHttp http, ShoppingCartListAdapter shoppingCartListAdapter, int groupPosition, int childPosition) {
        this.shoppingCartListAdapter = shoppingCartListAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.context = context;
        this.http = http;
    }

    @Override
    public void onClick(View view) {
        AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.builder().setMsg(context.getString(R.string.delete_goods_notice))
                .setPositiveButton(context.getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParam requestParam = new RequestParam();
                        requestParam.setUrl(URLS.SHOPPING_CART_DELETE);
                        Map<String, String> body = requestParam.getPostBody();
                        // The cart_id is read when OK is pressed, from whatever item sits at the
                        // stored positions at that moment.
                        body.put("id", shoppingCartListAdapter.getmList().get(groupPosition).goodsInfo.get(childPosition).cart_id);
                        Type type = new TypeToken<HttpResult<ShoppingCartBottomBean>>() {
                        }.getType();
                        requestParam.setResultType(type);
                        http.post(requestParam, DeleteDialog.this);
                    }
                }).setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {
            // Cancel only closes the dialog.
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Sets the shop's shop_checked to 1 only if none of its goods has is_checked 0. For example,
     * goods [1,0,1] with the unchecked item removed leaves [1,1], so the shop becomes checked. A
     * shop with no goods also gets 1.
     */
    public void childrenAllIsChecked() {
        int childSize = shoppingCartListAdapter.getmList().get(groupPosition).goodsInfo.size();
        int iSAllTrue = 1;
        for (int i = 0; i < childSize; i++) {
            if (shoppingCartListAdapter.getmList().get(groupPosition).goodsInfo.get(i).is_checked == 0) {
                iSAllTrue = 0;
                break;
            }
        }
        shoppingCartListAdapter.getmList().get(groupPosition).shop_checked = iSAllTrue;
    }

    @Override
    public void onHttpOk(int reqCode, HttpResult obj) {
        ShoppingCartBottomBean shoppingCartBottomBean = (ShoppingCartBottomBean) obj.getInfo();
        ShopBean shopBean = shoppingCartListAdapter.getmList().get(groupPosition);
        shopBean.goodsInfo.remove(childPosition);
        // Runs after the removal, so the deleted item no longer counts toward the shop flag.
        childrenAllIsChecked();
        if (shopBean.goodsInfo.size() == 0) {
            shoppingCartListAdapter.getmList().remove(groupPosition);
        }
        if (shoppingCartListAdapter.getmList().size() == 0) {
            // When the last shop is gone, false is posted here first, and the post at the end then
            // follows with isGroupAllTrue's result.
            EventBus.getDefault().post(new CBoxAllChoose(false,shoppingCartBottomBean.value));
        }
        shoppingCartListAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new PayForZongShu(shoppingCartBottomBean.count, shoppingCartBottomBean.sum, shoppingCartBottomBean.value));
        EventBus.getDefault().post(new CBoxAllChoose(shoppingCartListAdapter.isGroupAllTrue(),shoppingCartBottomBean.value));
    }

    @Override
    public void onHttpFailed(int reqCode, HttpResult obj) {

    }
}
